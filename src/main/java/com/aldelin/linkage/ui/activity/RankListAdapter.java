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

/**
 * Ranking rows. The position decides the rank shown, so items must arrive already sorted by rank.
 */
public class RankListAdapter extends
		PtrLazyAdapter<Rank> {
	final RankListActivity activity;

	public RankListAdapter(RankListActivity activity, Context context,
			PtrLazyListView listView) {
		super(context, listView);
		this.activity = activity;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		Rank item = getItem(arg0);
		RankItemHolder holder;
		// Rows are reused through the view tag. A recycled row keeps its old values until each
		// field below is set again.
		if (arg1 != null && (arg1.getTag() != null)) {
			holder = (RankItemHolder) arg1.getTag();

		} else {
			arg1 = activity.getLayoutInflater().inflate(R.layout.item_rank,
					null);
			holder = new RankItemHolder(activity);
			holder.pointsView = (TextView) arg1.findViewById(R.id.fen);
			holder.rankView = (TextView) arg1.findViewById(R.id.rank);
			holder.nameView = (TextView) arg1.findViewById(R.id.name);
			holder.mePointsView = (TextView) arg1.findViewById(R.id.me_fen);
			holder.meLineView = arg1.findViewById(R.id.line_me);
			holder.dividerView = arg1.findViewById(R.id.v_divider);
			holder.headImageView = (RemoteCircleImageView) arg1.findViewById(R.id.img_head);
			holder.vipIconView = (ImageView) arg1.findViewById(R.id.v_icon);

			// The list style is applied only when a row is first inflated. Reused rows keep it
			// through the tag.
			activity.setListStyle(holder);
			arg1.setTag(holder);
		}
		// Visibility is set in both branches because a reused row may still show the previous
		// item's icon.
		if (item.certifiedType > 0) {
			holder.vipIconView.setVisibility(View.VISIBLE);
		} else {
			holder.vipIconView.setVisibility(View.GONE);
		}

		// The rank is the position plus one. Position 0 shows "1", and so on.
		holder.rankView.setText(arg0 + 1 + "");
		holder.nameView.setText(item.pointsStatistics.userName);
		String str = (item.pointsStatistics.sumPoints) + "积分";
		holder.mePointsView.setText(Html.fromHtml("<i>" + str + "</i>"));
		// An empty header URL falls back to the default head icon, which also clears a reused
		// row's old image.
		if (TextUtils.isEmpty(item.userHeaderUrl)) {
			holder.headImageView.setImageResource(R.drawable.icon_default_user_head);
		} else {
			holder.headImageView.setImageUri(item.userHeaderUrl);
		}
		return arg1;
	}
}
