// Stands in for AgentWeb 4.x (com.just.agentweb), which the registry does not serve, over the
// platform android.webkit.WebView: the builder puts a WebView (the one given, or a new one) into the
// parent with the given clients and settings, and AgentWeb hands the page's loader, JS bridge,
// JS calls, back navigation and lifecycle to that WebView. The progress indicator, error page,
// middlewares, URL interception and security check of the real library are not reproduced; what
// the app hands them is accepted and left unused.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Wraps one platform WebView: the builder sets its clients and settings and adds it to the parent,
 * and each accessor object acts directly on that same WebView.
 */
public class AgentWeb {
    private final WebView webView;
    private final IAgentWebSettings agentWebSettings;

    private AgentWeb(WebView webView, IAgentWebSettings agentWebSettings) {
        this.webView = webView;
        this.agentWebSettings = agentWebSettings;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public IAgentWebSettings getAgentWebSettings() {
        return agentWebSettings;
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public class UrlLoader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        public void reload() {
            webView.reload();
        }
    }

    public class JsInterfaceHolder {
        public void addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
        }
    }

    public class JsAccessEntrace {
        /** Runs the given script, e.g. "toggle()", in the page. */
        public void quickCallJs(String js) {
            webView.evaluateJavascript(js, null);
        }
    }

    public class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            if (webView.getParent() != null) ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }

    public enum SecurityType {
        STRICT_CHECK
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private WebView webView;
        private IAgentWebSettings agentWebSettings;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * Ignored in this stub, so no progress bar appears, whereas AgentWeb draws a progress
         * indicator of this colour and height.
         */
        public AgentBuilder useDefaultIndicator(int color, int height) {
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public AgentBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout webLayout) {
            return this;
        }

        public AgentBuilder setAgentWebUIController(AgentWebUIControllerImplBase agentWebUIController) {
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            return this;
        }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middlewareWebChromeBase) {
            return this;
        }

        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase middlewareWebClientBase) {
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings agentWebSettings) {
            this.agentWebSettings = agentWebSettings;
            return this;
        }

        /**
         * Ignored here, so no error layout replaces a failed page, unlike AgentWeb, which shows
         * this layout on a main-frame error.
         */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView view = webView != null ? webView : new WebView(activity);
            if (webChromeClient != null) view.setWebChromeClient(webChromeClient);
            if (webViewClient != null) view.setWebViewClient(webViewClient);
            IAgentWebSettings settings = agentWebSettings != null ? agentWebSettings : AgentWebSettingsImpl.getInstance();
            settings.toSetting(view);
            parent.addView(view, layoutParams);
            return new PreAgentWeb(new AgentWeb(view, settings));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
