/*
 * Applies a points-statistics reply to PersonalFragment: the total points become mScore and
 * rankingNo becomes mRank, then the score view is redrawn. The department number given at
 * construction must be non-null and must still equal the fragment's mDepartmentNo. The logged-in
 * user must also still be mUserId; otherwise the reply is stale and ignored.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.entity.Rank;
import com.aldelin.linkage.api.response.PointsStatisticsResponse;
import com.aldelin.linkage.api.response.ResponseCallback;

class RankCallback extends ResponseCallback<PointsStatisticsResponse> {
    final PersonalFragment fragment;
    final String departmentNo;

    RankCallback(PersonalFragment fragment, String departmentNo) {
        this.fragment = fragment;
        this.departmentNo = departmentNo;
    }

    @Override
    public void onSuccess(PointsStatisticsResponse rankResponse) {
        if (fragment.isFinishing()) {
            return;
        }
        if (!departmentNo.equals(fragment.mDepartmentNo)) {
            return;
        }
        if (!fragment.user.isLogin()
                || !fragment.user.getId().equals(fragment.mUserId)) {
            return;
        }
        if (rankResponse.isSuccess()) {
            Rank rank = rankResponse.response.getModule();
            if (rank == null) {
                return;
            }
            // Score, rank and mRequestTime are all set before updateScoreView, so the view sees
            // the values together.
            fragment.mScore = rank.pointsStatistics.sumPoints;
            fragment.mRank = rank.rankingNo;
            fragment.mRequestTime = System.currentTimeMillis();
            fragment.updateScoreView();
        }
    }
}
