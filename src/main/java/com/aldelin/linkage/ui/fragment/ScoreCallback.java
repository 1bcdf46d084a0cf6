/*
 * Handles the result of submitting a score in ClueOfficialCommentFragment. On confirmed success it
 * stores the rating on the fragment's step object and posts a ScoreStatusEvent with canScore false
 * on the default EventBus. It then switches the screen to its already-scored state, with a
 * read-only rating bar and no submit button. A failed response or request error shows its message.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.event.ScoreStatusEvent;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

import org.greenrobot.eventbus.EventBus;

class ScoreCallback extends ResponseCallback<BooleanResponse> {
    final ClueOfficialCommentFragment fragment;

    ScoreCallback(ClueOfficialCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BooleanResponse booleanResponse) {
        if (booleanResponse.isSuccess() && booleanResponse.response.getModule()) {
            if (fragment.mInformationStepVo != null) {
                // Casting the float rating to long truncates it, so a rating of 3.5 is saved as 3,
                // and the bar is later reset from this stored value to show 3.
                fragment.mInformationStepVo.score = (long) fragment.mRatingBar.getRating();
            }
            ToastUtils.showToast(fragment.getActivity(), R.string.success_score);

            ScoreStatusEvent scoreStatusEvent=new ScoreStatusEvent();
            scoreStatusEvent.canScore=false;
            // canScore=false tells subscribers that scoring is now closed.
            EventBus.getDefault().post(scoreStatusEvent);

            //提交成功之后,显示已评价,隐藏评价按钮
            fragment.mOfficeReplyLayout.setVisibility(View.GONE);
            fragment.mEvaluateLayout.setVisibility(View.VISIBLE);
            fragment.mRatingBar.setRating(fragment.mInformationStepVo.score);
            // Indicator mode makes the bar display-only, so the submitted score cannot be changed
            // on this screen.
            fragment.mRatingBar.setIsIndicator(true);
            fragment.mScoreHeader.setText(R.string.already_score);
            fragment.mSubmit.setVisibility(View.GONE);
        } else {
            ToastUtils.showToast(fragment.getActivity(), booleanResponse.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError errorResult) {
        super.onError(errorResult);
        ToastUtils.showToast(fragment.getActivity(), errorResult.getErrorMessage());
    }
}
