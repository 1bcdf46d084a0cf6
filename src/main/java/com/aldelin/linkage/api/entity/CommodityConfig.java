/*
 * Serializable points-mall product: its name, description, images and type, the points it needs,
 * its stock, a per-person exchange limit, and the start and end times of its exchange window.
 */
package com.aldelin.linkage.api.entity;

import java.io.Serializable;

/**
 * 积分商城商品
 */
public class CommodityConfig implements Serializable {

    public long id;

    public String commodityName;

    public String commodityComment;

    public String commodityImgUrl;

    public String commodityThumbnailImgUrl;

    /** 0: 实物, 1: 虚拟 */
    public int commodityType;

    public int needPoint;

    public int totalStock;

    public int remnantInventory;

    /** 每人可兑换次数 */
    public int exchangeTimes;

    public long exchangeBeginTime;

    public long exchangeEndTime;
}
