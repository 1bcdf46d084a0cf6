/*
 * One exchange the user made: the product, its thumbnail and type, the time, quantity and status,
 * the exchanger's nickname and mobile, and a QR code file path.
 */
package com.aldelin.linkage.api.entity;

/**
 * 兑换记录
 */
public class ExchangeRecordsVo {

    public String commodityName;

    public String commodityThumbnailImgUrl;

    /** 0: 实物, 1: 虚拟 */
    public int commodityType;

    public long exchangeDate;

    public int exchangeNum;

    /** 0: 申请中, 1: 成功, 2: 失败 */
    public int exchangeStatus;

    public String nickName;

    public String mobile;

    public String qRCodeFilePath;
}
