/*
 * Hosts a web page in an activity by building one AgentWeb instance from overridable hook methods
 * and loading the URL the subclass supplies. Subclasses must give the parent view group, the URL
 * and a title sink. Most other hooks return null or a plain default unless overridden. Page titles
 * flow from the chrome client to setTitleChild. Key events and pause, resume and destroy calls are
 * then forwarded to the built instance, each guarded for the case where it does not exist yet.
 */
package com.zenvanor.ssy.ui.base;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.utils.DimenUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;

import skin.support.content.res.SkinCompatResources;

public abstract class BaseAgentWebActivity extends BaseActivity {
    /**
     * Assigned by buildAgentWeb and null before that, which is why the key and lifecycle handlers
     * check it first.
     */
    public AgentWeb mAgentWeb;
    /**
     * Created on first use by getErrorLayoutEntity and kept, so later calls return the same object
     * a subclass may have configured.
     */
    private ErrorLayoutEntity mErrorLayoutEntity;
    private AgentWebUIControllerImplBase mAgentWebUIController;
    /**
     * Overwritten on every getMiddleWareWebClient call, so it holds the instance most recently
     * handed to the builder.
     */
    private MiddlewareWebClientBase mMiddleWareWebClient;
    private MiddlewareWebChromeBase mMiddleWareWebChrome;

    @Override
    protected void initialize() {
        buildAgentWeb();
    }

    protected void setTitle(WebView webVi, String title) {
    }

    protected abstract void setTitleChild(String title);

    protected abstract ViewGroup getAgentWebParent();

    protected int getIndicatorColor() {
        // Read through the skin library so the progress bar follows the active skin's common
        // color.
        return SkinCompatResources.getColor(this, R.color.common);
    }

    protected int getIndicatorHeight() {
        // Half a dip converted to pixels for the current screen, so the bar stays a hairline
        // across densities.
        return DimenUtils.dip2px(this, 0.5f);
    }

    /**
     * Each builder step takes the value of one hook, so overrides must be ready before this runs.
     * The chain ends in ready().go(getUrl()), which starts loading at once, so getAgentWebParent
     * and getUrl must already return usable values.
     */
    protected void buildAgentWeb() {
        ErrorLayoutEntity errorLayoutEntity = getErrorLayoutEntity();
        // -1 by -1 is MATCH_PARENT in both directions, so the web view fills the parent.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(getAgentWebParent(), new ViewGroup.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())//设置进度条颜色与高度
                .setWebChromeClient(getWebChromeClient())
                .setWebViewClient(getWebViewClient())
                .setWebView(getWebView())//WebView载体
                .setPermissionInterceptor(getPermissionInterceptor())//权限拦截
                .setWebLayout(getWebLayout())// WebLayout
                .setAgentWebUIController(getAgentWebUIController())//UI交互处理
                .interceptUnkownUrl()//拦截找不到相关页面的Scheme
                .setOpenOtherPageWays(getOpenOtherAppWay())// OpenOtherPageWays 枚举 DISALLOW 禁止打开其他应用页面 默认 ASK 弹窗询问 ， ALLOW 直接打开
                .useMiddlewareWebChrome(getMiddleWareWebChrome())
                .useMiddlewareWebClient(getMiddleWareWebClient())
                .setAgentWebWebSettings(getAgentWebSettings())
                .setMainFrameErrorView(errorLayoutEntity.layoutRes, errorLayoutEntity.reloadId)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()//创建AgentWeb
                .ready()
                .go(getUrl());
        // JavaScript is switched on through the built instance's settings after the load call has
        // been issued.
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
    }

    /**
     * @return IAgentWebSettings
     */
    public IAgentWebSettings getAgentWebSettings() {
        return AgentWebSettingsImpl.getInstance();
    }

    protected AgentWeb getAgentWeb() {
        return mAgentWeb;
    }

    protected WebViewClient getWebViewClient() {
        // Only defers to the platform behaviour; override to act when a page finishes loading.
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        };
    }

    protected WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles and the literal title "iot" are skipped, so the subclass keeps its
                // previous title. For example, a page titled "iot" never reaches setTitleChild.
                if (!TextUtils.isEmpty(title) && !"iot".equals(title)) {
                    BaseAgentWebActivity.this.setTitleChild(title);
                }
            }
        };

    }

    protected DownloadListener getDownloadListener() {
        return null;
    }

    public DefaultWebClient.OpenOtherPageWays getOpenOtherAppWay() {
        return null;
    }

    public AgentWebUIControllerImplBase getAgentWebUIController() {
        return null;
    }

    protected abstract String getUrl();

    protected IWebLayout getWebLayout() {
        return null;
    }

    /**
     * AgentWeb 优势在于定制化 ，如果你想使用的webview是自带的Webview，那么可以复写这个方法返回。
     *
     * @return WebView
     */
    protected WebView getWebView() {
        return null;
    }

    protected PermissionInterceptor getPermissionInterceptor() {
        return null;
    }

    protected ErrorLayoutEntity getErrorLayoutEntity() {
        // Defaults to the agentweb_error_page layout with reloadId 0 unless a subclass changes
        // them through the setters.
        if (this.mErrorLayoutEntity == null)
            this.mErrorLayoutEntity = new ErrorLayoutEntity();
        return this.mErrorLayoutEntity;
    }

    /**
     * @return MiddlewareWebChromeBase
     */
    protected MiddlewareWebChromeBase getMiddleWareWebChrome() {
        // Each call builds a fresh, empty middleware and stores it, replacing the previous one.
        return this.mMiddleWareWebChrome = new MiddlewareWebChromeBase() {
        };
    }

    /**
     * 攔截事件
     *
     * @return MiddlewareWebClientBase
     */
    protected MiddlewareWebClientBase getMiddleWareWebClient() {
        return this.mMiddleWareWebClient = new MiddlewareWebClientBase() {
        };
    }

    /**
     * @param keyCode
     * @param event
     * @return true:handle key event  false : no handle much .
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, for example to handle back within the page. Only keys it
        // does not consume reach the activity's default handling.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            // The web view is paused before the activity's own pause handling runs.
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            // The web view is torn down before the activity's own destroy handling, while the
            // activity is still intact.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Holds the layout shown on a main-frame load error and the id of the reload view inside it.
     * buildAgentWeb reads both private fields directly, which the enclosing class is allowed to
     * do.
     */
    protected static class ErrorLayoutEntity {
        private int reloadId;
        private int layoutRes = R.layout.agentweb_error_page;

        public ErrorLayoutEntity() {
        }

        public void setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public void setReloadId(int reloadId) {
            this.reloadId = reloadId;
        }
    }
}
