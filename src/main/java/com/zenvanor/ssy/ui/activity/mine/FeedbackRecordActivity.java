/*
 * Shows the user's past feedback entries in a vertical list; they are fetched by uuid when the
 * screen initializes. Records stay as raw JSONObjects in mFeedbackData, the list handed to the
 * adapter. Tapping a picture inside an entry opens a full-screen preview of that entry's pictures,
 * starting at the one tapped.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.adapter.FeedbackRecordRVAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class FeedbackRecordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.execute_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.execute_device_name)
    TextView mDeviceName;
    @BindView(R.id.tv_feedback_recode)
    RecyclerView tv_feedback_recode;
    /**
     * Cleared and refilled in place rather than reassigned, so the list instance given to the
     * adapter constructor is the one that holds the records.
     */
    private List<JSONObject> mFeedbackData = new ArrayList<>();
    private FeedbackRecordRVAdapter feedbackRecordRVAdapter;

    public static void skipActivity(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, FeedbackRecordActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback_record;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        mBackBtn.setOnClickListener(this);
        mDeviceName.setText("我的反馈");
        getFeedBackRecord();
        feedbackRecordRVAdapter = new FeedbackRecordRVAdapter(this, mFeedbackData, (position, childPosition) -> {

        });
        tv_feedback_recode.setAdapter(feedbackRecordRVAdapter);
        tv_feedback_recode.setLayoutManager(new LinearLayoutManager(this));
        // position selects the record and childPosition the picture within it. Each URL in that
        // record's pictureList becomes the path of a LocalMedia, so the preview opens on the
        // tapped picture with the others reachable.
        feedbackRecordRVAdapter.setOnItemClickListener((position, childPosition) -> {
            JSONArray pictureList = mFeedbackData.get(position).getJSONArray("pictureList");
            List<LocalMedia> data = new ArrayList<>();
            for (int j = 0; j < pictureList.size(); j++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(pictureList.getString(j));
                data.add(localMedia);
            }
            PictureSelector.create(FeedbackRecordActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(childPosition, data);
        });
    }

    /**
     * Requests the records with the uuid as a query parameter. A null body or a code other than
     * 200 shows a toast (the server message when present) and leaves the list untouched. On
     * success the list contents are replaced by the "data" array and the adapter is notified.
     */
    private void getFeedBackRecord() {
        showLoading();
        HttpApi.get(this, "https://iot.backend.example/uc/user/feedback-record" + "?uuid=" + getUUID(), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject json = JSON.parseObject(response.body());
                if (json == null) {
                    showCenterToast("获取信息失败");
                    return;
                }
                if (json.getIntValue("code") != 200) {
                    String message = json.getString("message");
                    showCenterToast(TextUtils.isEmpty(message) ? "获取信息失败" : message);
                    return;
                }
                mFeedbackData.clear();
                mFeedbackData.addAll(json.getJSONArray("data").toJavaList(JSONObject.class));
                feedbackRecordRVAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("获取信息失败");
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The back button closes this screen.
        if (v == mBackBtn) {
            finish();
        }
    }

}
