/*
 * Progress of a clue: its state, the official reply and the user's score.
 */
package com.aldelin.linkage.api.entity;

/**
 * 线索处理进度
 */
public class InformationStepVo {

    /** 2: 办结 */
    public int informationState;

    public String officialReply;

    /** 用户评分, 0 为未评 */
    public long score;
}
