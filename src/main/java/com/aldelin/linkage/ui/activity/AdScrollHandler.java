/*
 * Drives automatic ad scrolling. Each message with what 1 re-posts another such message through
 * the activity's mHandler after 3000 ms and then advances the pager. The cycle stops when a
 * message arrives while the activity is finishing, because nothing is posted then.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Handler;
import android.os.Message;

class AdScrollHandler extends Handler {
  final ScoreMallListActivity activity;

  AdScrollHandler(ScoreMallListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (!activity.isFinishing()) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 1:
          // Schedule the next automatic scroll before moving to the next ad
          activity.mHandler.sendEmptyMessageDelayed(1, 3000);
          activity.scrollAdView();
          break;
      }
    }
  }
}
