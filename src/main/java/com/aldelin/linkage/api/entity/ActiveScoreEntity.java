/*
 * Serializable points-mall activity, with a title, an Android image address and body text.
 */
package com.aldelin.linkage.api.entity;

import java.io.Serializable;

/**
 * 积分商城活动
 */
public class ActiveScoreEntity implements Serializable {

    public String title;

    public String androidImgUrl;

    public String contentText;
}
