// Stand-in for the Baidu search SDK's PoiSearch. A city search matches the keyword against the
// names and addresses of the stand-ins' place list (10 a page) and answers on the main looper;
// a keyword found only outside the asked city answers AMBIGUOUS_KEYWORD with those cities suggested.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StubPlaces;

import java.util.LinkedHashMap;
import java.util.Map;

public class PoiSearch {
    private static final int PAGE_SIZE = 10;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option.keyword == null || option.city == null) {
            return false;
        }
        final PoiResult result = new PoiResult();
        int matched = 0;
        Map<String, Integer> elsewhere = new LinkedHashMap<>();
        // Unlike the Baidu SDK, whose searchInCity sends the query to Baidu's online search
        // service, this stub only matches the keyword against the fixed StubPlaces list, so its
        // results never depend on the network.
        for (PoiInfo p : StubPlaces.PLACES) {
            if (p.name.contains(option.keyword) || p.address.contains(option.keyword)) {
                if (p.city.startsWith(option.city) || option.city.startsWith(p.city)) {
                    if (matched / PAGE_SIZE == option.pageNum) {
                        result.allPoi.add(p);
                    }
                    matched++;
                } else {
                    Integer n = elsewhere.get(p.city);
                    elsewhere.put(p.city, n == null ? 1 : n + 1);
                }
            }
        }
        if (matched == 0 && !elsewhere.isEmpty()) {
            for (Map.Entry<String, Integer> e : elsewhere.entrySet()) {
                CityInfo cityInfo = new CityInfo();
                cityInfo.city = e.getKey();
                cityInfo.num = e.getValue();
                result.suggestCities.add(cityInfo);
            }
            result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
        } else if (result.allPoi.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
