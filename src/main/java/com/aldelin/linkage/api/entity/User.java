/*
 * Keeps the logged-in user's UserBasicInfo as one Gson JSON string under key "user" in private
 * preferences. The record is loaded in the constructor and rewritten in full by each method that
 * changes it. saveUser and logout replace the record and then post a LoginStateEvent. The public
 * departmentNo mirrors the record after each load and save; the static realName flag is set by
 * updateRealName and cleared by logout.
 */
package com.aldelin.linkage.api.entity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.aldelin.linkage.event.LoginStateEvent;
import com.aldelin.linkage.ui.activity.LoginActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录用户, 保存在 SharedPreferences 中
 */
public class User {

    private static final String PREFS_NAME = "user";

    private static final String KEY_USER = "user";

    /** 1: 实名信息已完善 */
    public static int realName;

    /**
     * A copy refreshed by the constructor and save(), and set to null by logout; assigning it
     * alone changes neither info nor the stored record.
     */
    public String departmentNo;

    private final SharedPreferences prefs;

    /**
     * Never null: the constructor, saveUser and logout all fall back to an empty UserBasicInfo, so
     * the getters can read it directly.
     */
    private UserBasicInfo info;

    public User(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY_USER, null);
        // A missing key skips Gson; malformed stored JSON makes fromJson throw rather than fall
        // back.
        info = json == null ? null : new Gson().fromJson(json, UserBasicInfo.class);
        if (info == null) {
            info = new UserBasicInfo();
        }
        departmentNo = info.departmentNo;
    }

    private void save() {
        departmentNo = info.departmentNo;
        prefs.edit().putString(KEY_USER, new Gson().toJson(info)).apply();
    }

    /**
     * A null user stores an empty, logged-out record. The event is posted after saving, so
     * listeners read the new data.
     */
    public void saveUser(UserBasicInfo user) {
        info = user == null ? new UserBasicInfo() : user;
        save();
        EventBus.getDefault().post(new LoginStateEvent());
    }

    /**
     * Memory, preferences and realName are all cleared before posting, so isLogin is false for
     * every listener.
     */
    public void logout() {
        info = new UserBasicInfo();
        departmentNo = null;
        realName = 0;
        prefs.edit().remove(KEY_USER).apply();
        EventBus.getDefault().post(new LoginStateEvent());
    }

    /**
     * Both values are needed: an id of "12" with an empty sid counts as logged out.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(info.id) && !TextUtils.isEmpty(info.sid);
    }

    /**
     * 未登录时打开登录页
     */
    public boolean checkLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-Activity context, such as the App, needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /**
     * Gives 1 only when name, identityCard, gender and address are all non-empty; a missing
     * address gives 0. Call it after the update methods that change those fields.
     */
    public void updateRealName() {
        realName = TextUtils.isEmpty(info.name) || TextUtils.isEmpty(info.identityCard)
                || TextUtils.isEmpty(info.gender) || TextUtils.isEmpty(info.address) ? 0 : 1;
    }

    /**
     * Copies the nine organisation fields, leaving homePageImg and qRCode aside, then saves, which
     * also refreshes departmentNo; a null area throws NullPointerException.
     */
    public void updateOrganization(AreaSpecialEntity area) {
        info.cityOrgId = area.cityOrgId;
        info.cityOrgName = area.cityOrgName;
        info.cityDepartmentNo = area.cityDepartmentNo;
        info.orgId = area.orgId;
        info.orgName = area.orgName;
        info.departmentNo = area.departmentNo;
        info.streetOrgId = area.streetOrgId;
        info.streetOrgName = area.streetOrgName;
        info.streetdepartmentNo = area.streetdepartmentNo;
        save();
    }

    /**
     * Each update method sets one field and rewrites the whole stored record, so several changes
     * mean several writes, and none of them posts a LoginStateEvent.
     */
    public void updateNickName(String nickName) {
        info.nickName = nickName;
        save();
    }

    public void updateName(String name) {
        info.name = name;
        save();
    }

    public void setName(String name) {
        updateName(name);
    }

    public void updateGender(String gender) {
        info.gender = gender;
        save();
    }

    public void updateBirth(String birth) {
        info.birth = birth;
        save();
    }

    public void updateNation(String nation) {
        info.nation = nation;
        save();
    }

    public void updateIdentityCard(String identityCard) {
        info.identityCard = identityCard;
        save();
    }

    public void setIdentityCard(String identityCard) {
        updateIdentityCard(identityCard);
    }

    public void updateAddress(String address) {
        info.address = address;
        save();
    }

    public void updateHeaderUrl(String headerUrl) {
        info.headerUrl = headerUrl;
        save();
    }

    public void updateMessageSwit(int messageSwit) {
        info.messageSwit = messageSwit;
        save();
    }

    public void setInviteState(int inviteState) {
        info.inviteState = inviteState;
        save();
    }

    public void setScore(int score) {
        info.score = score;
        save();
    }

    public String getId() {
        return info.id;
    }

    public String getSid() {
        return info.sid;
    }

    public String getMobile() {
        return info.mobile;
    }

    public String getNickName() {
        return info.nickName;
    }

    public String getName() {
        return info.name;
    }

    public String getHeaderUrl() {
        return info.headerUrl;
    }

    public String getGender() {
        return info.gender;
    }

    public String getNation() {
        return info.nation;
    }

    public String getIdentityCard() {
        return info.identityCard;
    }

    public String getAddress() {
        return info.address;
    }

    public int getScore() {
        return info.score;
    }

    public int getCertifiedType() {
        return info.certifiedType;
    }

    public String getInviteCode() {
        return info.inviteCode;
    }

    public int getInviteState() {
        return info.inviteState;
    }

    public int getMessageSwit() {
        return info.messageSwit;
    }

    public int getAcceptPermission() {
        return info.acceptPermission;
    }

    /**
     * Returns an empty string instead of null, so callers can call equals on the result directly.
     */
    public String getEmpowerState() {
        return info.empowerState == null ? "" : info.empowerState;
    }

    public String getPcUserId() {
        return info.pcUserId;
    }

    public long getCityOrgId() {
        return info.cityOrgId;
    }

    public String getCityOrgName() {
        return info.cityOrgName;
    }

    public String getCityDepartmentNo() {
        return info.cityDepartmentNo;
    }

    public long getOrgId() {
        return info.orgId;
    }

    public String getOrgName() {
        return info.orgName;
    }

    public String getDepartmentNo() {
        return info.departmentNo;
    }

    public long getStreetOrgId() {
        return info.streetOrgId;
    }

    public String getStreetOrgName() {
        return info.streetOrgName;
    }

    public String getStreetdepartmentNo() {
        return info.streetdepartmentNo;
    }
}
