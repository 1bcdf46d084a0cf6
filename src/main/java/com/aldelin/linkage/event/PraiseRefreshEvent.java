/*
 * Carries a clue id and its praise count as public fields, unset until assigned.
 */
package com.aldelin.linkage.event;

public class PraiseRefreshEvent {
    public String clueId;
    public long praiseNum;
}
