/*
 * Shows nearby clues as map markers that can be filtered by state and by a date range, with a
 * detail card for the selected clue. onCreateView binds the views, starts the map and a location
 * client, adds the list button to the action bar, then initView labels the state filter and asks
 * for the time config. getData sends the current coordinates, mState and the time range to the
 * nearby search, and the callback objects get this fragment to call back into. setMarker redraws
 * every overlay from a list and stores each item in its marker's extra info; setInforData fills
 * the card, and tapping the card opens the clue detail. EventBus delivers events between
 * onCreateView and onDestroyView: a delete event drops the item and redraws, and a reload event
 * restarts location once.
 */
package com.aldelin.linkage.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.Information;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.event.ClueDeleteEvent;
import com.aldelin.linkage.event.ClueReloadEvent;
import com.aldelin.linkage.ui.activity.ClueDetailActivity;
import com.aldelin.linkage.util.DistanceUtil;
import com.aldelin.linkage.util.LogUtil;
import com.aldelin.linkage.widget.ActionBarItem;
import com.aldelin.linkage.widget.CommonPopWindow;
import com.aldelin.linkage.widget.FixTouchMovementMethod;
import com.aldelin.linkage.widget.PopWindowHelper;
import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.linkage.widget.TextViewFixTouchConsume;
import com.aldelin.linkage.widget.ZoomControlView;
import com.aldelin.linkage.widget.picker.DatePickerDialog;
import com.aldelin.mobilelibrary.util.DateFormatUtils;
import com.aldelin.mobilelibrary.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SquareFragment extends ActionBarFragment implements View.OnClickListener {
    LocationClient mLocClient;
    TextureMapView mMapView;
    BaiduMap mBaiduMap;
    private Marker mMarker;
    /**
     * Built with this fragment at field init; startLocation unregisters this same instance from an
     * old client before registering it with a new one.
     */
    private SquareLocationListener myListener = new SquareLocationListener(this);
    /**
     * An empty start or end time means initView shows no range label; both strings go unchanged to
     * the nearby search.
     */
    String startTime = "";
    String endTime = "";
    /**
     * Preset coordinates that centre the map and serve as the distance origin; getData and
     * setReplace stop with an error toast when either is zero or negative.
     */
    double longitude = 117.01285568;
    double latitude = 39.7677619547;
    private View mRootView;
    private TextViewFixTouchConsume mContent;
    private TextView mUserName;
    private ImageView mIcon;
    private RemoteCircleImageView mUserHead;

    CommonPopWindow mProgressPopWindow;
    View mTransparentView;
    private LinearLayout mChoose;
    ImageView mMap;
    TextView mType;
    TextView mTvTime;
    boolean unType = true;
    /**
     * -1 means all states; 0, 1, 2 and 3 pick the filter label and icon in initView, and the value
     * goes to the search and to AroundListFragment.
     */
    int mState = -1;
    boolean typePopupClosed = true;
    private RelativeLayout mRelativeMap;
    RelativeLayout mRelativeInfor;
    private ZoomControlView mZoomControlView;
    /**
     * Lets a ClueReloadEvent restart location only once for this fragment instance.
     */
    private boolean unReload = true;

    /**
     * Source list for marker redraws on a filter tap and after a delete event, which removes the
     * matching item from it.
     */
    List<InformationVo> mList = new ArrayList<>();
    private TextView mTime;
    private TextView mStatus;
    private TextView mAway;
    private FrameLayout mAroundListFrame;
    private DatePickerDialog startDatePicker;
    private CommonPopWindow mHelpPopWindow;

    /**
     * Wraps a theme name as "# name # " with one clickable span over the whole text, so "Road"
     * gives a 9-character string spanned 0..9. An empty or null name gives "", and the content
     * then starts with no label. The span is created once and reused for every card.
     */
    private CharSequence buildThemeLabelContentText(String themeName) {
        CharSequence result = "";
        if (!TextUtils.isEmpty(themeName)) {
            String themeMarkerString = "# " + themeName + " # ";
            SpannableString spannableString = new SpannableString(themeMarkerString);
            if (clickableSpan == null) {
                clickableSpan = new SquareThemeClickableSpan(this);
            }
            spannableString.setSpan(clickableSpan, 0, themeMarkerString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result = spannableString;
        }
        return result;
    }

    /**
     * The range check comes first, so a bad location is reported even while offline. Without
     * network, the markers are cleared before the error shows. The search passes fixed values
     * 5000, 1 and 500 along with mState and the time range.
     */
    final void getData() {
        if (longitude <= 0 || latitude <= 0) {
            showErrorView("定位失败！");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            setMarker(null, -1L, false);
            showErrorView(getString(R.string.errcode_network_unavailable));
            return;
        }
        ClueApi.searchNearbyInformation(getActivity(), longitude, latitude, 5000L, mState, 1L, 500L, startTime, endTime, new SquareInfoListCallback(this));
    }

    /**
     * Asks for the square time config of the area selected in the App, passing departmentNo and a
     * callback that holds this fragment.
     */
    private void getDays() {
        ClueApi.getSquareTime(getActivity(), App.getInstance().getSelectedArea().departmentNo, new SquareDaysConfigCallback(this));
    }

    private void initMapView(View view) {
        mMapView = ((TextureMapView) view.findViewById(R.id.mapview));
        mRelativeMap = ((RelativeLayout) view.findViewById(R.id.rl_map));
        mZoomControlView = ((ZoomControlView) view.findViewById(R.id.ZoomControlView));
        mRelativeInfor = ((RelativeLayout) view.findViewById(R.id.rl_infor));
        mRootView = view.findViewById(R.id.root_view);
        mUserHead = view.findViewById(R.id.user_head);
        mIcon = view.findViewById(R.id.v_icon);
        mUserName = view.findViewById(R.id.title);
        mContent = view.findViewById(R.id.content);
        mTime = view.findViewById(R.id.publish_time);
        mStatus = view.findViewById(R.id.status);
        mAway = view.findViewById(R.id.tv_away);
        // The root view is the info card; a tap is handled in onClick under R.id.root_view.
        mRootView.setOnClickListener(this);
    }

    private void initView(View view) {
        mAroundListFrame = view.findViewById(R.id.frame_around_lsit);
        mTransparentView = view.findViewById(R.id.transparent);
        mChoose = ((LinearLayout) view.findViewById(R.id.ll_choose));
        mMap = ((ImageView) view.findViewById(R.id.iv_map));
        mType = ((TextView) view.findViewById(R.id.tv_type));
        mTvTime = view.findViewById(R.id.tv_time);
        mTvTime.setOnClickListener(this);
        mChoose.setOnClickListener(this);
        // The around-list frame starts hidden.
        mAroundListFrame.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            mTvTime.setText(startTime + "--" + endTime);
        }
        // Maps mState to its label and icon: states 1 and 3 share the accept icon, and -1 hides
        // the icon. Any other value leaves the label as the layout set it.
        if (mState == -1) {
            mMap.setVisibility(View.GONE);
            mType.setText(R.string.around_state_all);
            mState = -1;
        } else if (mState == 0) {
            mMap.setVisibility(View.VISIBLE);
            mMap.setImageResource(R.drawable.increased_small);
            mType.setText(R.string.clue_state_added);
            mState = 0;
        } else if (mState == 1) {
            mMap.setVisibility(View.VISIBLE);
            mMap.setImageResource(R.drawable.accept_small);
            mType.setText(R.string.clue_state_accepted);
            mState = 1;
        } else if (mState == 3) {
            mMap.setVisibility(View.VISIBLE);
            mMap.setImageResource(R.drawable.accept_small);
            mType.setText(R.string.clue_state_handled);
            mState = 3;
        } else if (mState == 2) {
            mMap.setVisibility(View.VISIBLE);
            mMap.setImageResource(R.drawable.lawsuit_small);
            mType.setText(R.string.clue_state_finish);
            mState = 2;
        }

        // Requests the time config only once the filter views are bound.
        getDays();
    }

    private void readArgument() {
        Bundle args = getArguments();
        if (args != null) {
            args.getBundle("arg");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_around_clue;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_choose:
                // Both branches hide the card first; offline they clear the markers and report the
                // error, while online they redraw mList with nothing focused and keep the current
                // map centre.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    mRelativeInfor.setVisibility(View.GONE);
                    setMarker(null, -1, false);
                    showErrorView(getString(R.string.errcode_network_unavailable));
                } else {
                    mRelativeInfor.setVisibility(View.GONE);
                    setMarker(mList, -1, true);
                }
                // The filter popup opens only while typePopupClosed is true, and it is cleared here.
                // Repeated taps therefore redraw markers but do not stack popups.
                if (typePopupClosed) {
                    typePopupClosed = false;
                    mTransparentView.setVisibility(View.VISIBLE);
                    Drawable drawableUp = getResources().getDrawable(R.drawable.triangle_up);
                    // setCompoundDrawables draws a drawable at its own bounds, so the arrow needs
                    // bounds set first or it would have zero size.
                    drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                    mType.setCompoundDrawables(null, null, drawableUp, null);
                    mProgressPopWindow = PopWindowHelper.showTypeFilterPopWindow(getActivity(), v, new SquareTypeFilterClickListener(this));
                    mProgressPopWindow.setOnDismissListener(new SquareTypePopupDismissListener(this));
                }
                break;
            case R.id.tv_time:
                selectTimeInterval();
                break;
            case R.id.root_view:
                // Opens the detail only when the login check passes and a card item has been set
                // by setInforData.
                if (App.getInstance().getLoginUser().checkLogin(getActivity()) && mInforVo != null) {
                    ClueDetailActivity.launch(getActivity(), null, String.valueOf(mInforVo.information.id), false, false, 0, 0);
                }
                break;
        }
    }

    /**
     * The clue shown on the card; onClick reads it to open the detail.
     */
    private InformationVo mInforVo;
    /**
     * The theme label is set before the content is appended, so it comes first. The movement
     * method routes taps to the span, and the tag carries the item for the span's handler.
     */
    final void setInforData(InformationVo informationVo) {
        mInforVo = informationVo;
        if (mInforVo.information != null) {
            Information information = mInforVo.information;
            mUserName.setText(information.nickName);
            mContent.setText(buildThemeLabelContentText(mInforVo.themeContentName));
            mContent.append(information.contentText);
            mContent.setMovementMethod(FixTouchMovementMethod.getInstance());
            mContent.setTag(mInforVo);
            mTime.setText(DateFormatUtils.format(information.reSubmitDate, "yyyy-MM-dd HH:mm"));
            mStatus.setBackgroundColor(getResources().getColor(Information.getStateColorRes(information.state)));
            mStatus.setText(Information.getStateStringRes(information.state));
        }

        if (mInforVo.publishUserHeaderUrl != null) {
            mUserHead.setImageUri(mInforVo.publishUserHeaderUrl);
        } else {
            mUserHead.setImageResource(R.drawable.icon_default_user_head);
        }
        if (mInforVo.certifiedType > 0) {
            mIcon.setVisibility(View.VISIBLE);
        } else {
            mIcon.setVisibility(View.GONE);
        }
        // Distance is truncated to whole metres: 850 shows "850m", and 1234 becomes 1.234 and
        // shows "1.2km".
        int away = (int) DistanceUtil.getDistance(longitude, latitude, informationVo.information.baiduX, informationVo.information.baiduY);
        if (away < 1000) {
            mAway.setText(away + "m");
        } else {
            double km = (away * 1.0) / 1000;
            mAway.setText(String.format("%.1f", km) + "km");
        }
    }

    /**
     * No-op until startLocation has set mBaiduMap. The map is cleared first, and a null list is
     * drawn as empty, which simply removes all markers. mMarker ends up as the last marker added.
     * A focusId below 0 focuses nothing.
     */
    final void setMarker(List<InformationVo> informationVoList, long focusId, boolean isKeepCenter) {
        if (mBaiduMap != null) {
            mBaiduMap.clear();
            for (InformationVo vo : informationVoList == null ? new ArrayList<InformationVo>() : informationVoList) {
                LogUtil.debug("testTag", "绘制");
                // Icon by state: 0 uses "increased", 2 uses "lawsuit", any other value
                // uses "accept". The focused item gets the big variant of the same icon.
                int id = vo.information.state == 0 ?
                        R.drawable.increased_small : vo.information.state == 2 ?
                        R.drawable.lawsuit_small : R.drawable.accept_small;

                if (focusId >= 0 && vo.information.id == focusId) {
                    id = vo.information.state == 0 ?
                            R.drawable.increased_big : vo.information.state == 2 ?
                            R.drawable.lawsuit_big : R.drawable.accept_big;
                }
                // LatLng takes latitude first, so baiduY is used as latitude and baiduX as
                // longitude.
                OverlayOptions option = new MarkerOptions().position(
                        new LatLng(vo.information.baiduY, vo.information.baiduX))
                        .icon(BitmapDescriptorFactory.fromResource(id))
                        .zIndex(1).draggable(false);
                mMarker = (Marker) mBaiduMap.addOverlay(option);
                Bundle bundle = new Bundle();
                bundle.putSerializable("marker_infor", vo);
                mMarker.setExtraInfo(bundle);
            }
            // Without keepCenter the view snaps back to the stored coordinates at zoom 12, the
            // minimum that startLocation allows.
            if (!isKeepCenter) {
                MapStatus mMapStatus = new MapStatus.Builder()
                        .target(new LatLng(latitude, longitude))
                        .zoom(12)
                        .build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                mBaiduMap.setMapStatus(mMapStatusUpdate);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(12));
            }
            // Rebinds the zoom control to the map and the current coordinates after every redraw.
            mZoomControlView.bindMap(mBaiduMap, latitude, longitude);
        }
    }

    /**
     * On a first load it puts a new AroundListFragment in the list frame with the state and
     * coordinates. commit only schedules the transaction, so the bundle set afterwards is in place
     * when the child is created.
     */
    final void setReplace(boolean isReloaded) {
        if (longitude <= 0 || latitude <= 0) {
            showErrorView("定位失败！");
            return;
        }
        if (!isReloaded) {
            Fragment progressAroundListFragment = new AroundListFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.frame_around_lsit, progressAroundListFragment).commit();
            Bundle bundle = new Bundle();
            bundle.putInt("progress_state", mState);
            bundle.putDouble("progress_x", longitude);
            bundle.putDouble("progress_y", latitude);
            progressAroundListFragment.setArguments(bundle);
        }

    }

    /**
     * Errors appear only as a toast, shown by toastIfResumed.
     */
    final void showErrorView(String str) {
        toastIfResumed(str);
    }

    /**
     * The map is configured before the client starts: zoom limited to 12..20, centred on the
     * stored coordinates, and the marker and touch listeners attached. Any earlier client is
     * unregistered and stopped first, so a reload does not leave two running. Options ask for GPS,
     * bd09ll coordinates and a scan span of 0.
     */
    private void startLocation() {
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        //改变地图状态,将视图放大4个level
        MapStatusUpdate u = MapStatusUpdateFactory.zoomBy(4);
        mBaiduMap.animateMapStatus(u);

        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMaxAndMinZoomLevel(20, 12);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(new LatLng(latitude, longitude))
                .zoom(12)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.animateMapStatus(mMapStatusUpdate);
        mBaiduMap.setOnMarkerClickListener(new SquareMarkerClickListener(this));
        mBaiduMap.setOnMapTouchListener(new SquareMapTouchListener(this));
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        mLocClient = new LocationClient(getContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Handles the around-list button added to the action bar in onCreateView.
     */
    private View.OnClickListener mRightOnClickListener = new SquareAroundClueClickListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initMapView must run before startLocation, which uses mMapView. EventBus is registered
        // here and unregistered in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initMapView(view);
        startLocation();
        setTitle(R.string.square);
        getActionBarHost().getLeftBtn().setVisibility(View.GONE);
        addRightButton(new ActionBarItem(getString(R.string.around_list), mRightOnClickListener));
        initView(view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the client only if it is running; the map view is destroyed and its reference
        // dropped before the bus unregisters.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEventMainThread(ClueDeleteEvent event) {
        // Only type 0 is handled. The first item with a matching id is removed, the card is
        // hidden, and the markers are redrawn and recentred.
        if (event.type == 0) {
            InformationVo remove = null;
            for (InformationVo informationVo : mList) {
                if (informationVo.information.id == event.informationId) {
                    remove = informationVo;
                    break;
                }
            }
            if (remove != null) {
                mRelativeInfor.setVisibility(View.GONE);
                mList.remove(remove);
                setMarker(mList, -1, false);
            }
        }
    }

    private ClickableSpan clickableSpan = null;

    @Subscribe
    public void onEventMainThread(ClueReloadEvent event) {
        if (unReload) {
            unReload = false;
            startLocation();
        }
    }

    @Override
    public void onPause() {
        // The map view is hidden while paused and shown again in onResume, with each lifecycle
        // call passed on to it.
        mMapView.setVisibility(View.INVISIBLE);
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.setVisibility(View.VISIBLE);
        mMapView.onResume();
        super.onResume();
        readArgument();
    }


    /**
     * A new picker is built on each call, limited to the chosen start date through today. Calendar
     * months start at 0, so the +1 turns January (0) into 1, matching the 1-based months used for
     * setMinDate.
     */
    public void selectEndTime(int beginYear, int beginMonth, int beginDay) {
        DatePickerDialog datePicker = new DatePickerDialog(getActivity());
        datePicker.setOnDatePickListener(new SquareEndDatePickListener(this));
        Calendar c = Calendar.getInstance();
        datePicker.setMaxDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
        datePicker.setMinDate(beginYear, beginMonth, beginDay);
        datePicker.setPickerTitle("选择结束时间");
        datePicker.showPicker();
    }

    /**
     * The start picker is created once and reused; it runs from 2017-01-01 to today, with today
     * preselected.
     */
    public void selectTimeInterval() {
        if (startDatePicker == null) {
            startDatePicker = new DatePickerDialog(getActivity());
            startDatePicker.setOnDatePickListener(new SquareStartDatePickListener(this));
            final Calendar calendar = Calendar.getInstance();
            startDatePicker.setMinDate(2017, 1, 1);
            startDatePicker.setMaxDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
            startDatePicker.setSelectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
            startDatePicker.setPickerTitle("选择起始时间");
        }
        startDatePicker.showPicker();
    }
}
