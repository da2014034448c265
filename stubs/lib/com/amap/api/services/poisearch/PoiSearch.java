/*
 * Stand-in for AMap's PoiSearch (AMap's search service cannot be had): searches the places of its
 * data file (pois.json beside it) of the query's type, whose name, address or type holds the
 * keyword, in the query's city and within the bound's radius of its centre; nearest first when
 * asked, paged by the query, answered on the main thread with code 1000.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 0;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.type = type == null ? "" : type;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Query)) {
                return false;
            }
            Query q = (Query) other;
            return keyword.equals(q.keyword) && type.equals(q.type) && city.equals(q.city)
                    && pageSize == q.pageSize && pageNum == q.pageNum;
        }

        @Override
        public int hashCode() {
            return Objects.hash(keyword, type, city, pageSize, pageNum);
        }
    }

    public static class SearchBound {

        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Query query;

    private SearchBound bound;

    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        // The data file is read and filtered on the calling thread on every call, and only the
        // answer is posted to the main thread; AMap runs the search itself off the caller's
        // thread.
        JsonArray places = JsonParser.parseReader(new InputStreamReader(
                PoiSearch.class.getResourceAsStream("pois.json"), StandardCharsets.UTF_8)).getAsJsonArray();
        ArrayList<PoiItem> found = new ArrayList<>();
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            String[] values = new String[PoiItem.keys().length];
            for (int i = 0; i < values.length; i++) {
                JsonElement value = place.get(PoiItem.keys()[i]);
                values[i] = value == null ? "" : value.getAsString();
            }
            LatLonPoint point = new LatLonPoint(place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
            int distance = bound == null ? 0 : bound.center.distanceTo(point);
            String text = values[1] + values[2] + values[13];
            // Unlike AMap, which takes a city name, city code or ad code and lets several types be
            // joined by "|", this stub matches only a city equal to cityName. It treats type and
            // keyword as plain substrings, the keyword being searched in title, snippet and
            // typeDes joined together. An empty keyword or type matches every place.
            boolean matches = values[13].contains(query.type) && text.contains(query.keyword)
                    && (query.city.isEmpty() || values[6].equals(query.city))
                    && (bound == null || distance <= bound.radius);
            if (matches) {
                found.add(new PoiItem(values, point, distance));
            }
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Integer.compare(a.getDistance(), b.getDistance());
                }
            });
        }
        final ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = query.pageNum * query.pageSize; i < Math.min(found.size(), (query.pageNum + 1) * query.pageSize); i++) {
            page.add(found.get(i));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPoiSearched(new PoiResult(query, page), 1000);
            }
        });
    }
}
