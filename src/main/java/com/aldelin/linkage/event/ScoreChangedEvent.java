/*
 * Carries a department number, a points total and a ranking number as public mutable fields.
 */
package com.aldelin.linkage.event;

public class ScoreChangedEvent {
    public String departmentNo;
    public int points;
    public int rankingNo;
}
