/*
 * One named category of phone numbers and the CommonPhone entries in it.
 */
package com.aldelin.linkage.api.entity;

import java.util.ArrayList;

/**
 * 电话分类
 */
public class CategoryPhoneEntity {

    public String categoryName;

    public ArrayList<CommonPhone> companyPhones;
}
