/*
 * Holds one public boolean flag, which is false until the sender sets it.
 */
package com.aldelin.linkage.event;

public class ScoreMallRefreshEvent {
    public boolean refresh;
}
