/*
 * Opens a web page whose URL comes in the launch Intent and shows it in web_container under a
 * title bar whose detail and favourite buttons are hidden. skipActivity writes the URL and an
 * empty title into the Intent, and getUrl and getAgentWebParent give the URL and the container to
 * the base class. The WebViewClient sends the current skin colours into the page on each resource
 * load. It shows the no-network layout on a main-frame host-lookup or timeout error and hides it
 * again when a new page starts. The title-bar back button walks web history before opening
 * MainActivity, while system back opens MainActivity at once, and page scripts can close the
 * screen through the "android" object.
 */
package com.zenvanor.ssy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.common.util.NetworkUtils;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.base.BaseAgentWebActivity;
import com.zenvanor.ssy.utils.SkinColorToStringUtils;

import skin.support.content.res.SkinCompatResources;

/**
 * 开机广告页
 */
public class SplashADWebActivity extends BaseAgentWebActivity {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.web_container)
    FrameLayout web_container;//放置网页
    @BindView(R.id.tv_retry)
    TextView tv_retry;//重试
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;//无网络

    //加载标题
    @BindView(R.id.comm_control_back_btn)
    ImageView commControlBackBtn;
    @BindView(R.id.comm_control_title)
    TextView commControlTitle;
    @BindView(R.id.comm_control_detail_btn)
    ImageView commControlDetailBtn;
    @BindView(R.id.comm_control_favorite_btn)
    ImageView commControlFavoriteBtn;

    private String titleName;

    /**
     * 类方法
     * @param context 上下文
     * @param url 加载的链接
     */
    public static void skipActivity(Context context, String url){
        Intent intent;
        // A null context skips the launch without error; the title extra is always empty, so the
        // title bar stays blank until setTitleChild receives a title.
        if (context != null){
            intent = new Intent(context,SplashADWebActivity.class);
            intent.putExtra("web_title","");
            intent.putExtra("web_url",url);
            context.startActivity(intent);
        }
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initialize() {
        // This local shadows the titleName field and is empty when the screen is opened through
        // skipActivity.
        String titleName = getIntent().getStringExtra("web_title");
        commControlDetailBtn.setVisibility(View.GONE);//详情
        commControlFavoriteBtn.setVisibility(View.GONE);//收藏
        commControlTitle.setText(titleName);
        super.initialize();
        AndroidInterface androidInterface = new AndroidInterface();
        // Registers AndroidInterface under the name "android", so page scripts can call
        // android.pop() to close this screen.
        getAgentWeb().getJsInterfaceHolder().addJavaObject("android",androidInterface);
        // Retry reloads only when the network is up; otherwise it shows a toast and leaves the
        // no-network layout as it is until the next page start hides it.
        tv_retry.setOnClickListener(view->{
            if (NetworkUtils.isNetworkAvailabe(getApplicationContext())){
                web_container.setVisibility(View.VISIBLE);
                getAgentWeb().getUrlLoader().reload();
            }else {
                showCenterToast("当前网络不可用，请检查网络设置");
            }
        });
        // LOAD_NO_CACHE makes each load fetch from the network instead of reading the WebView
        // cache.
        getAgentWeb().getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        IApplication.ADWebUrl = "";
    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new WebViewClient() {
            private boolean errored = false;  //当前页面是否已加载失败
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                String background = SkinColorToStringUtils.getColor(SkinCompatResources.getColor(SplashADWebActivity.this,R.color.common));
                String radiusBackgroundPressed = SkinColorToStringUtils.getColor(SkinCompatResources.getColor(SplashADWebActivity.this,R.color.common_button_start_enable));
                String text = SkinColorToStringUtils.getColor(SkinCompatResources.getColor(SplashADWebActivity.this,R.color.common));
                // Builds a javascript: URL that calls changeThemeColor in the page with three skin
                // colour strings; background and text come from the same colour resource. Because
                // it runs for every loaded resource, the call is sent many times while one page
                // loads.
                String js = String.format("javascript:changeThemeColor('%s','%s','%s')", background, radiusBackgroundPressed, text);
                view.loadUrl(js);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clearing the flag on each new page keeps an earlier failure from holding the
                // no-network layout open after a later page finishes.
                errored = false;
                ll_no_net.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The layout is hidden only when no error was recorded since onPageStarted, so a
                // failed main-frame load keeps it visible.
                if (!errored) {
                    ll_no_net.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 the default super of the request-based overload also calls this
                // method for main-frame errors, so the version check keeps one error from being
                // handled twice.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Only host lookup and timeout count as no network; any other error code
                    // leaves the layout unchanged.
                    if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_TIMEOUT) {
                        Log.i("追踪",errorCode + "");
                        ll_no_net.setVisibility(View.VISIBLE);
                        errored = true;
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This fires for subresources too, so only main-frame errors show the
                // no-network layout. Only host lookup and timeout count as no network.
                if (request.isForMainFrame() && (error.getErrorCode() == ERROR_HOST_LOOKUP || error.getErrorCode() == ERROR_TIMEOUT)) {
                    Log.i("追踪", error.getErrorCode() + "");
                    ll_no_net.setVisibility(View.VISIBLE);
                    errored = true;
                }
            }
        };
    }

    @Override
    protected void setTitleChild(String title) {
        commControlTitle.setText(title);
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return web_container;
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("web_url");
    }

    @OnClick({R.id.comm_control_back_btn, R.id.comm_control_detail_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                //后退
                if (!mAgentWeb.back()){
                    MainActivity.skipActivity(SplashADWebActivity.this);
                    finish();
                }
                break;
            case R.id.comm_control_detail_btn:
                // The detail button is hidden in initialize, and a click on it does nothing here.
                break;
        }
    }

    @Override
    public void onBackPressed() {
        MainActivity.skipActivity(SplashADWebActivity.this);
        finish();
    }

    //向h5提供接口
    class AndroidInterface{

        /**
         * Closes the screen without opening MainActivity, unlike both back paths.
         */
        @JavascriptInterface
        public void pop(){
            finish();
        }
    }

}
