/*
 * Hosts a web page inside an AgentWeb container, taking its URL and title from intent extras, and
 * lets the page close the activity from JavaScript. initialize fills mUrl and sets the title
 * before calling the base initialize. Because getUrl returns mUrl, that order keeps the URL set
 * whenever the base reads it. The JavaScript object is added after the base call. The web client
 * calls a page function with the current skin colours each time a resource loads.
 */
package com.zenvanor.ssy.ui.activity.device.add;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.base.BaseAgentWebActivity;
import com.zenvanor.ssy.utils.SkinColorToStringUtils;
import com.zenvanor.ssy.utils.Title;

import skin.support.content.res.SkinCompatResources;

/**
 * 添加设备
 */
public class WiFiAddDeviceFailWebActivity extends BaseAgentWebActivity {
    @BindView(R.id.notch_fit_view)
    View notch_fit_view;

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @BindView(R.id.web_container)
    FrameLayout web_container;
    @BindView(R.id.tv_retry)
    TextView tv_retry;
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;

    private String mUrl;
    private String mTitleName;

    /**
     * Returns silently on a null context; url and name are read back in initialize.
     */
    public static void skipActivity(Context context, String url, String name) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WiFiAddDeviceFailWebActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("name",name);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_device_web;
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return web_container;
    }

    @Override
    protected String getUrl() {
        return mUrl;
    }

    @Override
    protected void initialize() {
        mUrl = getIntent().getStringExtra("url");
        mTitleName = getIntent().getStringExtra("name");
        Title title = new Title(this);
        title.setTitle(mTitleName, v -> WiFiAddDeviceFailWebActivity.this.finish());

        super.initialize();

        // Exposes AndroidInterface to page scripts under the name android, so the page can call
        // android.tryAgain().
        getAgentWeb().getJsInterfaceHolder().addJavaObject("android", new AndroidInterface());

    }

    @Override
    protected void setTitleChild(String value) {
    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Runs for every loaded resource, so the page's changeThemeColor function receives
                // the common colour, the enabled button colour and the common colour again each
                // time, as strings from SkinColorToStringUtils.
                view.loadUrl(String.format("javascript:changeThemeColor('%s','%s','%s')",
                        SkinColorToStringUtils.getColor(SkinCompatResources.getColor(WiFiAddDeviceFailWebActivity.this, R.color.common)),
                        SkinColorToStringUtils.getColor(SkinCompatResources.getColor(WiFiAddDeviceFailWebActivity.this, R.color.common_button_start_enable)),
                        SkinColorToStringUtils.getColor(SkinCompatResources.getColor(WiFiAddDeviceFailWebActivity.this, R.color.common))
                ));

            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class AndroidInterface {
        @JavascriptInterface
        public void tryAgain() {
            // Called from page script, it only finishes the activity, returning to the screen that
            // opened it.
            WiFiAddDeviceFailWebActivity.this.finish();
        }
    }
}
