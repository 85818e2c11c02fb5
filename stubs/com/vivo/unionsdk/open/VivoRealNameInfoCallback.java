/*
 * Stand-in for the vivo union SDK (account, real-name, missed orders, exit), which no registry
 * serves: only the members this project calls.
 */
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean realNameInfoVisible, int realNameStatus);

    void onGetRealNameInfoFailed();
}
