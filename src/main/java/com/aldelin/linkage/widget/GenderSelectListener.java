package com.aldelin.linkage.widget;

/**
 * Hears the gender picked in ChooseGenderDialog.
 */
public interface GenderSelectListener {
    void onGenderSelect(String value);
}
