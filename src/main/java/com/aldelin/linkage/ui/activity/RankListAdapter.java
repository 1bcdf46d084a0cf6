/*
 * Paged list adapter for the points ranking. Each row keeps a RankItemHolder as its view tag. New
 * rows are inflated, their views are looked up, the activity styles them, and then they are
 * tagged. Binding sets the VIP icon, a 1-based rank taken from the position, the user name, italic
 * points text and the head image.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.Rank;
import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

public class RankListAdapter extends
		PtrLazyAdapter<Rank> {
	final RankListActivity activity;

	public RankListAdapter(RankListActivity activity, Context context,
			PtrLazyListView listView) {
		super(context, listView);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Rank item = getItem(position);
		RankItemHolder holder;
		// A recycled view is reused only when it carries a holder tag; an untagged view is
		// replaced by a fresh inflation.
		if (convertView != null && (convertView.getTag() != null)) {
			holder = (RankItemHolder) convertView.getTag();

		} else {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_rank,
					null);
			holder = new RankItemHolder(activity);
			holder.pointsView = convertView.findViewById(R.id.fen);
			holder.rankView = convertView.findViewById(R.id.rank);
			holder.nameView = convertView.findViewById(R.id.name);
			holder.mePointsView = convertView.findViewById(R.id.me_fen);
			holder.meLineView = convertView.findViewById(R.id.line_me);
			holder.dividerView = convertView.findViewById(R.id.v_divider);
			holder.headImageView = convertView.findViewById(R.id.img_head);
			holder.vipIconView = convertView.findViewById(R.id.v_icon);

			// Styling runs once per inflated row, before tagging, not on every bind.
			activity.setListStyle(holder);
			convertView.setTag(holder);
		}
		// Any positive certifiedType shows the VIP icon. Zero or negative hides it with GONE, so
		// it takes no space.
		if (item.certifiedType > 0) {
			holder.vipIconView.setVisibility(View.VISIBLE);
		} else {
			holder.vipIconView.setVisibility(View.GONE);
		}

		// The rank comes from the list position, not from the item: position 0 shows 1, and
		// position 9 shows 10.
		holder.rankView.setText(position + 1 + "");
		holder.nameView.setText(item.pointsStatistics.userName);
		// Points get a fixed suffix and are wrapped in italic HTML, so a sum of 120 renders as
		// italic 120积分.
		String str = (item.pointsStatistics.sumPoints) + "积分";
		holder.mePointsView.setText(Html.fromHtml("<i>" + str + "</i>"));
		if (TextUtils.isEmpty(item.userHeaderUrl)) {
			holder.headImageView.setImageResource(R.drawable.icon_default_user_head);
		} else {
			holder.headImageView.setImageUri(item.userHeaderUrl);
		}
		return convertView;
	}
}
