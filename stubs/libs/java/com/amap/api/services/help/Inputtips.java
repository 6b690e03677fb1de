// Stands in for the AMap search library's Inputtips (served, but it asks AMap's online service, which can't be
// reached here; see GeocodeSearch): the tips are the places of the table (Places) whose name holds the text, in the
// query's city when it limits them to it, nearest first when it gives a point, delivered asynchronously on the main
// Looper as the library calls back.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public final class Inputtips {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<String[]> places = Places.all();
        if (query.location != null) {
            places.sort(Places.byDistanceFrom(query.location));
        }
        List<Tip> tips = new ArrayList<>();
        for (String[] place : places) {
            if (place[0].contains(query.keyword) && (!query.cityLimit || place[2].startsWith(String.valueOf(query.city)))) {
                tips.add(new Tip(place));
            }
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
