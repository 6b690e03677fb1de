/*
 * Common base for the app's fragments. On view creation it binds views with ButterKnife and pushes
 * a chosen view below the notch or status bar, then calls the subclass's initialize. It also
 * bundles helpers: stored login and home values read through SpUtils, one reusable loading dialog,
 * toasts cancelled when the view is destroyed, a sticky broadcast that refreshes the home-screen
 * grid widget, and lookup of the matching resource in the active skin. mContext is set in onAttach
 * and is read by the preference, token and toast helpers, so those need the fragment to be
 * attached.
 */
package com.zenvanor.ssy.ui.base;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.network.inters.OnRequestAccessTokenCallback;
import com.zenvanor.ssy.ui.deskwidget.Constant;
import com.zenvanor.ssy.ui.deskwidget.GridWidgetProvider;
import com.zenvanor.ssy.ui.widgets.loadingdialog.LoadingDialog;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.wcl.notchfit.NotchFit;
import com.wcl.notchfit.args.NotchScreenType;
import com.wcl.notchfit.utils.SizeUtils;

import skin.support.content.res.SkinCompatResources;

public abstract class BaseFragment extends BaseLazyFragment {
    /**
     * Equal to 0x01000000. refreshWidget sets it as the entire flag set of the refresh intent.
     */
    public static final int FLAG_RECEIVER_INCLUDE_BACKGROUND = 16777216;
    private Unbinder mUnbinder;
    public Context mContext;

    private Toast mToast = null;
    private LoadingDialog mLoading = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound before initialize runs so subclasses can use their bound fields there.
        mUnbinder = ButterKnife.bind(this, view);
        NotchFit.fit(getActivity(), NotchScreenType.CUSTOM, property -> {
            // Uses the notch height when the screen has one, otherwise the status bar height.
            int notchHeight = property.isNotchEnable() ? property.getNotchHeight() : SizeUtils.getStatusBarHeight(IApplication.APP_CONTEXT);
            int statusBarHeight = DimenUtils.dip2px(IApplication.APP_CONTEXT, 25);
            // Sets a floor of 25 dip. For example, on a density of 3.0 a reported height of 72 px
            // is raised to 75 px.
            if (notchHeight < statusBarHeight)
                notchHeight = statusBarHeight;
            onNotch(notchHeight);
            View fitView = getNotchFitView();
            // The context check skips the adjustment if the fragment is detached when the callback
            // arrives. The cast requires the view's layout params to support margins.
            if (fitView != null && getContext() != null) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fitView.getLayoutParams();
                lp.topMargin = notchHeight;
                fitView.requestLayout();
            }
        });
        // initialize runs before super.onViewCreated, so subclass setup is done before
        // BaseLazyFragment fires its first-visible callback.
        initialize();
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract View getNotchFitView();

    protected abstract void initialize();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any toast still showing so it does not outlive the view.
        dismissToast();
    }

    public void dismissToast() {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = null;
    }

    public void onNotch(int notchHeight) {
    }

    protected int getHomeId() {
        // Returns -1 when no home id has been stored.
        return SpUtils.getInstance(mContext).getInt("home_id_key", -1);
    }

    protected String getUUID() {
        return SpUtils.getInstance(mContext).getString("login_uuid_key", null);
    }

    public String getPhone() {
        return SpUtils.getInstance(mContext).getString("login_phone_key", null);
    }

    protected String getIOTId() {
        return SpUtils.getInstance(mContext).getString("iot_id_key", null);
    }

    public boolean getIsManager() {
        return IApplication.isManager();
    }

    public void setIsManager(boolean isManager) {
        IApplication.setManager(isManager);
    }

    public void updateDeviceData(JSONObject attrDeviceData) {
        DeviceStateCache.getInstance().updateDeviceData(attrDeviceData);
    }

    public void getAccessToken(OnRequestAccessTokenCallback callback) {
        // The token is read synchronously and passed to the callback immediately. It is null if
        // none is stored.
        String token = SpUtils.getInstance(mContext).getString("login_access_token_key", null);
        if (callback != null) {
            callback.callback(token);
        }
    }

    protected void showLoading(Context context) {
        showLoading(context, "加载中");
    }

    protected void showLoading(Context context, String text) {
        // The dialog is created once, with the first context passed, and then reused. Later calls
        // only update its text and show it again. dismissLoading discards it, so the next call
        // builds a new one.
        if (mLoading == null) {
            mLoading = new LoadingDialog(context);
        }
        mLoading.setCancelable(true)
                .setCancelableOutSide(false)
                .setLoadingText(text)
                .show();
    }

    protected void dismissLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
        mLoading = null;
    }

    protected void showCenterToast(String text) {
        showCenterToast(text, Toast.LENGTH_SHORT);
    }

    protected void showCenterToast(String text, int length) {
        // Uses the application context so the toast does not hold on to the activity. Only the
        // latest toast is stored, so dismissToast cancels just that one.
        mToast = Toast.makeText(mContext.getApplicationContext(), text, length);
        mToast.show();
    }

    protected void showBottomToast(String text) {
        showBottomToast(text, Toast.LENGTH_LONG);
    }

    protected void showBottomToast(String text, int length) {
        // Same as showCenterToast apart from the default length: long here, short there.
        mToast = Toast.makeText(mContext.getApplicationContext(), text, length);
        mToast.show();
    }

    protected void refreshWidget() {
        //发送通知刷新widget
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(IApplication.APP_CONTEXT);
        // Collects the ids of every placed GridWidgetProvider widget and sends them with the
        // refresh action as a sticky broadcast from the application context.
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(IApplication.APP_CONTEXT, GridWidgetProvider.class));
        Intent intent = new Intent();
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        intent.setAction(Constant.WIDGET_FRESH_ACTION);
        intent.setFlags(FLAG_RECEIVER_INCLUDE_BACKGROUND);
        IApplication.APP_CONTEXT.sendStickyBroadcast(intent);
    }

    public int getCustomSkinResource(final int oldSkinId) {
        // Takes the name and type of an app resource, such as a color entry, and looks up the same
        // name and type in the active skin package.
        String skinResName = IApplication.APP_CONTEXT.getResources().getResourceEntryName(oldSkinId);
        String skinResType = IApplication.APP_CONTEXT.getResources().getResourceTypeName(oldSkinId);

        String pkgName = SkinCompatResources.getInstance().getSkinPkgName();
        Resources resources = SkinCompatResources.getInstance().getSkinResources();
        int resId = 0;
        // Returns 0 when no skin resources are loaded or the skin has no match, since
        // getIdentifier also returns 0 when nothing is found.
        if (resources != null) {
            resId = resources.getIdentifier(skinResName, skinResType, pkgName);
        }
        return resId;
    }
}
