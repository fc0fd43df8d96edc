// Stand-in for vivo union SDK's account callback: sign-in, sign-out, cancel.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String authToken, String userName, String openId);
    void onVivoAccountLogout(int code);
    void onVivoAccountLoginCancel();
}
