/*
 * Bottom-sheet dialog that offers place suggestions from the AMap Inputtips service as the user
 * types. Each non-blank edit sends an asynchronous query for the trimmed text, using cityName and,
 * when set, a "longitude,latitude" center. Only replies from the latest query reach
 * onGetInputtips, which lists tips that carry coordinates in the PoiAdapter, and item clicks go to
 * the listener passed to setOnPoiItemClickListener.
 */
package com.zenvanor.ssy.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.PoiAdapter;

import java.util.ArrayList;
import java.util.List;

public class LocationTipDialog extends Dialog implements Inputtips.InputtipsListener {

    /**
     * Result code that onGetInputtips treats as success; any other code is shown in a toast.
     */
    public static final int REQUEST_SUC = 1000;

    @BindView(R.id.keyWord)
    EditText keyWord;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.activity_main)
    LinearLayout activityMain;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    //查询城市
    private String cityName;
    //搜索中心点的经纬度,格式为"经度,纬度"
    private String longitudeLatitude;

    private PoiAdapter poiAdapter;

    /**
     * Raised by every search and by show(); a reply is used only if it still matches, so results
     * from older queries or an earlier showing are dropped.
     */
    private int searchGeneration;

    public void setCityName(String cityName){
        this.cityName = cityName;
    }

    /**
     * Read on every search; a value without a comma makes split[1] throw, and non-numeric parts
     * make parseDouble throw.
     */
    public void setLongitudeLatitude(String longitudeLatitude){
        this.longitudeLatitude = longitudeLatitude;
    }

    public LocationTipDialog(Context context) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.activity_location_custom);
        // The views are null until this binding, so it must come before the listener and adapter
        // setup below.
        ButterKnife.bind(this);
        keyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only or empty text starts no search and leaves the last results
                // listed; show() clearing the field therefore triggers no request.
                String newText = keyWord.getText().toString().trim();
                if (newText.length() > 0) {
                    doSearch(keyWord.getText().toString().trim());
                }
            }
        });

        tv_cancel.setOnClickListener(v -> dismiss());
        poiAdapter = new PoiAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(poiAdapter);

        ViewGroup.LayoutParams layoutParams = activityMain.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        // Full screen width and 80% of screen height, e.g. 1920 px tall gives 1536.
        layoutParams.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.8);
        activityMain.setLayoutParams(layoutParams);

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        setCancelable(true);
    }

    @Override
    public void show() {
        keyWord.setText("");
        // Raising the counter here makes any reply still in flight from before this showing fail
        // the generation check.
        searchGeneration++;
        poiAdapter.setDatas(null);
        super.show();
    }

    /**
     * 选择点击事件
     */
    public void setOnPoiItemClickListener(PoiAdapter.OnPoiItemClickListener onPoiItemClickListener) {
        poiAdapter.setOnPoiItemClickListener(onPoiItemClickListener);
    }

    /**
     * 开始进行poi搜索
     */
    private void doSearch(String keyword) {
        InputtipsQuery inputQuery = new InputtipsQuery(keyword, cityName);
        inputQuery.setCityLimit(false);
        //设置城市中心点附近的poi搜索
        if (!TextUtils.isEmpty(longitudeLatitude) && (longitudeLatitude.length() > 1)) {
            // Split gives longitude first, while LatLonPoint takes latitude first, so "116.4,39.9"
            // becomes latitude 39.9, longitude 116.4.
            String[] split = longitudeLatitude.split(",");
            double longitude = Double.parseDouble(split[0]);
            double latitude = Double.parseDouble(split[1]);
            inputQuery.setLocation(new LatLonPoint(latitude, longitude));
        }
        // Every accepted keystroke starts its own asynchronous request, and only the latest
        // request's results are passed to onGetInputtips.
        final int generation = ++searchGeneration;
        Inputtips inputTips = new Inputtips(getContext(), inputQuery);
        // Typing "a" then "ab" captures generations n+1 and n+2; if the "a" reply arrives last,
        // n+1 no longer equals the counter and it is ignored.
        inputTips.setInputtipsListener((tips, code) -> {
            if (generation == searchGeneration) {
                onGetInputtips(tips, code);
            }
        });
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        if (i == REQUEST_SUC) {// 正确返回
            // Tips without a point are left out; a null or empty reply shows an empty list.
            List<Tip> newList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (Tip tip : list) {
                    if (tip.getPoint() != null) {
                        newList.add(tip);
                    }
                }
            }
            poiAdapter.setDatas(newList);
        } else {
            Toast.makeText(getContext(), "错误码 :" + i, Toast.LENGTH_SHORT).show();
        }

    }
}
