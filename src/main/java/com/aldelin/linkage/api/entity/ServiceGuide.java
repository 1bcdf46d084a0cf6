/*
 * A service guide or safety tip. Its id and updateDate are boxed Longs, so they may be null.
 */
package com.aldelin.linkage.api.entity;

import java.io.Serializable;

/**
 * 办事指南/安全知识
 */
public class ServiceGuide implements Serializable {

    public Long id;

    public String serviceTitle;

    public String textContent;

    public Long updateDate;
}
