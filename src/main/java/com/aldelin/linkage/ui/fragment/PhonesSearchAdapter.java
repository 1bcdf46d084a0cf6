/*
 * Renders each CommonPhone search result as a single row showing its company name. It builds on
 * the paged PtrLazyAdapter, whose items PhonesSearchFragment loads. Rows follow the view-holder
 * pattern, with a PhonesSearchHolder kept in the view tag.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.CommonPhone;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

public class PhonesSearchAdapter extends PtrLazyAdapter<CommonPhone> {

	final PhonesSearchFragment fragment;

	public PhonesSearchAdapter(PhonesSearchFragment phonesSearchFragment, Context context,
			PtrLazyListView listView) {
		super(context, listView);
		this.fragment = phonesSearchFragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhonesSearchHolder holder = null;
		// The item is fetched before the branch so that both fresh and recycled rows are bound to
		// this position's company name.
		CommonPhone commonPhone = getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.item_phone, null);
			holder = new PhonesSearchHolder(fragment);
			holder.text = convertView.findViewById(R.id.phone);
			convertView.setTag(holder);
		} else {
			holder = (PhonesSearchHolder) convertView.getTag();
		}
		holder.text.setText(commonPhone.companyName);
		return convertView;
	}

}
