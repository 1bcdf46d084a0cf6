package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.entity.InformationStepVo;
import com.aldelin.linkage.api.response.InformationStepVoResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.network.RequestError;

import java.util.ArrayList;

/**
 * Keeps the newest handling step of the clue (index 0) or of its resubmission (1, 2), then loads
 * the next one. A clue with no step ends the chain and the sections show what was loaded.
 */
class InformationStepCallback extends ResponseCallback<InformationStepVoResponse> {
    final ClueOfficialCommentFragment fragment;
    final int index;

    InformationStepCallback(ClueOfficialCommentFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onSuccess(InformationStepVoResponse response) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        ArrayList<InformationStepVo> steps = response.isSuccess() ? response.response.getModule() : null;
        if (ListUtils.isEmpty(steps)) {
            fragment.refreshView();
            fragment.postScoreStatus();
            return;
        }
        InformationStepVo newest = steps.get(steps.size() - 1);
        if (index == 0) {
            fragment.mInformationStepVo = newest;
        } else if (index == 1) {
            fragment.mInformationStepVoSp1 = newest;
        } else {
            fragment.mInformationStepVoSp2 = newest;
        }
        fragment.loadSteps(index + 1);
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        fragment.refreshView();
        fragment.postScoreStatus();
    }
}
