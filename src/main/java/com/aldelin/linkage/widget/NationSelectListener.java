package com.aldelin.linkage.widget;

/**
 * Hears the gender picked in ChooseGenderDialog.
 */
public interface NationSelectListener {
    void onOrganizationSelect(String value);
}
