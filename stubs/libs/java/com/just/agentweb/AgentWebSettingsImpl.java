// Stands in for AgentWeb's AgentWebSettingsImpl (not served): a fresh settings object per page; it
// turns on DOM storage for the WebView it is bound to and gives back that WebView's settings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class AgentWebSettingsImpl implements IAgentWebSettings {
    private WebSettings webSettings;

    public static AgentWebSettingsImpl getInstance() {
        return new AgentWebSettingsImpl();
    }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }
}
