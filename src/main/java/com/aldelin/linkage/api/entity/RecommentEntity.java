/*
 * A recommended item for the home page: its id and type, text, publisher details, publish time,
 * state, resubmit flag and images.
 */
package com.aldelin.linkage.api.entity;

import java.util.ArrayList;

/**
 * 首页推荐
 */
public class RecommentEntity {

    public long informationId;

    /** 0: 线索, 5: 话题 */
    public int infoType;

    public String title;

    public String contentText;

    public String nickName;

    public String headerUrl;

    public int certifiedType;

    public long publishDate;

    public int state;

    public int reSubmit;

    public ArrayList<AttachFile> imgAttachFiles;
}
