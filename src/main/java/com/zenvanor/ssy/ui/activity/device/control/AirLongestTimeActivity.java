/*
 * Shows fourteen choice icons under the title "最长开启时间" and marks whichever one is tapped as
 * chosen. skipActivity starts the screen and passes a JSON object as a string in the "data" extra.
 * After the views are bound, initialize puts the choice icons in an array. The click handler turns
 * each tapped icon's id into a position in that array. setImageview then gives that position the
 * chosen image and every other icon the unchosen one.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.base.BaseActivity;

/**
 * Description:空调最长开启时间
 */
public class AirLongestTimeActivity extends BaseActivity {

    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.comm_control_favorite_btn)
    ImageView comm_control_favorite_btn;

    @BindView(R.id.tv_time_12h)
    TextView tvTime12h;
    @BindView(R.id.iv_isChoose_no_time)
    ImageView iv_isChoose_no_time;
    @BindView(R.id.iv_isChoose_30min)
    ImageView iv_isChoose_30min;
    @BindView(R.id.iv_isChoose_1h)
    ImageView iv_isChoose_1h;
    @BindView(R.id.iv_isChoose_2h)
    ImageView iv_isChoose_2h;
    @BindView(R.id.iv_isChoose_3h)
    ImageView iv_isChoose_3h;
    @BindView(R.id.iv_isChoose_4h)
    ImageView iv_isChoose_4h;
    @BindView(R.id.iv_isChoose_5h)
    ImageView iv_isChoose_5h;
    @BindView(R.id.iv_isChoose_6h)
    ImageView iv_isChoose_6h;
    @BindView(R.id.iv_isChoose_7h)
    ImageView iv_isChoose_7h;
    @BindView(R.id.iv_isChoose_8h)
    ImageView iv_isChoose_8h;
    @BindView(R.id.iv_isChoose_9h)
    ImageView iv_isChoose_9h;
    @BindView(R.id.iv_isChoose_10h)
    ImageView iv_isChoose_10h;
    @BindView(R.id.iv_isChoose_11h)
    ImageView iv_isChoose_11h;
    @BindView(R.id.iv_isChoose_12h)
    ImageView iv_isChoose_12h;

    private ImageView[] iv_chooses;

    /**
     * Serializes the object to a JSON string under the "data" extra before starting the activity.
     * A null context does nothing and starts no screen.
     */
    public static void skipActivity(Context context, JSONObject object) {
        if (context != null) {
            Intent intent = new Intent(context, AirLongestTimeActivity.class);
            intent.putExtra("data", JSON.toJSONString(object));
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_long_time;
    }

    /**
     * Reads the bound view fields directly, so it relies on them being non-null at this point.
     */
    @Override
    protected void initialize() {
        comm_control_title.setText("最长开启时间");
        comm_control_favorite_btn.setVisibility(View.GONE);
        comm_control_detail_btn.setVisibility(View.GONE);
        // The array order is the index contract for setImageview: position 0 is the no-time icon
        // and 1 is 30 minutes. Positions 2 to 13 are 1h to 12h. Any reordering here must be
        // matched in the switch below.
        iv_chooses = new ImageView[]{iv_isChoose_no_time, iv_isChoose_30min, iv_isChoose_1h, iv_isChoose_2h
                , iv_isChoose_3h, iv_isChoose_4h, iv_isChoose_5h, iv_isChoose_6h, iv_isChoose_7h, iv_isChoose_8h
                , iv_isChoose_9h, iv_isChoose_10h, iv_isChoose_11h, iv_isChoose_12h};
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    /**
     * The back button id is also listed in the handler below. Its click listener calls this
     * no-argument method first and then the View overload, which is the one that finishes the
     * activity.
     */
    @OnClick(R.id.comm_control_back_btn)
    public void onViewClicked() {

    }

    /**
     * Back finishes the screen. Each choice id maps to its position in iv_chooses. For example,
     * tapping the 3h icon passes 4, because no-time and 30 minutes take positions 0 and 1.
     */
    @OnClick({R.id.comm_control_back_btn, R.id.iv_isChoose_no_time, R.id.iv_isChoose_30min
            , R.id.iv_isChoose_1h, R.id.iv_isChoose_2h, R.id.iv_isChoose_3h, R.id.iv_isChoose_4h
            , R.id.iv_isChoose_5h, R.id.iv_isChoose_6h, R.id.iv_isChoose_7h, R.id.iv_isChoose_8h
            , R.id.iv_isChoose_9h, R.id.iv_isChoose_10h, R.id.iv_isChoose_11h, R.id.iv_isChoose_12h
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.iv_isChoose_no_time:
                setImageview(0);
                break;
            case R.id.iv_isChoose_30min:
                setImageview(1);
                break;
            case R.id.iv_isChoose_1h:
                setImageview(2);
                break;
            case R.id.iv_isChoose_2h:
                setImageview(3);
                break;
            case R.id.iv_isChoose_3h:
                setImageview(4);
                break;
            case R.id.iv_isChoose_4h:
                setImageview(5);
                break;
            case R.id.iv_isChoose_5h:
                setImageview(6);
                break;
            case R.id.iv_isChoose_6h:
                setImageview(7);
                break;
            case R.id.iv_isChoose_7h:
                setImageview(8);
                break;
            case R.id.iv_isChoose_8h:
                setImageview(9);
                break;
            case R.id.iv_isChoose_9h:
                setImageview(10);
                break;
            case R.id.iv_isChoose_10h:
                setImageview(11);
                break;
            case R.id.iv_isChoose_11h:
                setImageview(12);
                break;
            case R.id.iv_isChoose_12h:
                setImageview(13);
                break;
        }
    }

    /**
     * Repaints every icon on each call, so only one shows as chosen at a time. For example, index
     * 2 gives the 1h icon icons_choose_y and the other thirteen icons_choose_n. An index outside 0
     * to 13 matches no position and leaves all fourteen unchosen.
     */
    private void setImageview(int index) {
        for (int i = 0; i < iv_chooses.length; i++) {
            if (index == i)
                iv_chooses[i].setImageResource(R.mipmap.icons_choose_y);
            else iv_chooses[i].setImageResource(R.mipmap.icons_choose_n);
        }
    }
}
