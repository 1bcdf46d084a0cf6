/*
 * Serializable exchangeable goods record: its number, name and type, points cost, owning
 * organisation, quota, operators and exchange closing date.
 */
package com.aldelin.linkage.api.entity;

import java.io.Serializable;

/**
 * 兑换商品
 */
public class CommodityVo implements Serializable {

    public long id;

    public String goodsNo;

    public String goodsName;

    public int goodsType;

    public long exchangePoints;

    public String departmentNo;

    public String orgName;

    public long quota;

    public int operators;

    public String exchangeOverDate;
}
