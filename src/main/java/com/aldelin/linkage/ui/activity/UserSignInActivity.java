/*
 * Shows the user's position on a Baidu map, lets the user record a sign-in there, and lists past
 * sign-ins below. The location client reports about once a second to UserSignLocationListener.
 * doSign reads locData, latitude, longitude and selectAddress, and treats a null locData as no
 * fix. The history list pages 10 rows at a time: UserSignInPageListener calls loadPageData,
 * findUserPositions answers through UserSignInDataCallback, and onDataSuccess or onDataError
 * passes the result to the adapter, with the refresh flag choosing between refresh and load-more.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.Gps;
import com.aldelin.linkage.api.entity.HistorySignEntity;
import com.aldelin.linkage.api.response.HistorySignResponse;
import com.aldelin.linkage.util.CoordinateConverter;
import com.aldelin.linkage.widget.ActionBarItem;
import com.aldelin.mobilelibrary.util.NetworkUtils;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

import java.util.ArrayList;

public class UserSignInActivity extends ActionBarActivity implements View.OnClickListener {

    private LocationClient mLocClient;
    private UserSignLocationListener myListener = new UserSignLocationListener(this);
    MapView mMapView;
    BaiduMap mBaiduMap;
    boolean isFirstLoc = true;
    /**
     * Null at the start; doSign refuses to send while it is null.
     */
    MyLocationData locData = null;
    double latitude;
    double longitude;
    String selectAddress;
    TextView addressText;
    private PtrLazyListView ptrLazyListView;
    PtrLazyAdapter<HistorySignEntity> adapter;
    /**
     * Set when doSign sends a sign-in; while it is set, further taps only show the busy message.
     */
    boolean mSendingData;
    private ArrayList<HistorySignEntity> mHistoryList;

    private void initActionBar() {
        ActionBarItem item = new ActionBarItem(getString(R.string.user_sign_authentication),
                0, new UserSignInClickListener(this));
        mActionBarHost.addItem(item);
    }

    private void initBaidMap() {
        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Scan span 1000 makes the client report about once a second while it runs, in bd09ll
        // coordinates with address details.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    private void initView() {
        ptrLazyListView = findViewById(R.id.ptr_lazy_list_view);

        // Pages hold 10 rows, and reload is called only after the adapter is attached to the list
        // view.
        adapter = new SignHistoryAdapter(this, this, ptrLazyListView);
        adapter.setPageSize(10);
        adapter.setRefreshCallback(new UserSignInPageListener(this));
        ptrLazyListView.setAdapter(adapter);
        adapter.reload();
    }

    final void loadPageData(int page, int size, boolean refresh) {
        loadPublicPageData(page, size, refresh);
    }

    private void loadPublicPageData(int page, int size, boolean refresh) {
        ClueApi.findUserPositions(this, user.getId(), page, size,
                new UserSignInDataCallback(this, refresh));
    }

    final void onDataError(boolean refresh) {
        if (refresh) {
            adapter.onRefreshFailed();
        } else {
            adapter.onLoadFailed();
        }
    }

    /**
     * Checks isSuccess again, so an unsuccessful response still reports a failure to the adapter.
     * A refresh passes the rows to onRefreshData and a later page passes them to onDataLoaded.
     */
    final void onDataSuccess(HistorySignResponse response, boolean refresh) {
        if (response.isSuccess()) {
            if (refresh) {
                adapter.onRefreshData(response.response.getModule().rows);
            } else {
                adapter.onDataLoaded(response.response.getModule().rows);
            }
        } else {
            onDataError(refresh);
        }
    }

    /**
     * Order of checks: no fix, then a request already pending, then no network. Only after these
     * is mSendingData set and the sign-in sent.
     */
    public void doSign() {
        if (locData == null) {
            toastIfResumed("定位失败，请确保当前打开GPS.");
        } else if (mSendingData) {
            toastIfResumed(R.string.errcode_have_accessing);
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(R.string.errcode_network_unavailable);
        } else {
            mSendingData = true;
            // The map works in bd09ll, so the point is converted to WGS84 and both pairs are sent,
            // each as longitude then latitude.
            Gps gps = CoordinateConverter.bd09ToWgs84(latitude, longitude);
            ClueApi.addUserPosition(this, user.getId(), user.getMobile(), selectAddress,
                    user.getPcUserId(), longitude, latitude, gps.getWgLon(), gps.getWgLat(),
                    new UserSignCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:
                doSign();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sign_in);
        setTitle(getString(R.string.user_location));
        needSession();
        initActionBar();
        // initView runs before initBaidMap, so the history list starts loading before the map and
        // location client exist.
        initView();
        initBaidMap();
    }

    @Override
    protected void onDestroy() {
        // Assumes initBaidMap ran in onCreate, because neither field is null-checked. mMapView is
        // nulled here to drop this screen's view.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mBaiduMap = null;
        mMapView = null;
        super.onDestroy();
    }

    /**
     * MapView needs the activity's pause and resume passed on to it; both methods rely on
     * initBaidMap having set mMapView.
     */
    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

}
