/*
 * Shows the phone directory of the selected area's department as groups in an ExpandableListView.
 * updateData requests the list with a PhonesListCallback. fillData copies a non-empty result into
 * mPhoneGroup and notifies PhonesExpandableAdapter, or shows the centre text when nothing came
 * back. Pull-to-refresh goes through PhonesPtrHandler and child taps through
 * PhonesChildClickListener, each built with this fragment.
 */
package com.aldelin.linkage.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.CategoryPhoneEntity;
import com.aldelin.linkage.api.entity.CommonPhone;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.widget.ActionSheetDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PhonesFragment extends Fragment {

    private PhonesExpandableAdapter mAdapter;
    /**
     * Group list kept for the fragment's lifetime; it is created in onCreate and refilled in place
     * by fillData rather than replaced.
     */
    ArrayList<CategoryPhoneEntity> mPhoneGroup;
    PtrFrameLayout mPtrFrame;
    private ExpandableListView mListView;
    TextView mCenter;
    TextView mCallPhone;
    ActionSheetDialog operationDialog;
    CommonPhone mPhone;

    /**
     * 从服务器获取的数据放进数组返回到UI上，并区分是否为空。
     *
     * @param categoryPhoneEntities List 分组的号码簿数据
     */
    final void fillData(List<CategoryPhoneEntity> categoryPhoneEntities) {
        // A non-empty result replaces the contents of mPhoneGroup and the list is shown. A null or
        // empty result hides the list and shows the centre text.
        if (!ListUtils.isEmpty(categoryPhoneEntities)) {
            mPhoneGroup.clear();
            mPhoneGroup.addAll(categoryPhoneEntities);
            mPtrFrame.setVisibility(View.VISIBLE);
            mCenter.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        } else {
            mPtrFrame.setVisibility(View.GONE);
            mCenter.setVisibility(View.VISIBLE);
        }
    }

    View.OnClickListener mOnClickListener = new PhonesDialogClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView starts the first request, so fillData has a list to
        // fill.
        mPhoneGroup = new ArrayList<CategoryPhoneEntity>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_list, null);
        mPtrFrame = view.findViewById(R.id.ptr_frame);
        mListView = view.findViewById(R.id.ptr_list_view);
        mCenter = view.findViewById(R.id.tv_center);
        updateData();
        // Clears the default group indicator, the dividers and the item selector colour.
        mListView.setGroupIndicator(null);
        mListView.setDivider(null);
        mListView.setSelector(android.R.color.transparent);
        mAdapter = new PhonesExpandableAdapter(this);
        mListView.setAdapter(mAdapter);
        // Lets horizontal swipes pass without starting a pull-to-refresh.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PhonesPtrHandler(this));
        mListView.setOnChildClickListener(new PhonesChildClickListener(this));
        return view;
    }


    /**
     * 以列表的方式呈现各个部门电话，直接网络请求电话簿数据。
     */
    public void updateData() {
        // Reads the selected area's department at call time, so calling again after the area
        // changes fetches that department's directory; 1 and 100 are the same on every call.
        ClueApi.findCompanyPhoneList(
                getActivity(),
                App.getInstance().getSelectedArea().departmentNo, 1L,
                100L, new PhonesListCallback(this));
    }
}
