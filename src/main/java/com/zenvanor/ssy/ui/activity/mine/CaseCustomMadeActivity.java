/*
 * Shows a pull-to-refresh list of schemes fetched as JSON from one endpoint, and opens a web page
 * for the tapped entry. initialize sets up the title bar, the refresh listener and the adapter,
 * then calls getCaseData, which also runs on each pull-down. The adapter and the success callback
 * share mCaseMadeDatas, which is cleared and refilled in place so the adapter keeps the same list
 * reference. Both the success and the error callback end the refresh spinner.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.ComfortableWebActivity;
import com.zenvanor.ssy.ui.adapter.CaseMadeRVAdapter;
import com.zenvanor.ssy.ui.adapter.adddev.RvListener;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CaseCustomMadeActivity extends BaseActivity {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_case_made)
    RecyclerView rv_case_made;

    /**
     * The adapter holds this same list, and getCaseData changes its contents rather than replacing
     * it, so the adapter shows the new rows after notifyDataSetChanged.
     */
    private List<JSONObject> mCaseMadeDatas = new ArrayList<>();
    private CaseMadeRVAdapter mCaseMadeRVAdapter;

    public static void skipActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, CaseCustomMadeActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_case_custom_made;
    }


    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle("方案定制", v -> finish());

        // Load-more is switched off, so only pull-to-refresh triggers a reload, and each reload
        // replaces the whole list.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getCaseData());

        mCaseMadeRVAdapter = new CaseMadeRVAdapter(this, mCaseMadeDatas, new RvListener() {
            @Override
            public void onItemClick(int state, int position) {
                // position indexes the same list the adapter renders. The title is sent with
                // tracking event 340 and then passed, with webUrl and picture, to the web screen.
                JSONObject json = mCaseMadeDatas.get(position);
                BuryPointManager.getInstance().insertPoint(340, "", "", "", json.getString("title"));
                ComfortableWebActivity.skipActivity(CaseCustomMadeActivity.this, json.getString("title"), json.getString("webUrl"), json.getString("picture"));
            }
        });

        getCaseData();

        rv_case_made.setLayoutManager(new LinearLayoutManager(this));
        rv_case_made.setAdapter(mCaseMadeRVAdapter);
    }

    private void getCaseData() {
        HttpApi.get(this, "https://iot.vendor.example/api/comfort-scheme", new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The spinner is stopped first, so it ends whatever the body holds.
                mRefreshLayout.finishRefresh();
                JSONObject result = JSON.parseObject(response.body());

                // A body that parses to null, or any code other than 200, leaves the current rows
                // untouched and only shows a toast. The server's message is used when it is
                // non-empty.
                if (result == null) {
                    showCenterToast("获取数据失败");
                } else if (result.getIntValue("code") != 200) {
                    String message = result.getString("message");
                    showCenterToast(TextUtils.isEmpty(message) ? "获取数据失败" : message);
                } else {
                    // On code 200 the "data" array replaces the whole list. For example, three
                    // objects give exactly three rows after the notify.
                    JSONArray data = result.getJSONArray("data");
                    mCaseMadeDatas.clear();
                    mCaseMadeDatas.addAll(data.toJavaList(JSONObject.class));
                    mCaseMadeRVAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The error path also ends the refresh, and the existing rows stay on screen.
                mRefreshLayout.finishRefresh();
                showCenterToast("获取数据失败");
            }
        });
    }

}
