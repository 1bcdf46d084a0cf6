/*
 * Feeds the home banner pager. Page 0 of each cycle shows the fragment's first image, or a bundled
 * picture when it has none, and pages 1..n show the mActiveList entries in order. The list lives
 * on the fragment and is replaced by the active-list callback; this adapter reads it again on
 * every bind. Clicking a page records an analytics event. For an entry page it may also open a
 * browser or notice screen and report the click.
 */
package com.aldelin.linkage.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.ActiveEntity;
import com.aldelin.linkage.ui.activity.BrowserActivity;
import com.aldelin.linkage.ui.activity.OperationNoticeDetailActivity;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.linkage.widget.CycleViewPagerAdapter;
import com.aldelin.linkage.widget.RemoteImageView;

class AdBannerAdapter extends CycleViewPagerAdapter implements View.OnClickListener {
    final MainFragment fragment;

    AdBannerAdapter(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindView(View child, int position) {
        RemoteImageView view = (RemoteImageView) child;
        // With 3 entries the real count is 4. Pager position 5 maps to 1, the first entry at list
        // index 0. Position 4 maps to 0, the first-image page.
        int realPosition = getRealPosition(position);

        // This test matches realPosition == 0, because both use the same modulo.
        if (position % getRealCount() == 0) {
            if (TextUtils.isEmpty(fragment.mFirstImage)) {
                view.setImageResource(R.drawable.custom_home_pic_xh);
            } else {
                view.setImageUri(ClueApi.resolveServerUrl(fragment.mFirstImage));
            }
        } else {
            ActiveEntity entity = fragment.mActiveList.get(getRealPosition(position) - 1);
            view.setImageUri(ClueApi.resolveServerUrl(entity.androidImgUrl));
        }
        // The real position is stored on the view, so onClick can find the entry without the pager
        // position.
        child.setTag(R.id.index, realPosition);

        child.setOnClickListener(this);
    }

    @Override
    public View createView() {
        RemoteImageView view = new RemoteImageView(fragment.getActivity());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setDefaultImageResource(R.drawable.custom_home_pic_xh);
        view.setErrorImageResource(R.drawable.custom_home_pic_xh);
        return view;
    }

    /**
     * Never below 1, so the first-image page exists even with no entries and the modulo in
     * getRealPosition never divides by zero.
     */
    @Override
    public int getRealCount() {
        if (ListUtils.isEmpty(fragment.mActiveList)) {
            return 1;
        } else {
            return fragment.mActiveList.size() + 1;
        }
    }

    @Override
    public int getRealPosition(int position) {
        return position % getRealCount();
    }

    /**
     * Returning POSITION_NONE makes the pager discard and rebuild every page on
     * notifyDataSetChanged, so a replaced mActiveList shows instead of stale images.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag(R.id.index);

        AnalyticsHelper.recordEvent(fragment.getActivity(), "EVENT_BANNER_CLICK");

        // Index 0 is the default first image; the rest map to the active entries.
        if (index > 0) {
            ActiveEntity entity = fragment.mActiveList.get(index - 1);

            // Only jump types 1 and 2 navigate and report the click. Any other type just records
            // the analytics event.
            if (entity.jumpType == 1) {
                BrowserActivity.launch(fragment.getActivity(), entity.title, entity.linkUrl, entity.shareUrl, entity.description, true);
                fragment.postAdClick(entity.id);
            } else if (entity.jumpType == 2) {
                OperationNoticeDetailActivity.launch(fragment.getActivity(), entity.operationNoticeId);
                fragment.postAdClick(entity.id);
            }
        }
    }
}
