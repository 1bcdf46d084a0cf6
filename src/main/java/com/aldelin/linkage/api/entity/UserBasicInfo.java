/*
 * Mutable bag of public fields for one user's profile, points, permission flags and organisation
 * placement. It has no logic, so every rule lives in the code that reads it.
 */
package com.aldelin.linkage.api.entity;

/**
 * 用户信息, 登录、注册返回, 也是本地保存的登录用户
 */
public class UserBasicInfo {

    public String id;

    public String sid;

    public String mobile;

    public String nickName;

    public String name;

    public String headerUrl;

    public String gender;

    public String birth;

    public String nation;

    public String identityCard;

    public String address;

    public long createDate;

    public int score;

    /** >0: 认证用户 */
    public int certifiedType;

    public String inviteCode;

    /** 1: 已填写邀请码 */
    public int inviteState;

    /** 0: 接收消息 */
    public int messageSwit;

    /** 1: 可核销兑换 */
    public int acceptPermission;

    /** "1": 可管理评论 */
    public String empowerState;

    public String pcUserId;

    /**
     * Organisation placement comes at three levels (city, org and street), each as an id, a name
     * and a department number.
     */
    public long cityOrgId;

    public String cityOrgName;

    public String cityDepartmentNo;

    public long orgId;

    public String orgName;

    public String departmentNo;

    public long streetOrgId;

    public String streetOrgName;

    public String streetdepartmentNo;
}
