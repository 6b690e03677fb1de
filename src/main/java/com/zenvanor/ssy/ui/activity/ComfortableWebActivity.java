/*
 * Hosts a web page inside the base agent-web screen, with a title bar, a retry layout for network
 * failures and a bottom share sheet. Callers start it through skipActivity, which passes the
 * title, the URL and optionally an image URL as intent extras; initialize, getUrl and the share
 * fields read these back. The WebViewClient shows or hides the no-network layout from load
 * callbacks and pushes theme colors into the page on each resource load. Page script reaches the
 * activity through the object registered as "kfxt". That object can show or hide the share button
 * and overwrite the share title, image and route that the share sheet later sends.
 */
package com.zenvanor.ssy.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.base.BaseAgentWebActivity;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.ShareUtil;
import com.zenvanor.ssy.utils.SkinColorToStringUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import skin.support.content.res.SkinCompatResources;

public class ComfortableWebActivity extends BaseAgentWebActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view)
    View                mNotchFitView;
    @BindView(R.id.web_container)
    FrameLayout         web_container;
    @BindView(R.id.tv_retry)
    TextView            tv_retry;
    @BindView(R.id.ll_no_net)
    LinearLayout        ll_no_net;
    @BindView(R.id.comm_control_back_btn)
    ImageView           commControlBackBtn;
    @BindView(R.id.comm_control_title)
    TextView            commControlTitle;
    @BindView(R.id.comm_control_share_btn)
    ImageView           commControlShareBtn;

    private ImageView   iv_choose_wechat_friend;
    private ImageView   iv_choose_wechat_friend_circle;
    private ImageView   iv_choose_xinlang;
    private TextView    tv_cancel;
    private Dialog      bottomDialog;
    /**
     * Share content used by onClick when a share target is tapped. It is set from the intent when
     * an image URL is passed, or later by page script through shareBtn, and stays null if neither
     * source sets it.
     */
    private String      shareImage, shareRoute, shareTitle;
    private Bitmap      shareBitmap;

    /**
     * A flags value of -1 leaves the intent's default flags; any other value replaces them through
     * setFlags. Nothing happens when context is null.
     */
    public static void skipActivity(Context context, String title, String url, int flags) {
        if (context != null) {
            Intent intent = new Intent(context, ComfortableWebActivity.class);
            intent.putExtra("web_title", title);
            intent.putExtra("web_url", url);
            if (flags != -1) {
                intent.setFlags(flags);
            }
            context.startActivity(intent);
        }
    }

    public static void skipActivity(Context context, String title, String url) {
        if (context != null) {
            Intent intent = new Intent(context, ComfortableWebActivity.class);
            intent.putExtra("web_title", title);
            intent.putExtra("web_url", url);
            context.startActivity(intent);
        }
    }

    /**
     * A non-empty imgUrl makes initialize show the share button at once, with the page's own URL
     * as the share route.
     */
    public static void skipActivity(Context context, String title, String url, String imgUrl) {
        if (context != null) {
            Intent intent = new Intent(context, ComfortableWebActivity.class);
            intent.putExtra("web_title", title);
            intent.putExtra("web_url", url);
            intent.putExtra("web_imgUrl", imgUrl);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_comfortable_web;
    }

    @Override
    protected void initialize() {
        super.initialize();
        String title = getIntent().getStringExtra("web_title");
        String imgUrl = getIntent().getStringExtra("web_imgUrl");
        // The share button starts hidden. It is shown here only when an image URL was passed;
        // otherwise only page script can show it.
        commControlShareBtn.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(imgUrl)) {
            commControlShareBtn.setVisibility(View.VISIBLE);

            shareImage = imgUrl;
            shareRoute = getIntent().getStringExtra("web_url");
            shareTitle = title;
        }
        commControlTitle.setText(title);
        // Exposes AndroidInterface to page JavaScript under the name "kfxt", so page code can call
        // its @JavascriptInterface methods.
        getAgentWeb().getJsInterfaceHolder().addJavaObject("kfxt", new AndroidInterface());

        tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads only when a network is available. The WebViewClient then hides the
                // no-network layout as soon as the page starts loading again.
                if (NetworkUtils.isNetworkAvailabe(getApplicationContext())) {
                    web_container.setVisibility(View.VISIBLE);
                    getAgentWeb().getUrlLoader().reload();
                } else {
                    showCenterToast("当前网络不可用，请检查网络设置");
                }
            }
        });

        // The share sheet is built once here and reused: onViewClicked shows it and onClick
        // dismisses it.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_content_sahre, null);
        bottomDialog.setContentView(contentView);

        iv_choose_wechat_friend_circle = (ImageView) contentView.findViewById(R.id.iv_choose_wechat_friend_circle);
        iv_choose_wechat_friend = (ImageView) contentView.findViewById(R.id.iv_choose_wechat_friend);
        iv_choose_xinlang = (ImageView) contentView.findViewById(R.id.iv_choose_xinlang);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        iv_choose_wechat_friend.setOnClickListener(this);
        iv_choose_wechat_friend_circle.setOnClickListener(this);
        iv_choose_xinlang.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet content to the full screen width, so the bottom-gravity dialog spans
        // the screen.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.setCancelable(true);

        String webUrl = getIntent().getStringExtra("web_url");
        // Pages under this fixed URL prefix are loaded with LOAD_NO_CACHE, so the WebView fetches
        // them from the network instead of its cache.
        if (webUrl.startsWith("https://iot.vendor.example/iot/knowledgeCenter")) {
            getAgentWeb().getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new WebViewClient() {

            // Set by a main-frame lookup or timeout error. It is reset at each page start, so a
            // successful reload can clear the no-network layout.
            private boolean errored = false;

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

                // The first and third arguments both come from R.color.common and the second from
                // common_button_start_enable. Each is resolved through the current skin and turned
                // into a string, giving the form javascript:changeThemeColor('x','y','x').
                String js = String.format("javascript:changeThemeColor('%s','%s','%s')",
                        SkinColorToStringUtils.getColor(SkinCompatResources.getColor(ComfortableWebActivity.this, R.color.common)),
                        SkinColorToStringUtils.getColor(SkinCompatResources.getColor(ComfortableWebActivity.this, R.color.common_button_start_enable)),
                        SkinColorToStringUtils.getColor(SkinCompatResources.getColor(ComfortableWebActivity.this, R.color.common))
                );
                view.loadUrl(js);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                errored = false;
                ll_no_net.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!errored) {
                    ll_no_net.setVisibility(View.GONE);
                }
            }

            // API 23 以下：域名解析失败或连接超时时显示无网络页面
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and up the request-based overload below handles errors, and its super
                // call can also reach this method. Returning early keeps one failure from being
                // handled twice.
                if (Build.VERSION.SDK_INT >= 23) {
                    return;
                }
                // Only host-lookup and timeout errors count as having no network; other error
                // codes leave the page as it is.
                if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_TIMEOUT) {
                    ll_no_net.setVisibility(View.VISIBLE);
                    errored = true;
                }
            }

            // 域名解析失败或连接超时时显示无网络页面
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame request that fails lookup or times out shows the no-network
                // layout.
                if (request.isForMainFrame() && (error.getErrorCode() == ERROR_HOST_LOOKUP || error.getErrorCode() == ERROR_TIMEOUT)) {
                    ll_no_net.setVisibility(View.VISIBLE);
                    errored = true;
                }
            }
        };
    }

    @Override
    protected void setTitleChild(String titleStr) {
        commControlTitle.setText(titleStr);
    }

    class AndroidInterface {

        /**
         * 控制分享按钮的显示并设置分享内容
         *
         * @param title          分享H5的标题
         * @param image          分享H5内带的图片
         * @param route          跳转H5的路由
         * @param showOrHidden   1显示分享按钮，其他隐藏分享按钮
         */
        @JavascriptInterface
        public void shareBtn(final String title, final String image, final String route, final int showOrHidden) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (showOrHidden == 1) {
                        commControlShareBtn.setVisibility(View.VISIBLE);

                        shareTitle = title;
                        shareImage = image;
                        // The route from the page is relative and is appended to a fixed base URL,
                        // so a route "/a" becomes that base followed by "/a". The title and image
                        // are stored as given.
                        shareRoute = "https://iot.vendor.example/iot" + route;
                    } else {
                        // Hiding keeps the last share title, image and route; they simply can't be
                        // reached until the button is shown again.
                        commControlShareBtn.setVisibility(View.GONE);
                    }
                }
            });
        }


        @JavascriptInterface
        public void dataStat(String params) {
            // Forwards the page-supplied params string unchanged to BuryPointManager under code
            // 270.
            BuryPointManager.getInstance().insertPoint(270,"","","",params);
        }

        @JavascriptInterface
        public void share(String params) {
            // Only logs the params; no share starts from here.
            LogUtils.e("jsonParams" + params);
        }

        @JavascriptInterface
        public void CheckArticle(String id) {

        }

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

    @OnClick({R.id.comm_control_back_btn, R.id.comm_control_share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                // back() steps back through the web history when it can. When it returns false
                // there is no earlier page, so the activity closes.
                if (!getAgentWeb().back()) {
                    finish();
                }
                break;
            case R.id.comm_control_share_btn:
                // The sheet uses whatever share fields are current at tap time.
                bottomDialog.show();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Each share target records its own BuryPointManager code (273, 271 or 272) with the share
        // title, calls shareStatistic, then hands route, title and image to ShareUtil. The final
        // boolean picks between the two shareLink2Wechat targets.
        if (view == iv_choose_xinlang) {
            BuryPointManager.getInstance().insertPoint(273,"","",shareTitle);
            shareStatistic();
            ShareUtil.shareLink2Weibo(this, shareRoute, shareTitle, "", shareImage);

        } else if (view == iv_choose_wechat_friend) {
            BuryPointManager.getInstance().insertPoint(271,"","",shareTitle);
            shareStatistic();
            ShareUtil.shareLink2Wechat(this, shareRoute, shareTitle, "", shareImage, false);

        } else if (view == iv_choose_wechat_friend_circle) {
            BuryPointManager.getInstance().insertPoint(272,"","",shareTitle);
            shareStatistic();
            ShareUtil.shareLink2Wechat(this, shareRoute, shareTitle, "", shareImage, true);

        } else if (view == tv_cancel) {

        }

        // Reached after any of the four sheet views, so cancel and every share choice close the
        // sheet.
        bottomDialog.dismiss();
    }

    /**
     * Posts the device UUID to a fixed endpoint each time a share target is tapped. Both callbacks
     * are empty, so the caller sees no difference between success and failure.
     */
    private void shareStatistic() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", getUUID());

        HttpApi.post(this, "https://iot.vendor.example/uc/user/share", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

}
