package com.aldelin.linkage.api.entity;

/**
 * 待上传的附件
 */
public class UploadAttach {

    public String filePath;

    public String fileName;

    /** Base64 内容 */
    public String data;

    /** 0: 图片, 1: 语音, 2: 视频 */
    public int type;

    public long size;

    public int width;

    public int height;
}
