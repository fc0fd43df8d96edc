// Stand-in for vivo union SDK's real-name callback (0 = verified).
package com.vivo.unionsdk.open;

public interface FillRealNameCallback {
    void onRealNameStatus(int stateCode);
}
