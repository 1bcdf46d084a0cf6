/*
 * Binds each InformationVo of the around list to a row of item_around_list. It shows the publisher
 * head, the verified mark, the nickname, the theme label with the content text, the resubmit time,
 * the state label and color, and the distance from the fragment's stored position. Views are
 * looked up once per inflated row and kept in an AroundViewHolder set as the row's tag. Row taps
 * go to the fragment's shared onItemClickListener.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.Information;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.util.DistanceUtil;
import com.aldelin.linkage.widget.FixTouchMovementMethod;
import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.linkage.widget.TextViewFixTouchConsume;
import com.aldelin.mobilelibrary.util.DateFormatUtils;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

public class AroundListAdapter extends PtrLazyAdapter<InformationVo> {

    /**
     * The owning fragment. While binding, the adapter reads its activity, resources, theme label
     * builder, longitude and latitude, and row click listener.
     */
    final AroundListFragment fragment;

    public AroundListAdapter(AroundListFragment fragment, Context context, PtrLazyListView listView) {
        super(context, listView);
        this.fragment = fragment;
    }

    /**
     * Only returns the superclass count, so row count comes from PtrLazyAdapter's items.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        InformationVo informationVo = getItem(position);
        AroundViewHolder vh;
        // A row is inflated when there is nothing to recycle or the recycled view has no holder
        // tag; otherwise the holder stored by the branch below is reused.
        if (convertView == null || convertView.getTag() == null) {
            // Inflating with a null parent means the layout root gets no layout params from the
            // list.
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                R.layout.item_around_list, null);
            vh = new AroundViewHolder(fragment);
            vh.rootView = convertView.findViewById(R.id.root_view);
            vh.userHead = convertView.findViewById(R.id.user_head);
            vh.verifiedIcon = convertView.findViewById(R.id.v_icon);
            vh.titleView = convertView.findViewById(R.id.title);
            vh.contentView = convertView.findViewById(R.id.content);
            vh.publishTimeView = convertView.findViewById(R.id.publish_time);
            vh.statusView = convertView.findViewById(R.id.status);
            vh.distanceView = convertView.findViewById(R.id.tv_away);
            convertView.setTag(vh);
        } else {
            vh = (AroundViewHolder) convertView.getTag();
        }
        Information information = informationVo.information;
        if (information != null) {
            vh.titleView.setText(information.nickName);
            // The theme label is set first and the content appended after it, so both share one
            // view with the label in front.
            vh.contentView.setText(fragment.buildThemeLabelContentText(informationVo.themeContentName));
            vh.contentView.append(information.contentText);
            // Set on every bind along with the tag, so a recycled row carries the current item
            // rather than a previous one.
            vh.contentView.setMovementMethod(FixTouchMovementMethod.getInstance());
            vh.contentView.setTag(informationVo);
            vh.publishTimeView.setText(DateFormatUtils.format(information.reSubmitDate,
                "yyyy-MM-dd HH:mm"));
            // The color and the label both derive from the same state value through Information's
            // helpers, so they change together.
            vh.statusView.setBackgroundColor(fragment.getResources().getColor(
                Information.getStateColorRes(information.state)));
            vh.statusView.setText(Information.getStateStringRes(information.state));
        }
        // The shared click listener gets no position argument, so the position is stored on the
        // root view under the R.id.position key and rewritten on each bind for recycled rows.
        vh.rootView.setTag(R.id.position, position);
        vh.rootView.setOnClickListener(fragment.onItemClickListener);
        // 设置头像
        if (informationVo.publishUserHeaderUrl != null) {
            // A null URL falls back to the default head drawable, so a recycled row does not keep
            // the previous user's image.
            vh.userHead.setImageUri(informationVo.publishUserHeaderUrl);
        } else {
            vh.userHead.setImageResource(R.drawable.icon_default_user_head);
        }
        //设置认证标示
        if (informationVo.certifiedType > 0) {
            // A certifiedType above zero shows the mark; zero or below hides it, which also clears
            // it on recycled rows.
            vh.verifiedIcon.setVisibility(View.VISIBLE);
        } else {
            vh.verifiedIcon.setVisibility(View.GONE);
        }
        // Distance in meters from the fragment's longitude and latitude to the item's baiduX and
        // baiduY, truncated to whole meters. Below 1000 it shows meters, e.g. 850.7 gives "850m".
        // Otherwise it shows kilometers with one decimal, e.g. 1530 gives "1.5km".
        double mDistance;
        int realDistance;
        if (information != null) {
            mDistance =
                DistanceUtil.getDistance(fragment.longitude, fragment.latitude, information.baiduX,
                    information.baiduY);
            // The cast truncates toward zero, so 999.9 gives 999 and shows "999m", while 1000.4
            // gives 1000 and shows "1.0km".
            realDistance = (int) mDistance;
            if (realDistance < 1000) {
                vh.distanceView.setText(realDistance + "m");
            } else {
                // Multiplying by 1.0 makes the division floating point, so 1530 gives 1.53 rather
                // than integer 1, and %.1f prints "1.5".
                vh.distanceView.setText(String.format("%.1f", realDistance * 1.0 / 1000.0) + "km");
            }
        }
        return convertView;
    }
}
