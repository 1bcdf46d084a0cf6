/*
 * Adds a fixed delta to PersonalFragment's mScore and redraws it; for example, a score of 120 with
 * delta 5 becomes 125.
 */
package com.aldelin.linkage.ui.fragment;

/**
 * 增加积分
 * 
 */
class ScoreIncrementRunnable implements Runnable {
    final int delta;
    final PersonalFragment fragment;

    ScoreIncrementRunnable(PersonalFragment fragment, int delta) {
        this.fragment = fragment;
        this.delta = delta;
    }

    @Override
    public void run() {
        fragment.mScore += delta;
        fragment.updateScoreView();
    }
}
