package com.aldelin.linkage.event;

public class ScoreChangedEvent {
    public String departmentNo;
    public long points;
    public long rankingNo;
    public long sumPoints;
    public int score;
    public int rank;
}
