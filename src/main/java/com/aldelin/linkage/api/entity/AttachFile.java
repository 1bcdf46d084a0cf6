/*
 * Serializable attachment record: the stored file's full name and its thumbnail address.
 */
package com.aldelin.linkage.api.entity;

import java.io.Serializable;

/**
 * 附件(图片、语音、视频)
 */
public class AttachFile implements Serializable {

    public String physicsFullFileName;

    public String thumbnailImgUrl;
}
