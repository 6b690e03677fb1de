/*
 * Lists local services for the city passed in the "data" JSON and lets the user open one or look
 * up and call its contact. initialize shows the city name, starts the request for that city's
 * service list and creates the adapter over mLocalServerDatas. The request callback later fills
 * that list and refreshes the adapter. A row click records the visit through
 * Presenter.addLocalServerHot and then opens LocalServerDetailActivity. A phone click fetches the
 * contact's details and shows a dialog whose confirm button places the call.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.adapter.LocalServerRVAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomTelephoneDialog;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地服务
 */
public class LocalServerAllActivity extends BaseActivity {

    @BindView(R.id.rv_server_local)
    RecyclerView rv_server_local;

    @BindView(R.id.tv_current_city)
    TextView tv_current_city;

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    private static final int REQUEST_CODE=1;
    private LocalServerRVAdapter mAdapter;
    /**
     * Shared by the adapter and the request callback; the callback replaces its contents in place,
     * so the adapter keeps reading the same list object.
     */
    private List<JSONObject> mLocalServerDatas = new ArrayList<>();

    public static void skipActivity(Context mContext,JSONObject jsonObject) {
        if(mContext != null) {
            Intent intent = new Intent(mContext, LocalServerAllActivity.class);
            intent.putExtra("data", JSON.toJSONString(jsonObject));
            mContext.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_local_server;
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected void initialize() {
        Title title = new Title(this);
        title.setTitle("为您推荐本地热门服务", v -> finish() );

        String dataJson = getIntent().getStringExtra("data");
        // Without "data", no request is made and the city label keeps its layout text.
        if(!TextUtils.isEmpty(dataJson)) {
            JSONObject obj=JSON.parseObject(dataJson);
            obtainActiveData(obj.getString("cityCode"));
            tv_current_city.setText(obj.getString("cityName"));
        }

        // The null check creates the adapter and its layout manager only when none exists yet.
        if (mAdapter == null) {
            // Both actions read the clicked entry from mLocalServerDatas by position; the
            // hot-count call passes a null callback.
            mAdapter = new LocalServerRVAdapter(this,mLocalServerDatas, (viewID, position) -> {
                Presenter.getInstance().addLocalServerHot(LocalServerAllActivity.this,
                        mLocalServerDatas.get(position).getString("id"), null);
                LocalServerDetailActivity.skipActivity(LocalServerAllActivity.this,mLocalServerDatas.get(position));
            });
            rv_server_local.setAdapter(mAdapter);
            rv_server_local.setLayoutManager(new LinearLayoutManager(LocalServerAllActivity.this));
        }

        mAdapter.notifyDataSetChanged();

        mAdapter.setTelephoneClickListener(new LocalServerRVAdapter.OnTelephoneClickListener() {
            @Override
            public void onTelephoneClick(int position, String telephone) {
                Presenter.getInstance().requestLocalServerPersonInfo(LocalServerAllActivity.this,telephone,
                        response -> {
                            // A null lookup result shows no dialog.
                            if(response != null) {
                                CustomTelephoneDialog customTelephoneDialog = new CustomTelephoneDialog(LocalServerAllActivity.this,response);
                                customTelephoneDialog.setOnConfirmListener(() -> Presenter.getInstance().callPhone(LocalServerAllActivity.this,response.getString("phone")));
                                customTelephoneDialog.show();
                            }
                        } );
            }
        });
    }

    private void obtainActiveData(String s) {
        // Six zeros are appended to the city code, so "3301" is sent as cityCode=3301000000.
        String url = "https://iot.example/api/shop-activity/app?cityCode="+s+"000000";
        HttpApi.get(this, url, new RequestCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                JSONArray array = (jsonObject != null) ? jsonObject.getJSONArray("data") : null;

                // An empty or missing data array keeps whatever list is already shown; a filled
                // one replaces it entirely.
                if(array != null && !array.isEmpty()) {
                    mLocalServerDatas.clear();
                    mLocalServerDatas.addAll(array.toJavaList(JSONObject.class));
                    mAdapter.notifyDataSetChanged();
                }
            }

            // Failures are ignored, leaving the list as it was.
            @Override
            public void onError(Response<String> response) {

            }
        });
    }
}
