// Stand-in for the Baidu location SDK's LocationClient. There is no positioning here: each fix is
// the test place stored in the SharedPreferences "location_stub" ("lat", "lng"), or a default
// place, delivered to the registered listeners on the main looper; a scan span of 1000 ms or more
// repeats the fix while started, as the SDK does.
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.StubPlaces;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(deliver);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation currentLocation() {
        SharedPreferences sp = context.getSharedPreferences("location_stub", Context.MODE_PRIVATE);
        double lat = read(sp, "lat", StubPlaces.DEFAULT_LAT);
        double lng = read(sp, "lng", StubPlaces.DEFAULT_LNG);
        if (!option.needAddress) {
            // The radius is fixed at 30 here, where the SDK reports the accuracy of each real fix.
            return new BDLocation(lat, lng, 30f, null, null, null);
        }
        String city = StubPlaces.nearest(lat, lng).city;
        return new BDLocation(lat, lng, 30f, city, StubPlaces.cityCode(city), StubPlaces.addressNear(lat, lng));
    }

    private static double read(SharedPreferences sp, String key, double def) {
        Object value = sp.getAll().get(key);
        return value == null ? def : Double.parseDouble(String.valueOf(value));
    }
}
