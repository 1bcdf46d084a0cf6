/*
 * Opens the score rule screen with an explicit intent started from the score mall list when its
 * view is clicked.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.view.View;

class ScoreRuleClickListener implements View.OnClickListener {
  final ScoreMallListActivity activity;

  ScoreRuleClickListener(ScoreMallListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.startActivity(new Intent(activity, ScoreRuleActivity.class));
  }
}
