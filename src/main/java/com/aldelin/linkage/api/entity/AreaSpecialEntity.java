/*
 * Holds a city, a county and a street organisation, each as id, name and department number, plus a
 * home image and an invite code. App keeps one as the selected area.
 */
package com.aldelin.linkage.api.entity;

/**
 * 市、县、街道三级组织
 */
public class AreaSpecialEntity {

    public long cityOrgId;

    public String cityOrgName;

    public String cityDepartmentNo;

    public long orgId;

    public String orgName;

    public String departmentNo;

    public long streetOrgId;

    public String streetOrgName;

    public String streetdepartmentNo;

    /** 首页图片 */
    public String homePageImg;

    /** 邀请二维码 */
    public String qRCode;

    /**
     * Copies the nine organisation fields only, so homePageImg and qRCode keep their own values; a
     * null source changes nothing.
     */
    public void copyEntity(AreaSpecialEntity entity) {
        if (entity == null) {
            return;
        }
        cityOrgId = entity.cityOrgId;
        cityOrgName = entity.cityOrgName;
        cityDepartmentNo = entity.cityDepartmentNo;
        orgId = entity.orgId;
        orgName = entity.orgName;
        departmentNo = entity.departmentNo;
        streetOrgId = entity.streetOrgId;
        streetOrgName = entity.streetOrgName;
        streetdepartmentNo = entity.streetdepartmentNo;
    }
}
