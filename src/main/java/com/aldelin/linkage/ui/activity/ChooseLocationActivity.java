/*
 * Lets the user pick a place on a Baidu map, either by searching points of interest in the current
 * city or by selecting a result marker, and then asks the server for theme content at that point.
 * Baidu location updates, geocoding and map-status changes are handled by listener objects that
 * call back into this activity. onSelectAddress records the chosen name and BD-09 coordinates and
 * places a single marker. Confirming only proceeds when the search box still holds exactly that
 * name; the coordinates are then converted to WGS-84 before the server call.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.Gps;
import com.aldelin.linkage.util.CoordinateConverter;
import com.aldelin.linkage.util.KeyboardUtil;
import com.aldelin.mobilelibrary.util.NetworkUtils;

import java.util.List;

public class ChooseLocationActivity extends ActionBarActivity implements View.OnClickListener, OnGetPoiSearchResultListener {

    /**
     * Shared key strings; they work only as long as the code that writes a value and the code that
     * reads it use the same constant.
     */
    public static final String TAG_LATITUDE = "tag_latitude";
    public static final String TAG_LONGITUDE = "tag_longitude";
    public static final String TAG_LOCATION = "tag_location";
    public static final String TAG_DEPARTMENT_NO = "tag_department_no";
    public static final String TAG_ORG_NAME = "tag_org_name";
    public static final String TAG_THEME_LIST = "tag_theme_list";

    BaiduMap mBaiduMap;
    private AutoCompleteTextView keyWorldsView = null;
    private PoiSearch mPoiSearch = null;
    private LocationListener myListener = new LocationListener(this);
    private LocationClient mLocClient;
    private ImageView search;
    boolean mAutoMove;
    private PoiOverlay mPoiOverlay;
    GeoCoder mGeoSearch;
    String mCurrentCity;
    double latitude;
    double longitude;
    private String selectAddress;
    private BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map);
    private Marker mMarker;
    MapView mMapView;

    /**
     * Without a network only a toast is shown. Otherwise the stored coordinates are converted from
     * BD-09 to WGS-84 and sent longitude first. The original BD-09 values and the address go to
     * LocationPickCallback.
     */
    private void getAreaThemeLabel(final double lat, final double lng, String address) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(R.string.errcode_network_unavailable);
        } else {
            Gps gpsInfo = CoordinateConverter.bd09ToWgs84(latitude, longitude);
            ClueApi.findThemeContentByPoint(this,  gpsInfo.getWgLon(), gpsInfo.getWgLat(), 0,
                    new LocationPickCallback(this, lat, lng, address));
        }
    }

    private void onPoiSeachSuccess() {

    }

    /**
     * 选择地址
     */
    final void onSelectAddress(String addressName, double latitude, double longitude) {
        // Ignores calls after finishing and calls with an empty name. The stored name is later
        // compared with the search text on confirm.
        if (isFinishing() || TextUtils.isEmpty(addressName)) {
            return;
        }
        keyWorldsView.setText(addressName);
        this.selectAddress =  addressName;
        this.latitude = latitude;
        this.longitude = longitude;
        LatLng ll = new LatLng(this.latitude, this.longitude);
        // Only one selection marker exists; later selections move it rather than adding another,
        // until a new search removes it.
        if (mMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions().position(ll).icon(markerIcon)
                    .zIndex(1).title(this.selectAddress).draggable(false);
            mMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
        } else {
            mMarker.setPosition(ll);
        }
    }

    private void startLocation() {
        mMapView = findViewById(R.id.mapview);

        mBaiduMap = mMapView.getMap();
        // Zooms in by 4 levels. The location client is set to BD-09 lat/lng with address lookup,
        // and a scan span of 60 * 1000 * 10 = 600000 ms, that is ten minutes.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomBy(4.0f);
        mBaiduMap.animateMapStatus(msu);
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(60 * 1000 * 10);  //设置监听时间例如10分钟
        option.setIsNeedAddress(true);  //监听之后返回设备当前位置的地址的信息
        mLocClient.setLocOption(option);
        mLocClient.start();

        mGeoSearch = GeoCoder.newInstance();
        mGeoSearch.setOnGetGeoCodeResultListener(new GeoCodeListener(this));

        mBaiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
    }

    @Override
    public void onClick(View v) {
        String key = keyWorldsView.getText().toString().trim();

        switch (v.getId()) {
            case R.id.search:
                // The search needs both a known current city and a non-empty keyword, and only
                // asks for the first result page. The keyboard is hidden either way.
                if (mCurrentCity != null && !TextUtils.isEmpty(key)) {
                    mPoiSearch.searchInCity(new PoiCitySearchOption().city(mCurrentCity)
                            .keyword(key)
                            .pageNum(0));
                }
                KeyboardUtil.hideKeyboard(keyWorldsView);
                break;

            case R.id.confirm:
                // Confirmation fails when nothing was selected or the text was edited after
                // selecting. For example, selecting "Park" and then typing "Park 2" shows the
                // error toast.
                if (TextUtils.isEmpty(selectAddress) || !selectAddress.equals(key)) {
                    toastIfResumed(R.string.choose_location_error);
                } else {
                    getAreaThemeLabel(latitude, longitude, key);
                }
                break;

            default:
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_choose_location);
        setTitle(R.string.choose_location);

        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener( this);



        keyWorldsView = findViewById(R.id.search_key);
        search = findViewById(R.id.search);
        search.setOnClickListener(this);

        startLocation();


        keyWorldsView.addTextChangedListener(new KeywordTextWatcher(this));
    }

    @Override
    protected void onDestroy() {
        // Releases the marker bitmap, stops location updates and destroys the map view and both
        // search objects. mMapView is nulled after its destroy call.
        markerIcon.recycle();
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        mPoiSearch.destroy();
        mGeoSearch.destroy();
        super.onDestroy();

    }


    @Override
    public void onGetPoiResult(PoiResult result) {
        // A finishing activity, a null result and "not found" all end with the empty-result toast.
        if (isFinishing()
                || null == result
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            toastIfResumed(R.string.search_empty_result);
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // One overlay is created and registered as the marker click listener, then reused;
            // later results first clear the previous overlay, and the single selection marker is
            // removed as well. A lone result is selected automatically, and the map zooms to show
            // all results.
            if (mPoiOverlay == null) {
                mPoiOverlay = new PoiClickOverlay(this, mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(mPoiOverlay);
            } else {
                mPoiOverlay.removeFromMap();
            }
            if (mMarker != null) {
                mMarker.remove();
                mMarker = null;
            }
            mPoiOverlay.setData(result);
            mPoiOverlay.addToMap();
            if (mPoiOverlay.getOverlayOptions().size() == 1) {
                mPoiOverlay.onPoiClick(0);
            }
            mPoiOverlay.zoomToSpan();
        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            List<CityInfo> strInfo =
                    result.getSuggestCityList();
            String strInfos = "在";
            for (CityInfo cityInfo :
                    strInfo) {
                strInfos += cityInfo.city;
                strInfos += ",";
            }
            strInfos += "找到结果";
            toastIfResumed(strInfos);
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {

    }


    @Override
    public void onPause() {
        // The MapView must follow the activity lifecycle, so pause and resume are forwarded to it.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }


}
