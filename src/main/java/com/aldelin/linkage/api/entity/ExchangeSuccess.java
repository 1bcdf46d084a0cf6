/*
 * Serializable result of a successful exchange: the product, the quantity, the exchange begin and
 * end times and a QR code path.
 */
package com.aldelin.linkage.api.entity;

import java.io.Serializable;

/**
 * 兑换成功
 */
public class ExchangeSuccess implements Serializable {

    public String commodityName;

    public int exchangeNum;

    public long exchangeBeginTime;

    public long exchangeEndTime;

    public String qRCodeFilePath;
}
