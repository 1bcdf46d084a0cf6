/*
 * Opens SafeDetailActivity for a safety guide once its detail request succeeds, passing the
 * response module as the "data" extra. It reaches the fragment through the SafeItemClickListener
 * that made the request. It does nothing when the response failed or the fragment has no activity.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Intent;

import com.aldelin.linkage.api.entity.ServiceSafeVoResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.ui.activity.SafeDetailActivity;

class SafeDetailCallback extends ResponseCallback<ServiceSafeVoResponse> {

    final SafeItemClickListener listener;

    SafeDetailCallback(SafeItemClickListener safeItemClickListener) {
        this.listener = safeItemClickListener;
    }

    @Override
    public void onSuccess(ServiceSafeVoResponse response) {
        if (response.isSuccess() && listener.fragment.getActivity() != null) {
            Intent intent = new Intent(listener.fragment.getActivity(), SafeDetailActivity.class);
            intent.putExtra("data", response.response.getModule());
            listener.fragment.getActivity().startActivity(intent);
        }
    }
}
