/*
 * A safety knowledge detail with the same shape as ServiceGuideVo: a ServiceGuide and its
 * attachment list behind getters, either of which may be null.
 */
package com.aldelin.linkage.api.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 安全知识详情
 */
public class ServiceSafeVo implements Serializable {

    private ServiceGuide serviceGuide;

    private ArrayList<ServiceGuideAttachFile> attachFiles;

    public ServiceGuide getServiceGuide() {
        return serviceGuide;
    }

    public ArrayList<ServiceGuideAttachFile> getAttachFiles() {
        return attachFiles;
    }
}
