/*
 * A guide attachment's file name and the address it is fetched from.
 */
package com.aldelin.linkage.api.entity;

import java.io.Serializable;

/**
 * 指南附件
 */
public class ServiceGuideAttachFile implements Serializable {

    public String fileName;

    public String fileActualUrl;
}
