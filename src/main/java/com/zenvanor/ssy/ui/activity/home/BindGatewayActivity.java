/*
 * Lets the user bind a gateway by its IoT id, which arrives prefilled from the launching intent.
 * Tapping the bind button first asks the server for the device's factory id and product key, then
 * chains straight into the bind request. The bind reply's isNew flag decides what replaces the id
 * form: either a home-name form, whose button re-posts the bind with a name, or the success panel.
 * factoryId and productKey are state shared across these callbacks. The lookup overwrites
 * factoryId, productKey chooses the failure text, and factoryId later chooses which preference key
 * keeps the id on exit.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.constant.DevType;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.OnXTextChangeListenerHolder;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.XEditText;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for the bind, create-home and success-back buttons; onClick tells
 * them apart by view identity.
 */
public class BindGatewayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view) View mNotchFitView;
    @BindView(R.id.gw_bind_container) LinearLayout mGwBindContainer;
    @BindView(R.id.gw_bind_series) XEditText mGwBindSeries;
    @BindView(R.id.gw_bind_btn) TextView mGwBindBtn;
    @BindView(R.id.create_home_container) LinearLayout mCreateHomeContainer;
    @BindView(R.id.create_home_name) XEditText mCreateHomeName;
    @BindView(R.id.create_home_btn) TextView mCreateHomeBtn;
    @BindView(R.id.success_tip_container) LinearLayout mSuccessTipContainer;
    @BindView(R.id.success_back_btn) TextView mSuccessBackBtn;
    @BindView(R.id.iv_ljk_gateway_reset)
    ImageView iv_ljk_gateway_reset;
    @BindView(R.id.tv_bind_content)
    TextView mBindContent;

    /**
     * Starts as the intent extra (-1 when absent), is replaced by the lookup reply, and is
     * compared against DevType factory ids only when the success panel is left.
     */
    private int factoryId;
    /**
     * Set only by the lookup reply: null before it, "" when the reply has no data object; the
     * value "LKM" switches bind failures to the reset instructions.
     */
    private String productKey;

    /**
     * Does nothing for a null context; the barcode travels as the "scan_result" extra and prefills
     * the id field.
     */
    public static void skipActivity(Context context, String barcode,int factoryId){
        if(context != null){
            Intent it = new Intent(context,BindGatewayActivity.class);
            it.putExtra("scan_result",barcode);
            it.putExtra("factoryId",factoryId);
            context.startActivity(it);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle("输入设备号", v -> finish());

        mGwBindBtn.setOnClickListener(this);
        mCreateHomeBtn.setOnClickListener(this);
        mSuccessBackBtn.setOnClickListener(this);

        String barcode = getIntent().getStringExtra("scan_result");

        // This default is only a fallback, because the success panel that reads factoryId is
        // reached only after checkGateWayType has overwritten it.
        factoryId = getIntent().getIntExtra("factoryId",-1);

        mGwBindSeries.setTextEx(barcode);
        // The text listener is attached afterwards and does not see this prefill, so the button's
        // first state is set by hand; a null or empty barcode leaves it disabled.
        mGwBindBtn.setEnabled(mGwBindSeries.length() > 0);

        // 网关输入监听
        OnXTextChangeListenerHolder listener = new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mGwBindBtn.setEnabled(mGwBindSeries.length() > 0);
            }
        };
        mGwBindSeries.setOnXTextChangeListener(listener);

        // 新家名称输入监听
        mCreateHomeName.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Only the home-name field gates the create button; the id field is not rechecked
                // here.
                mCreateHomeBtn.setEnabled(s.length() > 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending OkGo requests tagged with this activity when it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View view) {
        if (view == mGwBindBtn) {
            checkGateWayType();
        } else if (view == mCreateHomeBtn) {
            createNewHome();
        } else if (view == mSuccessBackBtn) {
            // Only the WULIAN and LINGKEMI factories store the id, each under its own key; a
            // factoryId of -1 from a lookup without data stores nothing.
            if(factoryId  == DevType.FacrotyId.WULIAN){
                SpUtils.getInstance(this).setString("iot_id_key",mGwBindSeries.getTextTrimmed());
            }

            if(factoryId  == DevType.FacrotyId.LINGKEMI){
                SpUtils.getInstance(this).setString("lkm_iot_id_key",mGwBindSeries.getTextTrimmed());
            }

            MainActivity.skipActivity(this,0);
            // The refresh is signalled twice: an EventBus event for current subscribers and the
            // static flag for code that checks it later.
            EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
            IApplication.isNeedRefreshHome = true;
            finish();
        }
    }

    /**
     * 网关的厂商
     *
     * 新增IOT设备反获取类型
     */
    private void checkGateWayType() {
        // Posts the trimmed id to deviceInfoByIotId; on code 200 it reads data.factoryId and
        // data.productKey and calls bindGateway, otherwise it shows a fixed failure toast.
        String input = mGwBindSeries.getTextTrimmed();
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", input);

        showLoading("请稍候");
        HttpApi.post(this, "https://iot.example/api/user/device/deviceInfoByIotId", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject obj = JSON.parseObject(response.body());
                // A body that does not parse to a JSON object, or any code other than 200, takes
                // the failure branch.
                if (obj != null && obj.getIntValue("code") == 200) {
                    JSONObject result = obj.getJSONObject("data");
                    // A missing data object yields factoryId -1 and productKey "", so neither
                    // preference key is written later and the LKM text is not used.
                    factoryId = result != null ? result.getIntValue("factoryId") : -1;
                    productKey = result != null ? result.getString("productKey") : "";
                    // The loading indicator stays up here; bindGateway shows it again, and its own
                    // callbacks dismiss it.
                    bindGateway();
                } else {
                    String msg = obj != null ? obj.getString("message") : null;
                    showCenterToast("添加失败");
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("请求异常，请重试！");
            }
        });
    }

    /**
     * 绑定网关
     */
    private void bindGateway() {
        // Sends uuid and the trimmed id, and adds homeId only when getHomeId() returns something
        // other than -1; code 200 swaps panels, any other code shows the server message.
        String input = mGwBindSeries.getTextTrimmed();
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", getUUID());
        params.put("iotId", input);
        int homeId = getHomeId();
        if(homeId != -1){
            params.put("homeId",homeId);
        }

        showLoading("请稍候");
        HttpApi.post(this, "https://iot.example/api/user/device/bind", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject obj = JSON.parseObject(response.body());
                // An unparsable body is reported as a wrong gateway number or password, and the
                // form stays visible.
                if (obj == null) {
                    showCenterToast("请输入正确的网关号或密码");
                    return;
                }

                if (obj.getIntValue("code") == 200) {
                    JSONObject result = obj.getJSONObject("data");
                    // A missing data object counts as isNew false, so the success panel is shown
                    // directly.
                    boolean isNew = result != null ? result.getBooleanValue("isNew") : false;

                    // Both branches hide the id form; isNew true leads to the home-name form,
                    // whose button calls createNewHome.
                    if (isNew) {
                        mGwBindContainer.setVisibility(View.GONE);
                        mCreateHomeContainer.setVisibility(View.VISIBLE);
                    } else {
                        mGwBindContainer.setVisibility(View.GONE);
                        mSuccessTipContainer.setVisibility(View.VISIBLE);
                    }

                    // Posted as soon as the bind succeeds, before any new home is named.
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                    IApplication.isNeedRefreshHome = true;

                } else {

                    String msg = obj.getString("message");
                    showCenterToast(msg);

                    // For product key "LKM" the message is extended with reset steps and the reset
                    // image is shown; other keys show the bare message.
                    if ("LKM".equals(productKey)) {
                        String hits = msg+",按上图所示即可解除绑定\n1、确认联网指示灯长亮；\n2、长按复位键5秒；\n3、解除绑定后再点击“去绑定”。";
                        iv_ljk_gateway_reset.setVisibility(View.VISIBLE);
                        //部分字体设置颜色
                        SpannableString spanString = new SpannableString(hits);
                        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(BindGatewayActivity.this,R.color.red));
                        // Colors offsets 5 up to (not including) 16 of the combined text, which
                        // starts with the server message.
                        spanString.setSpan(span, 5, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        mBindContent.setText(spanString);
                    } else {
                        mBindContent.setText(msg);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("请求异常，请重试！");
            }
        });
    }

    /**
     * 创建新家
     */
    private void createNewHome() {
        // Repeats the bind call with homeName in place of homeId; success hides both forms and
        // shows the success panel, whose button then leaves the screen.
        String input = mGwBindSeries.getTextTrimmed();
        String homeName = mCreateHomeName.getTextTrimmed();
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", getUUID());
        params.put("iotId", input);
        params.put("homeName", homeName);

        showLoading("请稍候");
        HttpApi.post(this, "https://iot.example/api/user/device/bind", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject obj = JSON.parseObject(response.body());
                if (obj == null) {
                    showCenterToast("创建新家失败");
                    return;
                }

                if (obj.getIntValue("code") == 200) {
                    mGwBindContainer.setVisibility(View.GONE);
                    mCreateHomeContainer.setVisibility(View.GONE);
                    mSuccessTipContainer.setVisibility(View.VISIBLE);
                } else {
                    String msg = obj.getString("message");
                    // An empty or null server message falls back to the fixed failure text.
                    showCenterToast(TextUtils.isEmpty(msg) ? "创建新家失败" : msg);
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("创建新家失败");
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        // Each view above is a required lookup, so this layout must contain every bound id.
        return R.layout.activity_bind_gateway;
    }
}
