// Stand-in for vivo ad SDK's AdError: why a splash had no ad.
package com.vivo.ad.model;

public class AdError {
    private final String msg;

    public AdError(int code, String msg) {
        this.msg = code + " " + msg;
    }

    public String getErrorMsg() {
        return msg;
    }
}
