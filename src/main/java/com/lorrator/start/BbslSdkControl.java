/*
 * Lazily created singleton through which BbsVivoActivity reaches the inherited BbsVivoSdk ad
 * methods and fields.
 */
package com.lorrator.start;

import com.lorrator.tools.sdk.BbsVivoSdk;

public class BbslSdkControl extends BbsVivoSdk {
    private static BbslSdkControl Instance;
    public static BbslSdkControl getInstance() {
        if (Instance == null) {
            Instance = new BbslSdkControl();
        }
        return Instance;
    }
}
