/*
 * Feeds the cycling ad pager from the activity's mActiveList. createView builds a full-size image
 * view with a loading placeholder. bindView maps the pager position onto a list index, loads that
 * entry's image and stores the index as a tag. A click on the view then opens the detail screen
 * for that entry.
 */
package com.aldelin.linkage.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.ActiveScoreEntity;
import com.aldelin.linkage.widget.CycleViewPagerAdapter;
import com.aldelin.linkage.widget.RemoteImageView;

class AdPagerAdapter extends CycleViewPagerAdapter implements View.OnClickListener {
  final ScoreMallListActivity activity;

  AdPagerAdapter(ScoreMallListActivity activity) {
    this.activity = activity;
  }

  @Override
  public int getRealCount() {
    return activity.mActiveList.size();
  }

  @Override
  public int getRealPosition(int position) {
    // Wraps a virtual pager position onto the list; with 3 ads, position 7 maps to 7 % 3 = 1.
    return position % getRealCount();
  }

  @Override
  public View createView() {
    RemoteImageView imageView = new RemoteImageView(activity);
    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    imageView.setDefaultImageResource(R.drawable.default_image_loading);
    imageView.setErrorImageResource(R.drawable.default_image_loading);
    return imageView;
  }

  @Override
  public void bindView(View view, int positon) {
    RemoteImageView imageView = (RemoteImageView) view;
    // The real index is kept in the view tag because onClick receives only the view and must look
    // the entry up again.
    view.setTag(R.id.index, getRealPosition(positon));
    view.setOnClickListener(this);
    imageView.setImageUri(ClueApi.resolveServerUrl(activity.mActiveList.get(getRealPosition(positon)).androidImgUrl));
  }

  @Override
  public int getItemPosition(Object object) {
    // Returning POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so a
    // refreshed ad list is rebound instead of keeping old images.
    return PagerAdapter.POSITION_NONE;
  }

  @Override
  public void onClick(View v) {
    int index = (int) v.getTag(R.id.index);
    ActiveScoreEntity entity = activity.mActiveList.get(index);
    ActiveScoreDetailActivity.launch(activity, entity);
  }
}
