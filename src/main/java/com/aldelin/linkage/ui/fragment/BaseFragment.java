/*
 * Common base for the app's fragments. It caches the logged-in user on creation, reports page
 * start and end to analytics on resume and pause, and offers helpers that toast only while the
 * fragment is on screen. Subclasses that override these lifecycle methods must call super to keep
 * the analytics calls paired.
 */
package com.aldelin.linkage.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldelin.linkage.App;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.api.entity.User;
import com.aldelin.linkage.util.ToastUtils;

public class BaseFragment extends Fragment {
    protected User user;
    /**
     * Taken from the runtime class, so each concrete subclass is recorded under its own simple
     * name rather than BaseFragment.
     */
    private final String PAGE_NAME = getClass().getSimpleName();

    protected boolean isFinishing() {
        // A detached fragment has no activity, so it counts as finishing too.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per creation. A later login change is not reflected until the fragment is
        // created again.
        user = App.getInstance().getLoginUser();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.recordPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.recordPageStart(PAGE_NAME);
    }

    protected void removeSelf(View view) {
        // A view with no parent is left as it is.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
    }

    protected void toastIfResumed(int errorCode) {
        // Shown only when the fragment is both visible and resumed, so callbacks that arrive after
        // the user has left stay silent. The argument is handed to ToastUtils as a string resource
        // id.
        if (isVisible() && isResumed()) {
            ToastUtils.showToast(getActivity(), errorCode);
        }
    }

    protected void toastIfResumed(String errorMessage) {
        if (isVisible() && isResumed()) {
            ToastUtils.showToast(getActivity(), errorMessage);
        }
    }
}
