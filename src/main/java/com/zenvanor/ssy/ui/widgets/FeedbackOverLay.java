/*
 * A full-screen activity that shows the image at a path passed in its intent, then closes itself
 * after four seconds with no exit animation. skip passes the path and a status-bar flag. onCreate
 * sets up a translucent status bar and loads the image with Glide. Tapping the feedback text opens
 * FeedbackActivity with the same path and closes the overlay.
 */
package com.zenvanor.ssy.ui.widgets;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.activity.mine.FeedbackActivity;
import com.zenvanor.ssy.utils.StatusBarUtils;

import qiu.niorgai.StatusBarCompat;

public class FeedbackOverLay extends AppCompatActivity {

    public static void skip(Activity activity,String path,boolean isDarkStatus){
        Intent intent = new Intent(activity,FeedbackOverLay.class);
        intent.putExtra("path",path);
        intent.putExtra("isDarkStatus",isDarkStatus);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.translucentStatusBar(this, true);
        }else{
            StatusBarCompat.translucentStatusBar(this);
        }

        // The flag defaults to true when absent; false undoes the changeToLightStatusBar call just
        // made.
        boolean isDarkStatus = getIntent().getBooleanExtra("isDarkStatus",true);
        StatusBarUtils.changeToLightStatusBar(this);
        if (!isDarkStatus){
            StatusBarUtils.cancelLightStatusBar(this);
        }

        setContentView(R.layout.view_feedback_pop);
        ImageView ivFeedBackPop = (ImageView) findViewById(R.id.iv_feedback);

        String path = getIntent().getStringExtra("path");
        Glide.with(this).load(path).into(ivFeedBackPop);

        findViewById(R.id.tv_feedback).setOnClickListener(view -> {
            FeedbackActivity.skipActivity(FeedbackOverLay.this,path);
            finish();
        });

        // Closes the overlay 4000 ms after creation, whether or not the feedback text was tapped
        // first.
        new Handler().postDelayed(() -> FeedbackOverLay.this.finish(),4000);

    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the window transition on every close path,
        // including the timer and the tap.
        overridePendingTransition(0,0);
    }
}
