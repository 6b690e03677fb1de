/*
 * Shows a settings screen where the user picks a temperature from 40.0 to 75.0 °C in steps of 0.5
 * and sees the choice in a label. Callers open it through skipActivity, which packs a JSON object
 * into the intent. After binding, initialize sets a fixed title and hides the detail and favorite
 * buttons. onViewClicked closes the screen for the back button and opens the wheel dialog for
 * machine_name_btn. In that dialog, the OK callback writes the chosen item's text into
 * set_temperature_text.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.activity.device.check.FloorWarmDetailActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.timechoose.TemperatureChooseDialog;
import com.zenvanor.ssy.ui.widgets.timechoose.WheelItem;

public class ProtectFloorActivity extends BaseActivity {

    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.comm_control_favorite_btn)
    ImageView comm_control_favorite_btn;
    @BindView(R.id.iv_switch)
    ImageView iv_switch;
    @BindView(R.id.notch_fit_view)
    RelativeLayout notch_fit_view;
    @BindView(R.id.set_temperature_text)
    TextView set_temperature_text;
    @BindView(R.id.machine_name_btn)
    LinearLayout machine_name_btn;

    /**
     * Does nothing when context is null. Otherwise it serializes the object with fastjson and
     * passes it as the "data" string extra.
     */
    public static void skipActivity(Context context, JSONObject object){
        if(null!=context){
            Intent intent = new Intent(context, ProtectFloorActivity.class);
            intent.putExtra("data", JSON.toJSONString(object));
            context.startActivity(intent);
        }
    }

    @Override
    protected void initialize() {
        comm_control_title.setText("地面过温保护");
        // GONE hides the two header buttons and also frees their layout space.
        comm_control_detail_btn.setVisibility(View.GONE);
        comm_control_favorite_btn.setVisibility(View.GONE);
    }

    @Override
    protected View getNotchFitView() {
        // Returns null, so no view is handed to the base class for notch fitting.
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_protect_floor;
    }
    @OnClick({R.id.comm_control_back_btn, R.id.iv_switch, R.id.machine_name_btn})
    public void onViewClicked(View view) {
        // Every case id must also appear in the @OnClick list, because the binding only attaches
        // listeners to those views.
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.iv_switch:

                break;
            case R.id.machine_name_btn:
                createDialog();
                break;
        }
    }

    private TemperatureChooseDialog createDialog(){
        // The dialog is shown first, and then its buttons and items are set on the live instance.
        TemperatureChooseDialog dialog = new TemperatureChooseDialog<>(this);
        dialog.show();
        dialog.setCancelButton("取消",null);
        dialog.setOKButton("确定", new TemperatureChooseDialog.OnClickCallBack<WheelItem>() {
            @Override
            public boolean callBack(View view, WheelItem item) {
                // A null item leaves the label empty. Otherwise the label gets the item's text
                // followed by a trailing newline.
                String value="";
                if(null!=item){
                    value=item.getShowText()+"\n";
                }
                set_temperature_text.setText(value);
                return false;
            }
        });

        WheelItem[] items = initMin("\u00b0C");
        dialog.setItems(items);
        return dialog;
    }

    private WheelItem[] initMin(String s) {
        // The array length must match the loop's upper bound minus one, or the last assignment
        // throws ArrayIndexOutOfBoundsException.
        WheelItem[] items = new WheelItem[71] ;
        for(int i=1 ;i<72 ;i++){
            // The arithmetic is done in double before the string is joined on, so i=1 gives
            // "40.0°C", i=2 gives "40.5°C" and i=71 gives "75.0°C".
            items[i-1] = new WheelItem(40+(i-1)*0.5+s);
        }

        return items;
    }
}
