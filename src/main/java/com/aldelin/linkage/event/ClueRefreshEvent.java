package com.aldelin.linkage.event;

public class ClueRefreshEvent {
    public long id;
    public long themeId;
    public long themeContentId;
}
