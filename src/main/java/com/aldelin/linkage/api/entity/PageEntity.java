/*
 * A page number and that page's rows, typed by the row class T.
 */
package com.aldelin.linkage.api.entity;

import java.util.ArrayList;

/**
 * 一页数据, total 为最后一页的页码
 */
public class PageEntity<T> {

    public int page;

    public int total;

    public ArrayList<T> rows;
}
