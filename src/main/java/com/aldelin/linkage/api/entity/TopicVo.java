/*
 * A topic with its author's avatar and certification, the current user's praise and follow states,
 * and its images, which hasImgAttach flags.
 */
package com.aldelin.linkage.api.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 话题及其发布人、图片、当前用户的点赞关注状态
 */
public class TopicVo implements Serializable {

    public Topic casualTalk;

    public String publishUserHeaderUrl;

    public int certifiedType;

    /** 1: 已点赞 */
    public int praiseState;

    /** 1: 已关注 */
    public int concernState;

    public boolean hasImgAttach;

    public ArrayList<AttachFile> imgAttachFiles;
}
