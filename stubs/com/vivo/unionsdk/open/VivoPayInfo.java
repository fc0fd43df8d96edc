// Stand-in for vivo union SDK's VivoPayInfo: the order given to the cashier.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    private String appId, cpOrderNo, productName, productDesc, orderAmount, vivoSignature, extUid, notifyUrl;

    public String getAppId() { return appId; }
    public String getCpOrderNo() { return cpOrderNo; }
    public String getProductName() { return productName; }
    public String getProductDesc() { return productDesc; }
    public String getOrderAmount() { return orderAmount; }
    public String getVivoSignature() { return vivoSignature; }
    public String getExtUid() { return extUid; }
    public String getNotifyUrl() { return notifyUrl; }

    public static class Builder {
        private final VivoPayInfo p = new VivoPayInfo();

        public Builder setAppId(String v) { p.appId = v; return this; }
        public Builder setCpOrderNo(String v) { p.cpOrderNo = v; return this; }
        public Builder setProductName(String v) { p.productName = v; return this; }
        public Builder setProductDesc(String v) { p.productDesc = v; return this; }
        public Builder setOrderAmount(String v) { p.orderAmount = v; return this; }
        public Builder setVivoSignature(String v) { p.vivoSignature = v; return this; }
        public Builder setExtUid(String v) { p.extUid = v; return this; }
        public Builder setNotifyUrl(String v) { p.notifyUrl = v; return this; }

        public VivoPayInfo build() {
            return p;
        }
    }
}
