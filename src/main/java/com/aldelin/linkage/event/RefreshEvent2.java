package com.aldelin.linkage.event;

public class RefreshEvent2 {
    public boolean refresh;
}
