/*
 * Animation listener that sets a given view to GONE when the animation finishes; start and repeat
 * events are ignored.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * 动画执行完毕后隐藏视图
 * 
 */
class HideOnAnimationEndListener implements AnimationListener {
    final PersonalFragment fragment;
    final View view;

    HideOnAnimationEndListener(PersonalFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the view also stops taking layout space.
        view.setVisibility(View.GONE);
    }
}
