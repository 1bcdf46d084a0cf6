/*
 * Opens the service guide detail screen once a guide's details arrive. The module is put in the
 * intent under "data", and the activity is started from the listener's fragment. A reply that
 * fails, or arrives when the fragment has no activity, is ignored.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Intent;

import com.aldelin.linkage.api.entity.ServiceGuideVoResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.ui.activity.GuideDetailActivity;

class GuideDetailCallback extends ResponseCallback<ServiceGuideVoResponse> {
    final GuideItemClickListener listener;

    GuideDetailCallback(GuideItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ServiceGuideVoResponse response) {
        if (response.isSuccess() && listener.fragment.getActivity() != null) {
            Intent intent = new Intent(listener.fragment.getActivity(), GuideDetailActivity.class);
            intent.putExtra("data", response.response.getModule());
            listener.fragment.getActivity().startActivity(intent);
        }
    }
}
