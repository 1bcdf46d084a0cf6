/*
 * Stores a user's points from a points reply into PersonalFragment and redraws the score. A reply
 * is dropped when the fragment is finishing, the user is logged out, or the logged-in id differs
 * from mUserId. mRequestTime records when the score was last set.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.entity.Points;
import com.aldelin.linkage.api.response.UserPointResponse;
import com.aldelin.linkage.api.response.ResponseCallback;

class PointsCallback extends ResponseCallback<UserPointResponse> {
    final PersonalFragment fragment;

    PointsCallback(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserPointResponse pointsResponse) {
        if (fragment.isFinishing()) {
            return;
        }
        // Drops a reply meant for an earlier user that arrives after a logout or account switch.
        if (!fragment.user.isLogin()
                || !fragment.user.getId().equals(fragment.mUserId)) {
            return;
        }
        if (pointsResponse.isSuccess()) {
            Points points = pointsResponse.response.getModule();
            if (points == null) {
                return;
            }
            fragment.mScore = points.points;
            fragment.mRequestTime = System.currentTimeMillis();
            fragment.updateScoreView();
        }
    }
}
