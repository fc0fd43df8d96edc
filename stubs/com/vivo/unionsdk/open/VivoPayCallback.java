// Stand-in for vivo union SDK's pay callback: how the cashier ended (0 = paid).
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo info);
}
