/*
 * Stand-in for the vivo union SDK (account, real-name, missed orders, exit), which no registry
 * serves: only the members this project calls.
 */
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    private final String transNo;

    public OrderResultInfo(String transNo) {
        this.transNo = transNo;
    }

    public String getTransNo() {
        return transNo;
    }
}
