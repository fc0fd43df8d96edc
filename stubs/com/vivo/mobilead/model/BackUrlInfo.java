// Stand-in for vivo ad SDK's BackUrlInfo: a splash back link (unused here).
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public BackUrlInfo(String url, String name) {
    }
}
