/*
 * The id, name and department number of one organisation, as used by App.setOrganization.
 */
package com.aldelin.linkage.api.entity;

/**
 * 组织
 */
public class Organization {

    public long id;

    public String orgName;

    public String departmentNo;
}
