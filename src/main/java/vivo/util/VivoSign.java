package vivo.util;

import android.text.TextUtils;

import com.vivo.unionsdk.open.VivoPayInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import vivo.sdk.OrderItem;

/**
 * Builds the signed pay info of an order with vivo's order signature.
 */
public class VivoSign {

    public static VivoPayInfo createPayInfo(String uid, OrderItem item) {
        // This map and the builder below must carry the same values, or the signature will not
        // match the order. uid is set on the order but not signed.
        Map<String, String> params = new HashMap<>();
        params.put("appId", VivoUnionHelper.appId);
        params.put("cpOrderNumber", item.cpOrderNumber);
        params.put("notifyUrl", item.notifyUrl);
        params.put("orderAmount", item.orderAmount);
        params.put("productDesc", item.productDesc);
        params.put("productName", item.productName);
        return new VivoPayInfo.Builder()
                .setAppId(VivoUnionHelper.appId)
                .setCpOrderNo(item.cpOrderNumber)
                .setNotifyUrl(item.notifyUrl)
                .setOrderAmount(item.orderAmount)
                .setProductDesc(item.productDesc)
                .setProductName(item.productName)
                .setExtUid(uid)
                .setVivoSignature(getSign(params, VivoUnionHelper.appKey))
                .build();
    }

    /**
     * Non-empty parameters sorted by name as k=v joined with &, then & and the MD5 of the app key; the
     * signature is the MD5 of that, lowercase hex.
     */
    public static String getSign(Map<String, String> params, String appKey) {
        StringBuilder sb = new StringBuilder();
        // TreeMap orders keys by String natural order, which is case-sensitive, so appId comes
        // before cpOrderNumber.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // Null or empty values are left out of the signed string.
            if (!TextUtils.isEmpty(entry.getValue())) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        // For {appId=1, orderAmount=600} the signed text is "appId=1&orderAmount=600&" followed by
        // the app key's MD5.
        sb.append(md5(appKey));
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff gives 0..255, so each byte is two hex digits and the 16 digest bytes
                // give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
