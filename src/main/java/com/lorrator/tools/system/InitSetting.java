package com.lorrator.tools.system;

import java.util.HashMap;
import java.util.Map;

/**
 * Values shared by the screens of the running app, such as the time the last splash closed.
 */
public class InitSetting {
    private static InitSetting Instance;
    private final Map<String, Long> values = new HashMap<>();

    public static InitSetting getInstance() {
        if (Instance == null) {
            Instance = new InitSetting();
        }
        return Instance;
    }

    public void setLongValue(String key, long value) {
        values.put(key, value);
    }

    /**
     * 0 when the value was never set.
     */
    public long getLongValue(String key) {
        Long value = values.get(key);
        return value == null ? 0 : value;
    }
}
