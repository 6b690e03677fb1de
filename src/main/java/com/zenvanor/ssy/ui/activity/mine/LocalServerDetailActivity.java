/*
 * Shows the details of one local activity from a JSON object passed in the launching intent: its
 * title, time span, address and a poster stretched to screen width. skipActivity writes the object
 * as JSON text under the "data" extra, and initialize parses it back and fills the bound views.
 * Tapping the "more" label asks the Presenter for the shop's contact info and, if some comes back,
 * opens a dialog whose confirm button places a call. Opening the page, getting the contact reply
 * and confirming the call each record a tracking point with the activity name.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.hubert.guide.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomTelephoneDialog;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.Title;

public class LocalServerDetailActivity extends BaseActivity {
    @BindView(R.id.notch_fit_view)
    View notch_fit_view;

    @BindView(R.id.tv_active_time)
    TextView tv_active_time;
    @BindView(R.id.tv_active_local)
    TextView tv_active_local;
    @BindView(R.id.tv_active_more)
    TextView tv_active_more;
    @BindView(R.id.iv_active)
    ImageView iv_active;


    private static final int REQUEST_CODE = 0x01;

    /**
     * Does nothing when context is null; otherwise the object travels as a string because
     * initialize reads it back with getStringExtra("data").
     */
    public static void skipActivity(Context context, JSONObject systemDetailJSON) {
        if (context != null) {
            Intent intent = new Intent(context, LocalServerDetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(systemDetailJSON));
            context.startActivity(intent);
        }
    }

    @Override
    protected void initialize() {
        Title title = new Title(this);
        String jsonString = getIntent().getStringExtra("data");
        // With no "data" extra, or an empty one, the title, texts, poster and click listener are
        // all left unset.
        if (!TextUtils.isEmpty(jsonString)) {
            JSONObject data = JSON.parseObject(jsonString);

            BuryPointManager.getInstance().insertPoint(441, "", "", "", data.getString("activityName"));
            title.setTitle(data.getString("activityName"), view -> finish());

            // Start and end strings are joined with a dash, so "09:00" and "18:00" show as
            // "09:00-18:00".
            tv_active_time.setText(data.getString("startTimeString") + "-" + data.getString("endTimeString"));
            // Province, city, county and shop address are joined with no separator between them.
            tv_active_local.setText(data.getString("provinceName") + data.getString("cityName") + data.getString("countryName") + data.getString("shopAddress"));
            if (!TextUtils.isEmpty(data.getString("poster"))) {
                // The poster is loaded as a Bitmap so its pixel size is known before the ImageView
                // is sized.
                Glide.with(this).asBitmap().load(data.getString("poster")).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        float width = resource.getWidth();
                        float height = resource.getHeight();
                        int screenWidth = ScreenUtils.getScreenWidth(IApplication.APP_CONTEXT);
                        // Scaling keeps the aspect ratio: a 750x1000 poster on a 1080-pixel-wide
                        // screen gives scale 1.44 and a view height of 1440.
                        float scale = screenWidth / width;
                        LogUtils.e("width" + width + "height" + height + "screenWidth" + screenWidth+"scale" + scale);
                        ViewGroup.LayoutParams layoutParams = iv_active.getLayoutParams();
                        // The cast to int drops any fractional part of the scaled height.
                        layoutParams.height = ((int) (height * scale));
                        layoutParams.width = screenWidth;
                        iv_active.setLayoutParams(layoutParams);

                        iv_active.setImageBitmap(resource);
                    }
                });
            }

            tv_active_more.setOnClickListener(view -> {
                // The request is keyed by the shop's shopUuid, and the callback receives the reply
                // object.
                Presenter.getInstance().requestLocalServerPersonInfo(LocalServerDetailActivity.this, data.getString("shopUuid"), jsonObject -> {
                    // This point is recorded on every reply, including one that carries no object.
                    BuryPointManager.getInstance().insertPoint(442, "", "", "", data.getString("activityName"));

                    // A null reply shows no dialog, so the tap then has no visible effect.
                    if (jsonObject != null) {
                        CustomTelephoneDialog dialog = new CustomTelephoneDialog(LocalServerDetailActivity.this, jsonObject);
                        dialog.setOnConfirmListener(() -> {
                            // The phone number comes from the reply, not from the activity data
                            // passed in the intent.
                            Presenter.getInstance().callPhone(LocalServerDetailActivity.this, jsonObject.getString("phone"));

                            BuryPointManager.getInstance().insertPoint(443, "", "", "", data.getString("activityName"));

                        });
                        dialog.show();
                    }
                });
            });
        }

    }

    @Override
    protected View getNotchFitView() {
        // Returns the bound spacer view as this screen's notch-fit view.
        return notch_fit_view;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_local_server_detail;
    }

}
