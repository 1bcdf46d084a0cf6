/*
 * Serializable clue with its theme name, the publisher's avatar and certification, the current
 * user's praise and follow states, and lists of image, voice and video attachments.
 */
package com.aldelin.linkage.api.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 线索及其发布人、附件、当前用户的点赞关注状态
 */
public class InformationVo implements Serializable {

    public Information information;

    public String themeContentName;

    public String publishUserHeaderUrl;

    public int certifiedType;

    /** 1: 已点赞 */
    public int praiseState;

    /** 1: 已关注 */
    public int concernState;

    public ArrayList<AttachFile> imgAttachFiles;

    public ArrayList<AttachFile> voiceAttachFiles;

    public ArrayList<AttachFile> videoAttachFiles;
}
