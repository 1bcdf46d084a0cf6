/*
 * Holds one public boolean flag, which is false unless the sender assigns it.
 */
package com.aldelin.linkage.event;

public class ScoreStatusEvent {
    public boolean canScore;
}
