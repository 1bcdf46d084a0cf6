package com.aldelin.linkage.widget;

public interface NationSelectListener2 {
    void onNationSelect(String stringValue);
}
