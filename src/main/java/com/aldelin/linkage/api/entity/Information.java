/*
 * Serializable clue or notice record with its content, publisher, location, state and counters.
 * Its static helpers turn a state into the string and colour resources that screens show for it.
 */
package com.aldelin.linkage.api.entity;

import com.aldelin.clue.xianghe.R;

import java.io.Serializable;

/**
 * 线索/公告
 */
public class Information implements Serializable {

    public long id;

    public long parentInforId;

    /** 0: 线索 */
    public int infoType;

    public String title;

    public String contentText;

    /** 内容图片地址, 逗号分隔 */
    public String contentImgs;

    public String nickName;

    public String mobile;

    public long publishUserId;

    public long publishDate;

    public long reSubmitDate;

    /** 1: 补充提交的线索 */
    public int reSubmit;

    /** 0: 新增, 1: 已受理, 3: 已处理, 2: 已办结 */
    public int state;

    /** 1: 已删除 */
    public int delState;

    public String address;

    public double baiduX;

    public double baiduY;

    public String departmentNo;

    public long themeContentId;

    public int views;

    public int praiseNum;

    public int commentNum;

    public int concernNum;

    public int stepNum;

    public int score;

    /**
     * Maps state 1, 2 and 3 to the accepted, finish and handled texts; 0 and any unknown value
     * fall back to the added text.
     */
    public static int getStateStringRes(int state) {
        switch (state) {
            case 1:
                return R.string.clue_state_accepted;
            case 2:
                return R.string.clue_state_finish;
            case 3:
                return R.string.clue_state_handled;
            default:
                return R.string.clue_state_added;
        }
    }

    /**
     * A resubmitted clue is told apart only while its state is still new. reSubmit 1 with state 0
     * gives the resubmitted text, while reSubmit 1 with state 2 still gives the finish text.
     */
    public static int getStateStringRes(int state, int reSubmit) {
        return reSubmit == 1 && state == 0 ? R.string.entity_state_resubmitted : getStateStringRes(state);
    }

    /**
     * Uses the same mapping as getStateStringRes but returns colour resources, so a state's text
     * and colour stay in step.
     */
    public static int getStateColorRes(int state) {
        switch (state) {
            case 1:
                return R.color.entity_state_accepted;
            case 2:
                return R.color.entity_state_finish;
            case 3:
                return R.color.entity_state_handled;
            default:
                return R.color.entity_state_added;
        }
    }

    public static int getStateColorRes(int state, int reSubmit) {
        return reSubmit == 1 && state == 0 ? R.color.entity_state_resubmitted : getStateColorRes(state);
    }
}
