package com.aldelin.linkage.api.entity;

/**
 * 应用个性化配置
 */
public class AppConfig {

    /** 引导页图片地址, 逗号分隔 */
    public String navigationImg;
}
