// Stand-in for vivo union SDK's OrderResultInfo: the cashier's transaction number.
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    private final String transNo;

    public OrderResultInfo(String cpOrderNumber, String transNo) {
        this.transNo = transNo;
    }

    public String getTransNo() {
        return transNo;
    }
}
