/*
 * The square's display-day setting, read as a string through its getter.
 */
package com.aldelin.linkage.api.entity;

/**
 * 广场显示天数配置
 */
public class SquireDays {

    private String configurationValue;

    public String getConfigurationValue() {
        return configurationValue;
    }
}
