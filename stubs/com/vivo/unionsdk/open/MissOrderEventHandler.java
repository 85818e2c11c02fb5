/*
 * Stand-in for the vivo union SDK (account, real-name, missed orders, exit), which no registry
 * serves: only the members this project calls.
 */
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> orderInfoList);
}
