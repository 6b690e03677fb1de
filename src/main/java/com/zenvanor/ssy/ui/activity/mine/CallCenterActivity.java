/*
 * Shows the customer-service screen: two images that can be long-pressed to save them to the
 * gallery, and a row that dials the support number after confirmation. The phone number is
 * resolved on each tap, from the active skin when the skin lookup gives a non-zero id and from the
 * built-in string otherwise.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.BitmapUtil;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.Title;

import skin.support.content.res.SkinCompatResources;

/**
 * 联系客服
 */
public class CallCenterActivity extends BaseActivity {
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.iv_wx_assistant)
    ImageView iv_wx_assistant;
    @BindView(R.id.iv_wx_office_account)
    ImageView iv_wx_office_account;
    @BindView(R.id.ll_call_phone)
    LinearLayout ll_call_phone;

    public static void skipActivity(Context mContext) {
        if (mContext != null)
            mContext.startActivity(new Intent(mContext, CallCenterActivity.class));
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle("联系客服", view -> finish());
        // Returning true consumes the long press, so no normal click follows it.
        iv_wx_assistant.setOnLongClickListener(v -> {
            saveImage(iv_wx_assistant);
            return true;
        });
        iv_wx_office_account.setOnLongClickListener(v -> {
            saveImage(iv_wx_office_account);
            return true;
        });
        ll_call_phone.setOnClickListener(v -> {
            // The lookup runs on every tap, so a skin switched while the screen is open is picked
            // up; 0 falls back to the built-in string.
            int phoneResId = getCustomSkinResource(R.string.telephone);
            String mPhoneNumber;
            if (phoneResId == 0)
                mPhoneNumber = getString(R.string.telephone);
            else
                mPhoneNumber = SkinCompatResources.getInstance().getSkinResources().getString(phoneResId);
            IOTDialog.showTwoBtnDialog(this, null, mPhoneNumber, "取消", "呼叫", () -> {
            }, () -> {
                Presenter.getInstance().callPhone(this, mPhoneNumber);
            });
        });
    }

    /**
     * 保存图片到相册
     */
    private void saveImage(ImageView view) {
        final String[] stringItemsCall = new String[]{"保存", "取消"};
        final ActionSheetDialog dialogCall = new ActionSheetDialog(mContext, stringItemsCall, null);
        // The white title and list backgrounds are given as ARGB colours; the dialog is shown
        // before its item listener is set.
        dialogCall.title("是否保存到本地").titleBgColor(0xffffffff).titleTextSize_SP(14.5f).lvBgColor(0xffffffff).show();
        dialogCall.setOnOperItemClickL((parent, view1, position, id) -> {
            dialogCall.dismiss();
            // The sheet is dismissed first, then the image's current drawable is converted to a
            // bitmap and written to the gallery; the boolean result picks the success or failure
            // toast.
            boolean isSave = BitmapUtil.saveImageToGallery(mContext, BitmapUtil.drawableToBitmap(view.getDrawable()));
            if (isSave) {
                Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_call_center;
    }
}
