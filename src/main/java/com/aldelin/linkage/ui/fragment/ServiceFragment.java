/*
 * Shows convenience services in a three-column grid and starts a Baidu location request while the
 * view is being built. onCreateView sets up the RecyclerView, starts location, makes sure
 * mConvenienceVo is not null, then asks ClueApi for services with a ServiceConvenienceCallback
 * holding this fragment. initComponent wraps the current mConvenienceVo list in a new adapter.
 * Location results go to a ServiceLocationListener given this fragment, and the client is stopped
 * through stopLocation or onDestroy.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.ConvenienceVo;
import com.aldelin.linkage.widget.DividerGridItemDecoration;

import java.util.ArrayList;

public class ServiceFragment extends Fragment {

    private RecyclerView recyclerview;
    private ServiceConvenienceAdapter adapters;

    private LocationClient mLocClient;

    double nb_x;

    double nb_y;

    String cityCode = "319";

    ArrayList<ConvenienceVo> mConvenienceVo;


    private void loadConvenienceServices() {
        ClueApi.findConvenienceServices(getActivity(), new ServiceConvenienceCallback(this));
    }


    /**
     * Each call builds a new adapter over the current mConvenienceVo reference. recyclerview is
     * only assigned in onCreateView, so this must run after the view has been created.
     */
    final void initComponent() {
        adapters = new ServiceConvenienceAdapter(this, getActivity(), mConvenienceVo);
        recyclerview.setAdapter(adapters);
    }


    /**
     * Returns false only when both providers are off. For example, GPS off with network location
     * on still gives true.
     */
    final boolean isOPen(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 判断网络定位是否开启
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }


    /**
     * 开始定位
     */
    private void startLocation() {
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(new ServiceLocationListener(this));
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks for results in Baidu's BD-09 coordinate system rather than raw GPS coordinates.
        option.setCoorType("bd09");
        // A scan span of 0 requests a single fix instead of periodic updates.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();

    }

    /**
     * 停止定位
     */
    final void stopLocation() {
        // The null and isStarted checks make this a no-op if location was never started or has
        // already stopped.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_convenience_service, null);

        recyclerview = view.findViewById(R.id.id_recyclerview);
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerview.addItemDecoration(new DividerGridItemDecoration(getActivity()));


        startLocation();

        // A list left from an earlier view creation is kept rather than replaced.
        if (mConvenienceVo == null) {
            mConvenienceVo = new ArrayList<>();
        }

        loadConvenienceServices();


        return view;
    }


    @Override
    public void onDestroy() {
        // Stops location with the same guard as stopLocation, so a client that never started or
        // already stopped is left alone.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
        super.onDestroy();
    }

}
