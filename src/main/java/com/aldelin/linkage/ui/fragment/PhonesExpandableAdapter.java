/*
 * Presents the fragment's mPhoneGroup list as an expandable list. Its groups are phone categories
 * and its children are each category's company phones. Every lookup reads fragment.mPhoneGroup
 * directly, so after the fragment replaces that list the adapter shows the new data once it is
 * notified. Group and child rows use the view-holder pattern, with PhonesGroupHolder and
 * PhonesChildHolder stored in the view tag. Group and child ids are simply their positions.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.CategoryPhoneEntity;

public class PhonesExpandableAdapter extends BaseExpandableListAdapter {
	final PhonesFragment fragment;

	public PhonesExpandableAdapter(PhonesFragment phonesFragment) {
		this.fragment = phonesFragment;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((CategoryPhoneEntity) fragment.mPhoneGroup.get(groupPosition)).companyPhones
				.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		PhonesChildHolder childHolder = null;
		// Views are inflated and cached only for a fresh row; a recycled row reuses the holder
		// from its tag, and the company name is set in both cases so a recycled row shows the
		// current child.
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.expand_child_item, null);
			childHolder = new PhonesChildHolder(fragment);
			childHolder.text = (TextView) convertView
					.findViewById(R.id.expandable_text);
			convertView.setTag(childHolder);
		} else {
			childHolder = (PhonesChildHolder) convertView.getTag();
		}
		childHolder.text
				.setText(((CategoryPhoneEntity) fragment.mPhoneGroup
						.get(groupPosition)).companyPhones.get(childPosition).companyName);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null mPhoneGroup gives 0 children here and 0 groups in getGroupCount, so before data
		// arrives the list has no rows to request.
		return fragment.mPhoneGroup == null ? 0
				: ((CategoryPhoneEntity) fragment.mPhoneGroup.get(groupPosition)).companyPhones
						.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return fragment.mPhoneGroup.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return fragment.mPhoneGroup == null ? 0 : fragment.mPhoneGroup.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		PhonesGroupHolder groupHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.expandablelistview_board, null);
			groupHolder = new PhonesGroupHolder(fragment);
			groupHolder.image = (ImageView) convertView
					.findViewById(R.id.expandable_img);
			groupHolder.text = (TextView) convertView
					.findViewById(R.id.expandable_text);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (PhonesGroupHolder) convertView.getTag();
		}
		// The arrow is chosen on every bind because a recycled group view may come from a group in
		// the other state: down when expanded, right when collapsed.
		if (isExpanded) {
			groupHolder.image.setImageResource(R.drawable.icon_expand_down);
		} else {
			groupHolder.image.setImageResource(R.drawable.icon_expand_right);
		}
		groupHolder.text.setText(((CategoryPhoneEntity) fragment.mPhoneGroup
				.get(groupPosition)).categoryName);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true keeps every child row enabled so taps reach PhonesChildClickListener.
		return true;
	}

}
