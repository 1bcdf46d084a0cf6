/*
 * Opens the score-rule screen from the ranking list by starting ScoreRuleActivity with an explicit
 * intent.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.view.View;

class RankRuleClickListener implements View.OnClickListener {
    final RankListActivity activity;

    RankRuleClickListener( RankListActivity activity ){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity( new Intent( activity, ScoreRuleActivity.class ) );
    }
}
