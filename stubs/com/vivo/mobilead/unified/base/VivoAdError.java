// Stand-in for vivo ad SDK's unified VivoAdError: the stand-in ads never fail, so it is never made.
package com.vivo.mobilead.unified.base;

public class VivoAdError {
}
