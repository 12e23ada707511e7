// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search.sug): no search service. requestSuggestion answers
// on the main thread from the query: three suggestions named after the keyword ("<keyword>", "<keyword>(东门)",
// "<keyword>(西门)") in the given city, placed near the phone's position (setting "standin.location", see
// StandInLocation) at an offset of up to ~1 km fixed by the keyword. An empty keyword finds nothing.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.StandInLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    /** 关键字决定的偏移范围（度） */
    private static final double SPREAD = 0.01;
    /** 东门/西门相对主点的经度差 */
    private static final double GATE = 0.0009;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || destroyed) {
            return false;
        }
        final SuggestionResult result = answer(option.keyword, option.city);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static SuggestionResult answer(String keyword, String city) {
        if (keyword == null || keyword.trim().length() == 0) {
            SuggestionResult result = new SuggestionResult(null);
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        keyword = keyword.trim();
        StandInLocation here = StandInLocation.current();
        int hash = keyword.hashCode();
        double latitude = here.latitude + ((hash & 0xff) - 128) / 128.0 * SPREAD;
        double longitude = here.longitude + (((hash >> 8) & 0xff) - 128) / 128.0 * SPREAD;
        String[] keys = {keyword, keyword + "(东门)", keyword + "(西门)"};
        double[] gates = {0, GATE, -GATE};
        List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = keys[i];
            info.city = city != null ? city : here.city;
            info.pt = new LatLng(latitude, longitude + gates[i]);
            suggestions.add(info);
        }
        return new SuggestionResult(suggestions);
    }
}
