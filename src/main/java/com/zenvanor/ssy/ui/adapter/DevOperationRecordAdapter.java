/*
 * Renders device message records from JSON objects in one of two layouts chosen by messageType.
 * Value 2 gives a reminder card with a label, an HTML message, a time, image saving and a call
 * button; any other value gives a timeline row with a dot and connector lines. For a row with a
 * non-empty deviceId, getOperationDesc builds the description from a device-name prefix and a
 * status word picked from subType and status. getAirInternalName finds the prefix in the list
 * given to setDevices, or else uses the name given to setDeviceName. The setters should run before
 * binding, since convert reads the fields they set.
 */
package com.zenvanor.ssy.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.YearReportWebActivity;
import com.zenvanor.ssy.ui.activity.scene.SceneDeviceHelper;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.BitmapUtil;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StringUtils;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class DevOperationRecordAdapter extends CommonAdapter<JSONObject> {
    private Context mContext;
    /**
     * Fallback prefix for the description when no entry in devices matches the record.
     */
    private String mDeviceName;
    /**
     * Chooses the layout in convert: 2 gives the reminder card, 0 the timeline with device state
     * shown, and any other value the timeline without it.
     */
    private int messageType;
    /**
     * List searched by getAirInternalName. It has to be set before any row with a deviceId is
     * bound, because the loop iterates it directly.
     */
    private List<JSONObject> devices;

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setDevices(List<JSONObject> devices) {
        this.devices = devices;
    }

    /**
     * Returns the deviceName of the first entry whose iotId equals the record's deviceId, whose
     * subIotId equals its subDevId and whose endpoint equals its endpoint. A missing key or a
     * mismatch moves on to the next entry. With no full match, mDeviceName is returned.
     */
    private String getAirInternalName(JSONObject datas) {
        for (JSONObject jsonObject : devices) {
            /*
            * 内层设备信息:
            * iotId与iotId相同
            * subIotId与subDevId相同
            * endpoint与endpoint相同
            * */
            if (!jsonObject.getString("iotId").equals(datas.getString("deviceId"))) {
                continue;
            }
            if (!jsonObject.containsKey("subIotId")) {
                continue;
            }
            if (!datas.containsKey("subDevId")) {
                continue;
            }
            // A subIotId key that is present but holds null is skipped here, before equals is
            // called on it.
            if (jsonObject.getString("subIotId") == null) {
                continue;
            }
            if (!jsonObject.getString("subIotId").equals(datas.getString("subDevId"))) {
                continue;
            }
            if (!datas.containsKey("endpoint")) {
                continue;
            }
            if (!jsonObject.containsKey("endpoint")) {
                continue;
            }
            // The stored endpoint is read as an int and turned back into text before comparing. So
            // stored 3 matches a record endpoint "3" but not "03".
            int endpoint = jsonObject.getIntValue("endpoint");
            String msgEndpoint = datas.getString("endpoint");
            if (msgEndpoint == null || !msgEndpoint.equals(String.valueOf(endpoint))) {
                continue;
            }
            //这里返回的是内层的名称
            return jsonObject.getString("deviceName");
        }
        /*
        * 如果发现找不到,即表示本条desc
        * 是外层的名称(可能为空)
        * */
        return mDeviceName;
    }

    public DevOperationRecordAdapter(Context context, List<JSONObject> datas, int itemViewId) {
        super(context, datas, itemViewId);
        this.mContext = context;
    }

    public void setDeviceName(String deviceName) {
        this.mDeviceName = deviceName;
    }

    public void convert(final int position, int itemCount, CommonViewHolder holder, JSONObject datas) {
        LinearLayout mBottomBox = holder.getView(R.id.item_devoper_bottom_box);
        TextView mTvDesc = holder.getView(R.id.item_devoper_desc);
        TextView mTvName = holder.getView(R.id.item_devoper_name);
        TextView mTvTime = holder.getView(R.id.item_devoper_time);
        View mViewLineT = holder.getView(R.id.item_devoper_line_top);
        View mViewLineDot = holder.getView(R.id.item_devoper_line_dot);
        View mViewLineB = holder.getView(R.id.item_devoper_line_bottom);
        TextView mTvDeviceState = holder.getView(R.id.tv_device_state);
        LinearLayout mLayoutServerRemain = holder.getView(R.id.ll_server_remain);
        TextView mTimerServerRemain = holder.getView(R.id.tv_timer_server_remain);
        TextView mMessageServerRemain = holder.getView(R.id.tv_message_server_remain);
        ImageView mIvServerRemain = holder.getView(R.id.iv_server_remain);
        LinearLayout rl_erweima = holder.getView(R.id.rl_erweima);
        LinearLayout ll_call = holder.getView(R.id.ll_call);
        LinearLayout ll_content = holder.getView(R.id.ll_content);
        TextView mTvRemindType = holder.getView(R.id.tv_remindType);
        RelativeLayout mLayoutRemindType = holder.getView(R.id.rl_remindType);

        String times = datas.getString("time");
        String status = datas.getString("status");
        String subType = datas.getString("subType");
        String typeDeviceId = datas.getString("subDevId");
        String remindType = datas.getString("remindType");
        // The message falls back to empty text. The literal four-character sequence
        // backslash-r-backslash-n is turned into <br>, so Html.fromHtml later renders it as a line
        // break.
        String message = StringUtils.parseString(datas.getString("message"), "");
        message = message.replace("\\r\\n", "<br>");
        // The type derived from the sub-device id drives the analytics events, the rl_erweima box
        // and the label tracking in the reminder layout.
        String type = SceneDeviceHelper.findTypeFromSubIotId(typeDeviceId);

        mTvTime.setText(times);
        // The description is built only when deviceId is non-empty. Otherwise it is cleared, so
        // the view never shows text left over from an earlier record.
        if (!TextUtils.isEmpty(datas.getString("deviceId"))) {
            mTvDesc.setText(getOperationDesc(datas));
        } else {
            mTvDesc.setText("");
        }

        if (datas.getString("operate") != null) {
            mTvName.setText("操作账号：" + datas.getString("operate"));
        } else {
            mTvName.setText("");
        }

        // Reminder layout: the timeline box is hidden and the reminder card is shown. The four
        // type checks only record analytics event 298 through BuryPointManager, each with its own
        // label.
        if (messageType == 2) {
            if (type.equals("Op")) {//中央空调控制器
                BuryPointManager.getInstance().insertPoint(298, "", "", "", "中央空调控制器服务提醒");
            }
            if (type.equals("Acw")) {//安吉尔净水器
                BuryPointManager.getInstance().insertPoint(298, "", "", "", "安吉尔净水器器服务提醒");
            }
            if (type.equals("Gm")) {//果麦新风
                BuryPointManager.getInstance().insertPoint(298, "", "", "", "果麦新风服务提醒");
            }
            if (type.equals("Rt")) {//智能温控阀
                BuryPointManager.getInstance().insertPoint(298, "", "", "", "智能温控阀服务提醒");
            }
            mBottomBox.setVisibility(View.GONE);
            mLayoutServerRemain.setVisibility(View.VISIBLE);
            mTimerServerRemain.setVisibility(View.VISIBLE);
            // The rl_erweima box is shown for these eight type codes only and is hidden for any
            // other type.
            if (type.equals("Op") || type.equals("Co") || type.equals("Lvs") || type.equals("Lfa") || type.equals("Lfc") || type.equals("Lbc") || type.equals("Lyb") || type.equals("Bc")) {
                rl_erweima.setVisibility(View.VISIBLE);
            } else {
                rl_erweima.setVisibility(View.GONE);
            }
            // A tap opens the report page only when remindType contains "采暖报告". The URL appends
            // homeId from SpUtils key "home_id_key", left empty when the stored value is the -1
            // default, and the app UUID. For example, link L with id 12 and uuid U gives
            // L?homeId=12&uuid=U.
            mLayoutServerRemain.setOnClickListener(v -> {
                if (null != remindType && remindType.contains("采暖报告")) {
                    int idInt = SpUtils.getInstance(mContext).getInt("home_id_key", -1);
                    YearReportWebActivity.skipActivity(getContext(),"采暖报告",  datas.getString("linkUrl") + "?homeId=" + (idInt == -1 ? "" : idInt) + "&uuid=" + IApplication.getUUID());
                }
            });
            // An empty or null remindType hides the label. Otherwise the text picks its background
            // through getLabelBgByTxt, and type "Og" also records event 299.
            if (TextUtils.isEmpty(remindType)) {
                mLayoutRemindType.setVisibility(View.GONE);
            } else {
                mLayoutRemindType.setVisibility(View.VISIBLE);
                mTvRemindType.setText(remindType);
                int labelBg = getLabelBgByTxt(remindType);
                mTvRemindType.setBackgroundResource(labelBg);
                if (type.equals("Og")) {
                    //温度超标提醒和PM2.5超标提醒
                    BuryPointManager.getInstance().insertPoint(299, "", "", "", "温度超标提醒和PM2.5超标提醒");
                }
            }
            mMessageServerRemain.setText(Html.fromHtml(message));
            mTimerServerRemain.setText(times);
            // A long press opens a sheet with two items. Only item 0 turns the drawable currently
            // shown into a bitmap and saves it; item 1 just closes the sheet. Returning true
            // consumes the long press.
            mIvServerRemain.setOnLongClickListener(v -> {
                final ActionSheetDialog dialog = new ActionSheetDialog(mContext, new String[]{"保存", "取消"}, null);
                dialog.title("是否保存到本地").titleBgColor(Color.WHITE).titleTextSize_SP(14.5f).lvBgColor(Color.WHITE).show();
                dialog.setOnOperItemClickL((parent, view, position1, id) -> {
                    dialog.dismiss();
                    if (position1 == 0) {
                        Drawable drawable = mIvServerRemain.getDrawable();
                        Bitmap bitmap = BitmapUtil.drawableToBitmap(drawable);
                        savePicture(bitmap);
                    }
                });
                return true;
            });
            // The call button requires mContext to be an Activity, and confirDia further casts it
            // to BaseActivity.
            ll_call.setOnClickListener(v -> confirDia((Activity) mContext));
        } else {
            // Timeline layout: the device-state text shows only when messageType is 0. The
            // reminder views are hidden so that a holder earlier bound as a reminder card does not
            // keep them.
            if (messageType == 0) {
                mTvDeviceState.setVisibility(View.VISIBLE);
            } else {
                mTvDeviceState.setVisibility(View.GONE);
            }

            mLayoutServerRemain.setVisibility(View.GONE);
            mTimerServerRemain.setVisibility(View.GONE);


            // The first row gets the large dot and no top line, and whichever row is last hides
            // its bottom line. With itemCount 1, position 0 is both first and last, so neither
            // line shows.
            if (position == 0) {
                setDotStatus(true, mViewLineDot);
                mBottomBox.setVisibility(View.VISIBLE);
                mViewLineT.setVisibility(View.INVISIBLE);
                if (position == itemCount - 1) {
                    mViewLineB.setVisibility(View.INVISIBLE);
                } else {
                    mViewLineB.setVisibility(View.VISIBLE);
                }
            } else {
                setDotStatus(false, mViewLineDot);
                mViewLineT.setVisibility(View.VISIBLE);
                if (position == itemCount - 1) {
                    mViewLineB.setVisibility(View.INVISIBLE);
                } else {
                    mViewLineB.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shows a two-button dialog with the phone number, and the second button calls it through
     * Presenter; the first button's action is empty. The number comes from the active skin when
     * getCustomSkinResource returns a non-zero id, otherwise from R.string.telephone.
     */
    private void confirDia(Activity activity) {
        BaseActivity baseActivity = (BaseActivity) activity;
        int resId = baseActivity.getCustomSkinResource(R.string.telephone);
        String mTelString = resId == 0 ? baseActivity.getString(R.string.telephone)
                : SkinCompatResources.getInstance().getSkinResources().getString(resId);
        IOTDialog.showTwoBtnDialog(activity, null, mTelString, "取消", "呼叫", () -> {
            }, () ->
                Presenter.getInstance().callPhone((BaseActivity) activity , mTelString));
    }

    /**
     * 获取服务提醒类型的标签背景
     * @param txt
     * @return
     */
    private int getLabelBgByTxt(String txt){
        // Exact matches of "滤芯提醒" or "PM2.5超标" get the red label, and any text containing "室外空气优"
        // gets green. Everything else, including null, gets yellow.
        if ("滤芯提醒".equals(txt) || "PM2.5超标".equals(txt)) {
            return R.drawable.message_red_label;
        }
        if (null != txt && txt.contains("室外空气优")) return R.drawable.message_green_label;
        return R.drawable.message_yellow_label;
    }

    /**
     * 保存图片
     *
     * @param bitmap
     */
    private void savePicture(Bitmap bitmap) {
        // Shows a short toast reporting whether saveImageToGallery returned true.
        if (BitmapUtil.saveImageToGallery(mContext, bitmap)) {
            Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the device-name prefix followed by a status word. subType is tested first and then
     * status, and combinations that match nothing give an empty word: subType "06" with status "5"
     * yields only the name.
     */
    private String getOperationDesc(JSONObject datas) {
        String operDesc = "";
        String hostDevAppendDesc = getAirInternalName(datas);
        String status = datas.getString("status");
        String subType = datas.getString("subType");
        // For subType "80", status 1 to 3 reads as closed and 98 or 99 as open. Any other status,
        // including null, reads as half open (半开), for example status "50".
        if ("80".equals(subType)) {
            if ("1".equals(status) || "2".equals(status) || "3".equals(status)) {
                operDesc = "关闭";
            } else if ("99".equals(status) || "98".equals(status)) {
                operDesc = "打开";
            } else {
                operDesc = "半开";
            }
        } else if ("06".equals(subType)) {
            if ("0".equals(status)) {
                operDesc = "正常";
            } else if ("1".equals(status)) {
                operDesc = "监测到漏水";
            }
        } else if ("09".equals(subType)) {
            if ("0".equals(status)) {
                operDesc = "正常";
            } else if ("1".equals(status)) {
                operDesc = "监测到煤气泄漏";
            }
        } else if ("Bg".equals(subType)) {//电子汇锁
            if ("0".equals(status)) {
                operDesc = "上锁";
            } else if ("1".equals(status)) {
                operDesc = "解锁";
            }
        } else if (DeviceUtils.isBodySensor(subType)) {//人体热释感 人体雷达
            if ("0".equals(status)) {
                operDesc = "无人移动";
            } else if ("1".equals(status)) {
                operDesc = "有人移动";
            }
        } else {
            // Default group: status 0 and 1 map to closed and open for every remaining subType.
            // Higher statuses depend on the capability flags computed below.
            if ("0".equals(status)) {
                operDesc = "关闭";
            } else if ("1".equals(status)) {
                operDesc = "打开";
            } else {
                boolean needAtmosOper = DeviceUtils.isAir(subType);//控制温湿度
                boolean needSmartModeInListView = DeviceUtils.needSmartModeInListView(subType);//支持智能模式的新协议设备
                boolean gmNeedAirOper = "Gm".equals(subType);//果麦新风是否控制空气//单独具备气体参数
                boolean lvs = "Lvs".equals(subType);//乐维舒智能水浸监测仪
                boolean lfc = "Lfc".equals(subType);//乐维舒智能可燃性气体检测仪
                boolean lfa = "Lfa".equals(subType);//乐维舒智能甲醛
                // gmNeedAirOper is widened to cover Lvs, Lfc and Lfa as well, so all four share
                // the smart-air wording.
                if (lvs || gmNeedAirOper || lfc || lfa) {
                    gmNeedAirOper = true;
                } else {
                    gmNeedAirOper = false;
                }
                boolean noSubTypeFit = "Lct".equals(subType) || "Lyk".equals(subType)//智能插座、语控插座、语音盒子、语音排插
                        || "Lyg".equals(subType) || "Lyt".equals(subType);//智能遥控器、语音升降
                // For status 2 and 3 each later matching check overwrites the earlier text.
                // Precedence is therefore noSubTypeFit, then needAtmosOper, then gmNeedAirOper,
                // then the smart-mode wording. For example, "Lbc" with smart mode and status "2"
                // gives "定时开关机打开" unless a later flag also holds.
                if ("2".equals(status)) {//自动
                    operDesc = "";
                    if (needSmartModeInListView) {
                        operDesc = "我的舒适温度打开";
                        if ("Bc".equals(subType) || "Lbc".equals(subType) || "Lyb".equals(subType)) {
                            operDesc = "定时开关机打开";
                        }
                    }
                    if (gmNeedAirOper) {
                        operDesc = "智能空气打开";
                    }
                    if (needAtmosOper) {
                        operDesc = "睡眠模式打开";
                    }
                    if (noSubTypeFit) {
                        operDesc = "我的舒适温度打开";
                    }
                } else if ("3".equals(status)) {//我的舒适温度
                    operDesc = "";
                    operDesc = needSmartModeInListView ? "我的舒适温度关闭" : operDesc;
                    if (needSmartModeInListView && ("Bc".equals(subType) || "Lbc".equals(subType) || "Lyb".equals(subType))) {
                        operDesc = "定时开关机关闭";
                    }
                    if (gmNeedAirOper) {
                        operDesc = "智能空气关闭";
                    }
                    if (needAtmosOper) {
                        operDesc = "睡眠模式关闭";
                    }
                    if (noSubTypeFit) {
                        operDesc = "我的舒适温度关闭";
                    }
                } else if ("4".equals(status)) {//睡眠模式
                    // Statuses 4 and 5 produce text only for the noSubTypeFit codes; every other
                    // subType gets an empty word.
                    operDesc = "";
                    if (noSubTypeFit) {
                        operDesc = "睡眠模式打开";
                    }

                } else if ("5".equals(status)) {//舒适温度
                    operDesc = "";
                    if (noSubTypeFit) {
                        operDesc = "睡眠模式关闭";
                    }
                }
            }
        }

        // No separator is added, so name "A" with word "打开" gives "A打开".
        return hostDevAppendDesc + operDesc;
    }

    /**
     * The first row's dot is set to 18dp square with the image dot, and every other row's to 8dp
     * with the grey drawable. The cast requires the dot's parent to be a LinearLayout.
     */
    private void setDotStatus(boolean isFirst, View viewDot) {
        LinearLayout.LayoutParams lp;
        if (isFirst) {
            lp = (LinearLayout.LayoutParams) viewDot.getLayoutParams();
            lp.width = DimenUtils.dip2px(mContext, 18);
            lp.height = DimenUtils.dip2px(mContext, 18);
            viewDot.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_dev_oper_dot));
        } else {
            lp = (LinearLayout.LayoutParams) viewDot.getLayoutParams();
            lp.width = DimenUtils.dip2px(mContext, 8);
            lp.height = DimenUtils.dip2px(mContext, 8);
            viewDot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dev_oper_dot_grey));
        }
    }

}
