/*
 * Shows and edits one home's details: area, floor, household size, glass layer and insulation
 * layer. initialize builds three wheel pickers from fixed lists and then calls getHouseInfo, which
 * loads the record, stores its id and fills the views. Each picker choice or checkbox click goes
 * through updateInfo, which sends only that one field. While id is still null it sends a create
 * request; otherwise it sends an update keyed by id. After a successful create the record is
 * reloaded, so id gets set and later edits become updates.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房屋信息
 */
public class HouseInfoDetailActivity extends BaseActivity implements View.OnClickListener {
    private final static int ADDRESS_REQUEST_CODE = 0;
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.tv_house_area)
    TextView mHouseholdArea;//面积
    @BindView(R.id.tv_house_person_count)
    TextView mHouseholdPersonCount;
    @BindView(R.id.ll_household_detail_location)
    LinearLayout mLLHouseholdLocation;
    @BindView(R.id.tv_house_floor)
    TextView tvHouseFloor;
    @BindView(R.id.cb_have_protect_warm)
    CheckBox cbHaveWarm;
    @BindView(R.id.cb_no_have_protect_warm)
    CheckBox cbNoHaveWarm;
    @BindView(R.id.cb_signal_glass)
    CheckBox cbSignalGlass;
    @BindView(R.id.cb_multiple_glass)
    CheckBox cbMultipleGlass;
    private List<String> areaDatas;//面积
    private SlideFromBottomWheelPicker mPopupArea;//面积
    /**
     * Home whose details are shown. It is read from the "homeId" intent extra and sent with each
     * load and create request.
     */
    private int homeId = 0;
    private int homeSize;//房屋面积
    private String longitudeLatitude;//经纬度
    private int role;
    private List<String> personDatas;//家庭人数
    private SlideFromBottomWheelPicker mPopupPersonCount;
    private List<String> floorDatas;//楼层
    private SlideFromBottomWheelPicker mPopupFloor;
    /**
     * Set only in getHouseInfo's success path, so it stays null until a load returns data that
     * carries an id.
     */
    private Integer id;//记录编号，为空时新建，否则修改


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_house_info_detail;
    }

    @Override
    protected void initialize() {
        Title title = new Title(this);
        title.setTitle("房屋详情", view -> finish());
        // The extra arrives as a String and StringUtils.parseString is given "0" as the fallback.
        // Integer.parseInt throws NumberFormatException for any non-numeric text.
        homeId = Integer.parseInt(StringUtils.parseString(getIntent().getStringExtra("homeId"),"0"));
        mHouseholdPersonCount.setOnClickListener(this);
        mHouseholdArea.setOnClickListener(this);
        tvHouseFloor.setOnClickListener(this);
        cbHaveWarm.setOnClickListener(this);
        cbMultipleGlass.setOnClickListener(this);
        cbNoHaveWarm.setOnClickListener(this);
        cbSignalGlass.setOnClickListener(this);


        // Builds 80 entries from "5㎡" to "400㎡" in 5㎡ steps. Position p holds (p+1)*5, so position
        // 19 is "100㎡".
        areaDatas = new ArrayList<>();
        for (int i = 1; i <= 80; i++) {
            areaDatas.add(i * 5 + "㎡");
        }
        mPopupArea = new SlideFromBottomWheelPicker(this);
        mPopupArea.setWheelData(areaDatas);
        mPopupArea.setOnWheelItemSelectedListener((index, data) -> {
            mHouseholdArea.setText((String) data);
            // Strips the unit and parses the number, so "100㎡" becomes 100 and is sent as "size".
            // The label is set before the request, so it shows the new value even if saving fails.
            updateInfo("size", Integer.parseInt(((String) data).replace("㎡", "")));
        });

        // Builds 43 entries from "-2层" to "40层". Position p holds floor p-2, so position 7 is
        // "5层", and "-2层" parses back to -2.
        floorDatas = new ArrayList<>();
        for (int j = -2; j <= 40; j++) {
            floorDatas.add( j+ "层");
        }
        mPopupFloor = new SlideFromBottomWheelPicker(this);
        mPopupFloor.setWheelData(floorDatas);
        mPopupFloor.setOnWheelItemSelectedListener((index, data) -> {
            tvHouseFloor.setText((String) data);
            updateInfo("floor", Integer.parseInt(((String) data).replace("层", "")));
        });

        // Builds 20 entries from "1人" to "20人"; position 2 is "3人".
        personDatas = new ArrayList<>();
        for (int k = 1; k <= 20; k++) {
            personDatas.add( k + "人");
        }
        mPopupPersonCount = new SlideFromBottomWheelPicker(this);
        mPopupPersonCount.setWheelData(personDatas);
        mPopupPersonCount.setOnWheelItemSelectedListener((index, data) -> {
            mHouseholdPersonCount.setText((String) data);
            updateInfo("familyPopulation", Integer.parseInt(((String) data).replace("人", "")));
        });

        // Runs once per creation. The labels it fills are what onClick later matches against these
        // lists to preset a wheel position.
        getHouseInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Loads the home's detail record and copies each field that is present into its view. A field
     * that is absent leaves its view as it was.
     */
    private void getHouseInfo(){
        //查询家庭详情
        HttpApi.get(this, "https://iot.vendor.example/api/home-detail/" + homeId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Called in both callbacks, so the loading state ends whatever the result.
                dismissLoading();
                JSONObject jo = JSON.parseObject(response.body());
                if (jo == null) {
                    return;
                }
                // Any code other than 200 stops here without touching the views or id.
                if (jo.getIntValue("code") != 200) {
                    String msg = jo.getString("message");
                    return;
                }
                JSONObject data = null;
                if (jo != null) {
                    data = jo.getJSONObject("data");
                }
                if (data == null) {
                    return;
                }
                // This is null when the data has no "id", which keeps updateInfo in create mode.
                id = data.getInteger("id");
                Integer familyPopulation = data.getInteger("familyPopulation");//家庭人口
                if (familyPopulation != null) {
                    // The text is rebuilt in the same "<n>人" form as personDatas, so onClick's
                    // indexOf can find it again.
                    mHouseholdPersonCount.setText(familyPopulation + "人");
                }
                Integer floor = data.getInteger("floor");//楼层
                if (floor != null) {
                    tvHouseFloor.setText(floor + "层");
                }
                Integer size = data.getInteger("size");//家庭面积
                if(size!=null){
                    mHouseholdArea.setText(size + "㎡");
                }
                //        glassLayer: 玻璃层，1-单层，2-多层
                //        insulationLayer: 保温层，1-无保温层，2-有保温层
                Integer glassLayer = data.getInteger("glassLayer");
                // Codes 1 and 2 set the pair so that exactly one box is checked. Any other code
                // leaves both checkboxes unchanged.
                if (glassLayer != null) {
                    if (glassLayer == 1) {
                        cbSignalGlass.setChecked(true);
                        cbMultipleGlass.setChecked(false);
                    } else if (glassLayer == 2) {
                        cbSignalGlass.setChecked(false);
                        cbMultipleGlass.setChecked(true);
                    }
                }
                // Same pattern: 1 checks the no-insulation box and 2 checks the has-insulation
                // box.
                Integer insulationLayer = data.getInteger("insulationLayer");
                if (insulationLayer != null) {
                    if (insulationLayer == 1) {
                        cbNoHaveWarm.setChecked(true);
                        cbHaveWarm.setChecked(false);
                    } else if (insulationLayer == 2) {
                        cbNoHaveWarm.setChecked(false);
                        cbHaveWarm.setChecked(true);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    /**
     * 打开房屋详情页
     */
    public static void skipActivity(Context mContext,String homeId) {
        // A null context opens nothing. homeId is put in as a String extra, which matches
        // getStringExtra in initialize.
        if (mContext != null) {
            Intent intent = new Intent(mContext, HouseInfoDetailActivity.class);
            intent.putExtra("homeId",homeId);
            mContext.startActivity(intent);
        }
    }

    /**
     * Each of the three labels opens its picker preset to the label's current value. The four
     * checkboxes act as two exclusive pairs, and each click saves the matching code.
     */
    @Override
    public void onClick(View v) {
        if (v == mHouseholdArea) {
            String region = mHouseholdArea.getText().toString();
            // An empty label means nothing has been loaded or chosen yet, so the wheel starts at
            // position 19, which is "100㎡".
            if (TextUtils.isEmpty(region)) {
                mPopupArea.setSelectedItemPosition(19);
            } else {
                // indexOf needs the exact text with its unit. It returns -1 for a value not in the
                // list, for example a loaded size of 102.
                int index = areaDatas.indexOf(region);
                mPopupArea.setSelectedItemPosition(index);
            }
            mPopupArea.showPopupWindow();
        }
        if (v == mHouseholdPersonCount) {
            String region = mHouseholdPersonCount.getText().toString();
            if (TextUtils.isEmpty(region)) {
                // Default position 2 is "3人".
                mPopupPersonCount.setSelectedItemPosition(2);
            } else {
                int index = personDatas.indexOf(region);
                mPopupPersonCount.setSelectedItemPosition(index);
            }
            mPopupPersonCount.showPopupWindow();
        }
        if (v == tvHouseFloor) {
            String region = tvHouseFloor.getText().toString();
            if (TextUtils.isEmpty(region)) {
                // Default position 7 is floor 7-2, which is "5层".
                mPopupFloor.setSelectedItemPosition(7);
            } else {
                int index = floorDatas.indexOf(region);
                mPopupFloor.setSelectedItemPosition(index);
            }
            mPopupFloor.showPopupWindow();
        }

        if(v==cbHaveWarm){
            // The click has already toggled the box, and setChecked(true) forces it checked.
            // Clicking a box that is already checked therefore leaves it checked and sends the
            // same value again. Code 2 is the has-insulation code read in getHouseInfo.
            cbHaveWarm.setChecked(true);
            cbNoHaveWarm.setChecked(false);
            updateInfo("insulationLayer",2);
        }
        if(v==cbMultipleGlass){
            cbMultipleGlass.setChecked(true);
            cbSignalGlass.setChecked(false);
            // glassLayer 2 marks multi-layer glass, matching the codes read in getHouseInfo.
            updateInfo("glassLayer",2);
        }
        if(v==cbNoHaveWarm){
            cbNoHaveWarm.setChecked(true);
            cbHaveWarm.setChecked(false);
            // insulationLayer 1 marks no insulation layer.
            updateInfo("insulationLayer",1);
        }
        if(v==cbSignalGlass){
            cbSignalGlass.setChecked(true);
            cbMultipleGlass.setChecked(false);
            // glassLayer 1 marks single-layer glass.
            updateInfo("glassLayer",1);
        }
    }

    // 无记录编号时新建家庭信息，否则修改已有记录
    private void updateInfo(String param, int value) {
        // The body holds only the changed field. For example, picking "5层" sends floor 5 plus
        // either homeId or id.
        Map<String, Object> demo = new HashMap<>();
        demo.put(param, value);
        if(id==null){
            // With no record yet, a new one is created and tagged with homeId.
            demo.put("homeId",homeId);
            //创建家庭信息
            HttpApi.post(this, "https://iot.vendor.example/api/home-detail/", demo, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject jo = JSON.parseObject(response.body());
                    if (jo != null && jo.getIntValue("code") == 200) {
                        showCenterToast("修改成功");
                        // Reloads so that id is filled from the new record. Without this, id would
                        // stay null and each later edit would be sent as another create.
                        getHouseInfo();
                    } else {
                        // Shows the server's message when there is one, otherwise a generic
                        // failure text.
                        String msg = jo == null ? null : jo.getString("message");
                        showCenterToast(TextUtils.isEmpty(msg) ? "保存失败" : msg);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    showCenterToast("修改失败");
                }
            });
        }else{
            // An existing record is updated by id, and homeId is not sent. No reload follows,
            // because the views already show the new value.
            demo.put("id",id);
            HttpApi.put(this, "https://iot.vendor.example/api/home-detail/", demo, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject jo = JSON.parseObject(response.body());
                    if (jo != null && jo.getIntValue("code") == 200) {
                        showCenterToast("修改成功");
                    } else {
                        String msg = jo == null ? null : jo.getString("message");
                        showCenterToast(TextUtils.isEmpty(msg) ? "保存失败" : msg);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    showCenterToast("修改失败");
                }
            });
        }
    }
}
