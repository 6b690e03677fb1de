/*
 * Lists the user's homes in two sections, role-0 homes and role-1 homes, reloading them from
 * Presenter each time the screen resumes. Tapping a home opens HouseholdManageDetailActivity with
 * the total home count. The add buttons open either AddHouselActivity or the QR scanner. Section
 * visibility follows the loaded data, and the add-home row is hidden once 15 role-0 homes exist.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.home.QrCodeScanActivity;
import com.zenvanor.ssy.ui.adapter.HouseholdListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.AutoHeightListView;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭管理
 */
public class HouseholdManageActivity extends BaseActivity {
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.household_manage_list)
    AutoHeightListView mHouseholdList;
    @BindView(R.id.ll_create_home)
    LinearLayout llCreateHome;
    @BindView(R.id.household_my_add_manage_list)
    AutoHeightListView householdMyAddManageList;
    @BindView(R.id.ll_my_add_home)
    LinearLayout llMyAddHome;
    @BindView(R.id.ll_no_default_home)
    LinearLayout ll_no_default_home;
    @BindView(R.id.iv_add_home)
    ImageView ivAddHome;

    @BindView(R.id.rl_add_home)
    LinearLayout rlAddHome;
    @BindView(R.id.iv_add_other_home)
    ImageView ivAddOtherHome;
    @BindView(R.id.tv_no_default_home)
    TextView tv_no_default_home;


        private List<JSONObject> mHouseholdDatas = new ArrayList<>();
    /**
     * Backing list for mHouseholdAdapter. Like mHomeAddDatas, it is cleared and refilled in place
     * before notifyDataSetChanged, so the adapter keeps the same list object.
     */
    private List<JSONObject> mHomeCreateDatas = new ArrayList<>();
    private List<JSONObject> mHomeAddDatas = new ArrayList<>();
    private HouseholdListAdapter mHouseholdAdapter;
    private HouseholdListAdapter mHomeAddAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_household_manage;
    }

    @Override
    protected void initialize() {
        Title title = new Title(this);
        title.setTitle("家庭管理", view -> finish());

        // Both sections use HouseholdListAdapter, each with a different item layout.
        mHouseholdAdapter = new HouseholdListAdapter(this, mHomeCreateDatas, R.layout.item_house_manager_list);
        mHomeAddAdapter = new HouseholdListAdapter(this, mHomeAddDatas, R.layout.item_household_list);
        mHouseholdList.setAdapter(mHouseholdAdapter);
        householdMyAddManageList.setAdapter(mHomeAddAdapter);
        mHouseholdList.setOnItemClickListener((parent, view, position, id) -> {
            // The count passed is the sum of both sections at tap time; for example, 2 role-0
            // homes plus 1 role-1 home gives 3.
            HouseholdManageDetailActivity.skipActivity(this, (JSONObject) parent.getItemAtPosition(position),mHomeCreateDatas.size()+mHomeAddDatas.size());
        });
        householdMyAddManageList.setOnItemClickListener((parent, view, position, id) -> {
            HouseholdManageDetailActivity.skipActivity(this, (JSONObject) parent.getItemAtPosition(position),mHomeCreateDatas.size()+mHomeAddDatas.size());
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here, not in initialize, re-reads the list on every return from the add, scan
        // or detail screens.
        obtainHomeDatas();
    }

    /**
     * 获取家庭列表
     */
    private void obtainHomeDatas() {
        Presenter.getInstance().requestHomes(this, getUUID(), (re, results) -> {
            try {
                // A null or empty result shows only the empty-state view. It returns before the
                // clear calls, so the lists and adapters keep their earlier entries.
                if (results == null || results.size() <= 0) {
                    ll_no_default_home.setVisibility(View.VISIBLE);
                    llCreateHome.setVisibility(View.GONE);
                    llMyAddHome.setVisibility(View.GONE);
                    return;
                }
                ll_no_default_home.setVisibility(View.GONE);
                mHomeCreateDatas.clear();
                mHomeAddDatas.clear();
                for (int i = 0; i < results.size(); i++) {
                    JSONObject data = results.get(i);
                     // A home whose role is neither 0 nor 1 appears in no section.
                     if(data.getIntValue("role")==0){
                        mHomeCreateDatas.add(data);
                    }else if (data.getIntValue("role")==1){
                        mHomeAddDatas.add(data);
                    }
                }
                if(mHomeAddDatas!=null &&mHomeAddDatas.size()==0){
                    llMyAddHome.setVisibility(View.GONE);
                }else {
                    llMyAddHome.setVisibility(View.VISIBLE);
                }
                if(mHomeCreateDatas!=null &&mHomeCreateDatas.size()==0){
                    llCreateHome.setVisibility(View.GONE);
                }else {
                    llCreateHome.setVisibility(View.VISIBLE);
                }
                // The add row is shown up to 14 role-0 homes and hidden from 15 on.
                if(mHomeCreateDatas!=null &&mHomeCreateDatas.size()>=15){
                    rlAddHome.setVisibility(View.GONE);
                }else {
                    rlAddHome.setVisibility(View.VISIBLE);
                }
                // Both adapters are refreshed only after both lists have been rebuilt.
                mHouseholdAdapter.notifyDataSetChanged();
                mHomeAddAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @OnClick({R.id.iv_add_home, R.id.iv_add_other_home, R.id.tv_no_default_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The empty-state text and the add icon both lead to AddHouselActivity.
            case R.id.tv_no_default_home:
            case R.id.iv_add_home:
                AddHouselActivity.skipActivity(this);
                break;
            case R.id.iv_add_other_home:
                QrCodeScanActivity.skipActivity(this, 2);
                break;
        }
    }

    /**
     * 打开家庭管理页
     */
    public static void skipActivity(Context mContext) {
        // A null context opens nothing.
        if (mContext != null) {
            mContext.startActivity(new Intent(mContext, HouseholdManageActivity.class));
        }
    }
}
