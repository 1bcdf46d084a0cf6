/*
 * A convenience-service entry with a title, an image address and a link.
 */
package com.aldelin.linkage.api.entity;

/**
 * 便民服务
 */
public class ConvenienceVo {

    public String title;

    public String androidImgUrl;

    public String linkUrl;

    /** 本地图标, -1 为无 */
    public int resId = -1;
}
