package com.aldelin.linkage.api.entity;

/**
 * 线索处理的内部步骤
 */
public class InnerStepVo {
}
