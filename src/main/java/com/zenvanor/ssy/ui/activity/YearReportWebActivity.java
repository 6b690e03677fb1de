/*
 * Hosts a web page inside the AgentWeb-based base activity, pushes the current skin colors into it
 * and lets the page trigger image sharing through a bottom dialog. The skipActivity methods put
 * the title and URL into the intent, and initialize registers the JavaScript bridge and builds the
 * share dialog once. When the page calls share with a JSON image URL, Glide loads the image on the
 * main thread, writes it to iot_share.jpg in the cache directory and shows the dialog. A dialog
 * button then logs a bury point, posts a share statistic, shares that same cached file and
 * dismisses the dialog. The web client shows a no-network overlay for main-frame host-lookup or
 * timeout errors, and the retry button reloads the page.
 */
package com.zenvanor.ssy.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.common.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.base.BaseAgentWebActivity;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.ShareUtil;
import com.zenvanor.ssy.utils.SkinColorToStringUtils;
import com.lzy.okgo.model.Response;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;

/**
 * Implements OnClickListener so that every button in the share dialog routes to onClick.
 */
public class YearReportWebActivity extends BaseAgentWebActivity implements View.OnClickListener{
    @BindView(R.id.web_container)
    FrameLayout web_container;
    @BindView(R.id.tv_retry)
    TextView tv_retry;
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;


    /**
     * Created once in initialize, shown from the image-load callback in AndroidInterface.share,
     * and dismissed at the end of every onClick.
     */
    Dialog bottomDialog;
    private ImageView iv_choose_wechat_friend;
    private ImageView iv_choose_wechat_friend_circle;
    private ImageView iv_choose_xinlang;
    private TextView tv_cancel;

    /**
     * Passed as the last argument of each share bury point in onClick.
     */
    private String shareTitle;
    private String shareImage;
    private String shareRoute;
    private Bitmap shareBitmap;
    /**
     * A flag of -1 leaves the intent's flags alone; any other value replaces them through setFlags
     * rather than adding to them. A null context starts nothing.
     */
    public static void skipActivity(Context context, String webTitle, String webUrl, int flag) {
        if (context != null) {
            Intent intent = new Intent(context, YearReportWebActivity.class);
            intent.putExtra("web_title", webTitle);
            intent.putExtra("web_url", webUrl);
            if (flag != -1) {
                intent.setFlags(flag);
            }
            context.startActivity(intent);
        }
    }

    public static void skipActivity(Context context, String webTitle, String webUrl) {
        if (context != null) {
            Intent intent = new Intent(context, YearReportWebActivity.class);
            intent.putExtra("web_title", webTitle);
            intent.putExtra("web_url", webUrl);
            context.startActivity(intent);
        }
    }

    /**
     * The web_imgUrl extra is read back in initialize.
     */
    public static void skipActivity(Context context, String webTitle, String webUrl, String webImgUrl) {
        if (context != null) {
            Intent intent = new Intent(context, YearReportWebActivity.class);
            intent.putExtra("web_title", webTitle);
            intent.putExtra("web_url", webUrl);
            intent.putExtra("web_imgUrl", webImgUrl);
            context.startActivity(intent);
        }
    }
    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_year_report_web;
    }

    @Override
    protected void initialize() {
        super.initialize();
        String webTitle = getIntent().getStringExtra("web_title");
        String webImgUrl = getIntent().getStringExtra("web_imgUrl");
        // Page scripts reach AndroidInterface's share and pop methods under the object name kfxt.
        getAgentWeb().getJsInterfaceHolder().addJavaObject("kfxt", new AndroidInterface());
        tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads only when the network is up; otherwise it shows a toast and leaves
                // the overlay in place. onPageStarted hides the overlay once a reload begins.
                boolean networkAvailable = NetworkUtils.isNetworkAvailabe(getApplicationContext());
                if (networkAvailable){
                    web_container.setVisibility(View.VISIBLE);
                    getAgentWeb().getUrlLoader().reload();
                }else {
                    showCenterToast("当前网络不可用，请检查网络设置");
                }
            }
        });

        View contentView;
        // The dialog and its views are built once here and reused for every share request.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_content_sahre, null);
        bottomDialog.setContentView(contentView);
        iv_choose_wechat_friend_circle = contentView.findViewById(R.id.iv_choose_wechat_friend_circle);
        iv_choose_wechat_friend = contentView.findViewById(R.id.iv_choose_wechat_friend);
        iv_choose_xinlang = contentView.findViewById(R.id.iv_choose_xinlang);
        tv_cancel = contentView.findViewById(R.id.tv_cancel);

        iv_choose_wechat_friend.setOnClickListener(this);
        iv_choose_wechat_friend_circle.setOnClickListener(this);
        iv_choose_xinlang.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        // setContentView has already attached contentView, so it has layout params; widening them
        // to the screen width makes the bottom sheet span the full width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.setCancelable(true);

        // Pages whose URL starts with this prefix ignore the WebView cache and are always fetched
        // fresh.
        if (getIntent().getStringExtra("web_url").startsWith("https://iot.service.example/iot/knowledgeCenter")){
            getAgentWeb().getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    /**
     * Ignores title changes passed in by the base class.
     */
    @Override
    protected void setTitleChild(String title) {
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return web_container;
    }

    /**
     * The base activity loads this URL into the web view placed in web_container.
     */
    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("web_url");

    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new WebViewClient() {
            // Belongs to this client instance. onPageStarted resets it and the network-error
            // callbacks set it, so onPageFinished does not hide an overlay that an error has just
            // shown.
            private boolean errored = false;

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Runs on every resource load and calls the page's changeThemeColor with three
                // skin colors turned into strings: common, common_button_start_enable, and common
                // again.
                view.loadUrl(String.format("javascript:changeThemeColor('%s','%s','%s')",
                        SkinColorToStringUtils.getColor(SkinCompatResources.getColor(YearReportWebActivity.this,R.color.common))
                        ,SkinColorToStringUtils.getColor(SkinCompatResources.getColor(YearReportWebActivity.this,R.color.common_button_start_enable)),
                        SkinColorToStringUtils.getColor(SkinCompatResources.getColor(YearReportWebActivity.this,R.color.common))));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new load clears the previous error state and hides the overlay.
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

            /**
             * Android 6.0 以下走该回调，6.0 及以上由下面的重载处理
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                // -2 and -8 are WebViewClient's ERROR_HOST_LOOKUP and ERROR_TIMEOUT; any other
                // error leaves the overlay hidden.
                if (errorCode == -2 || errorCode == -8) {
                    ll_no_net.setVisibility(View.VISIBLE);

                    errored = true;
                }
            }

            /**
             * error.getErrorCode() 等于-2 或者 -8 时 显示无网络页面
             */
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // This overload also fires for sub-resources, so only main-frame failures bring up
                // the overlay.
                if (request.isForMainFrame() && (error.getErrorCode() == -2 || error.getErrorCode() == -8)) {
                    ll_no_net.setVisibility(View.VISIBLE);

                    errored = true;
                }
            }

        };
    }

    @Override
    public void onClick(View view) {
        // Each share target logs its own bury-point id (273, 271 or 272), posts the share
        // statistic, and then shares the file that share() wrote. Cancel does nothing here but
        // still reaches the dismissal below.
        if (view == iv_choose_xinlang) {
            BuryPointManager.getInstance().insertPoint(273,"","",shareTitle);

            shareStatistic();
            // This path must match the file written in AndroidInterface.share, or the shared image
            // will be missing or stale.
            ShareUtil.shareImg2Weibo(this, getCacheDir() + "/iot_share.jpg");
        } else if (view == iv_choose_wechat_friend) {
            BuryPointManager.getInstance().insertPoint(271,"","",shareTitle);
            shareStatistic();
            ShareUtil.shareImg2Wechat(this, getCacheDir() + "/iot_share.jpg", false);
        } else if (view == iv_choose_wechat_friend_circle) {
            BuryPointManager.getInstance().insertPoint(272,"","",shareTitle);
            shareStatistic();
            ShareUtil.shareImg2Wechat(this, getCacheDir() + "/iot_share.jpg", true);
        } else if (view == tv_cancel) {

        }
        LogUtils.e("Thread.currentThread().getName()"+Thread.currentThread().getName()+"");
        // The dismissal is posted, so it runs after the current click handling and the share call
        // have returned.
        new Handler(getMainLooper()).post(()->{
            bottomDialog.dismiss();
        });
    }

    /**
     * Posts the user's uuid to the share endpoint. Both callbacks are empty, so the result is not
     * used.
     */
    private void shareStatistic(){
        Map<String, Object> shareStatisticParams = new HashMap<>();
        shareStatisticParams.put("uuid", getUUID());
        HttpApi.post(this, "https://iot.service.example/uc/user/share", shareStatisticParams, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }


    /**
     * WebView calls JavascriptInterface methods on its own background thread, which is why both
     * methods post their work to the main looper before touching Glide, the dialog or navigation.
     */
    class AndroidInterface {

        @JavascriptInterface
        public void share(String jsonParams){
            // Empty input, JSON without a url, and parse failures do nothing apart from the log
            // line at the end.
            if(!TextUtils.isEmpty(jsonParams)){
                try {
                    JSONObject jsonObject=JSON.parseObject(jsonParams);
                    if(jsonObject != null && !TextUtils.isEmpty(jsonObject.getString("url"))){
                        new Handler(getMainLooper()).post(()->{
                            // The Glide request is started from the main thread. The image is
                            // decoded into a Bitmap that the target receives.
                            Glide.with(YearReportWebActivity.this).asBitmap().load(jsonObject.getString("url")).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    File file = new File(getCacheDir() + "/iot_share.jpg");
                                    try {
                                        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                                        // Re-encodes the image as JPEG at quality 90, overwriting
                                        // any file left by an earlier share.
                                        resource.compress(Bitmap.CompressFormat.JPEG, 90, bufferedOutputStream);
                                        bufferedOutputStream.flush();
                                        bufferedOutputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } finally {
                                        // Runs in finally, so the dialog appears whether or not
                                        // the write succeeded. The isShowing check avoids showing
                                        // it a second time.
                                        if (bottomDialog != null && !bottomDialog.isShowing()) {
                                            bottomDialog.show();
                                        }
                                    }
                                }
                            });

                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Logs every call, including empty or invalid ones.
            LogUtils.e("jsonParams"+jsonParams);
        }

        @JavascriptInterface
         public void pop(){
            new Handler(getMainLooper()).post(()->{
                // back() steps back through the page's history. If there is no history left, the
                // activity closes.
                if (!getAgentWeb().back()) {
                    finish();
                }
            });
        }
    }
}
