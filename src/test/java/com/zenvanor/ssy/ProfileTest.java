/*
 * Edits the profile (nickname, gender, birthday, avatar, WeChat binding) and changes the bound
 * phone through the UI, checking that each change reaches the cloud stub's user record.
 * SessionTest.openProfile opens the profile screen from the main screen. openStep3 walks the
 * change-phone flow through step 1 and step 2's SMS check of the current number, then returns step
 * 3 so a test can enter the new number. SMS codes are read back from the cloud's lastSmsCode after
 * the app has requested them.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AccountSteps.*;
import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.mine.ModifyAccountStep1Activity;
import com.zenvanor.ssy.ui.activity.mine.ModifyAccountStep2Activity;
import com.zenvanor.ssy.ui.activity.mine.ModifyAccountStep3Activity;
import com.zenvanor.ssy.ui.activity.mine.UserInfoActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;

import javax.imageio.ImageIO;

/** A7 edit profile (nickname, gender, birthday, bind and unbind WeChat) and A8 change the bound phone. */
public class ProfileTest extends CloudTest {
    /**
     * The account under test, used for login and, in the phone-change flow, as the current number.
     */
    private static final String PHONE = "13800000401";
    /**
     * The number the account is moved to. One test seeds it as a separate account first.
     */
    private static final String NEW_PHONE = "13800000402";

    @Test
    public void nicknameGenderAndBirthdayAreSavedInTheCloud() throws Exception {
        UserInfoActivity info = SessionTest.openProfile(loginDemo(PHONE));
        click(info, R.id.userinfo_nickname_btn);
        Dialog input = latestDialog();
        ((TextView) input.findViewById(R.id.input_dialog_edit)).setText("小明");
        // The nickname dialog writes to the label once the cloud has accepted the new name.
        tap(input.findViewById(R.id.input_dialog_confirm_btn));
        waitFor("the new nickname", () -> "小明".equals(textOf(info, R.id.userinfo_nickname_tv)), 10000);
        click(info, R.id.rb_girl);

        click(info, R.id.userinfo_birthday_tv);
        // The picker is a private field and has no view id to reach it by, so reflection reads it
        // from the activity.
        java.lang.reflect.Field field = UserInfoActivity.class.getDeclaredField("slideFromBottomWheelPicker3");
        field.setAccessible(true);
        SlideFromBottomWheelPicker3 picker = (SlideFromBottomWheelPicker3) field.get(info);
        // Only the year wheel moves, so month and day stay at today's date.
        picker.getPreWheelPicker().setSelectedItemPosition(picker.getPreWheelPicker().getData().indexOf(1992));
        tap(picker.findViewById(R.id.popup_confirm_btn));
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. Nothing is zero-padded, so a run on 5 March
        // expects "1992-3-5".
        String birthday = "1992-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        // Gender 2 is stored for the girl button, and the wait also covers the birthday reaching
        // the cloud.
        waitFor("the profile in the cloud", () -> cloud.user(PHONE).getIntValue("gender") == 2
                && birthday.equals(cloud.user(PHONE).getString("birthday")), 10000);
        assertEquals("小明", cloud.user(PHONE).getString("nick"));
        assertEquals(birthday, textOf(info, R.id.userinfo_birthday_tv));

        click(info, R.id.rb_boy);
        waitFor("男 in the cloud", () -> cloud.user(PHONE).getIntValue("gender") == 1, 10000);
        // Switching back stores gender 1 and leaves only the boy button checked.
        assertTrue(((RadioButton) info.findViewById(R.id.rb_boy)).isChecked());
        assertFalse("女 still checked", ((RadioButton) info.findViewById(R.id.rb_girl)).isChecked());
    }

    @Test
    public void aNewAvatarIsUploadedSavedOnTheUserAndShownOnTheMineTab() throws Exception {
        // Storage permissions are granted first so the album path goes ahead without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        MainActivity main = loginDemo(PHONE);
        UserInfoActivity info = SessionTest.openProfile(main);
        click(info, R.id.userinfo_avatar_btn);
        clickDialogText("从手机相册选择");
        // The album choice is started for a result. The test answers it with a 64 by 64 PNG
        // written to the app's files directory.
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        File picture = new File(info.getFilesDir(), "me.png");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The cloud stores the uploaded image under a path starting with images/user/.
        waitFor("the avatar on the user", () -> cloud.user(PHONE).getString("avatar").startsWith("images/user/"), 10000);

        info.onBackPressed();
        returnTo(main);
        ImageView avatar = main.findViewById(R.id.mine_avatar_img);
        // Waits until the Mine tab shows a bitmap 64 pixels wide, meaning the uploaded picture has
        // loaded there.
        waitFor("the avatar on the Mine tab", () -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 64, 10000);
        // Reopening the profile must show the same 64-pixel bitmap.
        ImageView again = SessionTest.openProfile(main).findViewById(R.id.userinfo_avatar_img);
        waitFor("the avatar on the profile reopened", () -> again.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) again.getDrawable()).getBitmap().getWidth() == 64, 10000);
    }

    @Test
    public void weChatIsBoundThroughTheAuthorisationAndUnboundAfterConfirming() {
        installWeChat();
        UserInfoActivity info = SessionTest.openProfile(loginDemo(PHONE));
        assertEquals("未绑定", textOf(info, R.id.userinfo_wechat_tv));
        click(info, R.id.userinfo_wechat_btn);
        // The intent sent toward WeChat carries the auth request in its extras, and its state
        // "wechat_sdk_bind" marks it as a bind.
        Intent toWeChat = shadowOf(info).getNextStartedActivity();
        SendAuth.Req req = new SendAuth.Req();
        req.fromBundle(toWeChat.getExtras());
        assertEquals("wechat_sdk_bind", req.state);
        // Feeds WXEntryActivity an authorisation that carries the same state and the open id
        // wx-open-401, which the cloud must then store on the user.
        start(WXEntryActivity.class, weChatAuthorises(req.state, "wx-open-401"));
        waitFor("the binding in the cloud", () -> "wx-open-401".equals(cloud.user(PHONE).getString("wxOpenid")), 10000);

        returnTo(info);
        assertEquals("已绑定", textOf(info, R.id.userinfo_wechat_tv));
        click(info, R.id.userinfo_wechat_btn);
        // Unbinding asks for confirmation. Once confirmed, the cloud's wxOpenid becomes an empty
        // string.
        waitForDialog("你的微信解绑后，将无法使用微信登录，是否继续？");
        clickDialogText("确认");
        waitFor("the unbound label", () -> "未绑定".equals(textOf(info, R.id.userinfo_wechat_tv)), 10000);
        assertEquals("", cloud.user(PHONE).getString("wxOpenid"));
    }

    @Test
    public void theBoundPhoneIsChangedAfterBothNumbersAreVerifiedBySms() {
        MainActivity main = loginDemo(PHONE);
        String uuid = cloud.user(PHONE).getString("uuid");
        ModifyAccountStep3Activity step3 = openStep3(main);
        type(step3, R.id.input_phone, NEW_PHONE);
        click(step3, R.id.verify_code_btn);
        waitFor("the SMS code to the new phone", () -> cloud.lastSmsCode(NEW_PHONE) != null, 10000);
        type(step3, R.id.input_verify_code, cloud.lastSmsCode(NEW_PHONE));
        click(step3, R.id.login_btn);
        waitFor("the step to close", step3::isFinishing, 10000);
        // The uuid is unchanged under the new number, so the account was moved and not created
        // again.
        assertEquals(uuid, cloud.user(NEW_PHONE).getString("uuid"));
        // The phone kept for the next login is updated to the new number.
        assertEquals(NEW_PHONE, SpUtils.getInstance().getString("login_phone_key", ""));
    }

    @Test
    public void aPhoneThatBelongsToAnotherAccountIsRefused() {
        // The new number is seeded as a separate account, so taking it over must fail.
        cloud.seedDemoAccount(NEW_PHONE);
        ModifyAccountStep3Activity step3 = openStep3(loginDemo(PHONE));
        type(step3, R.id.input_phone, NEW_PHONE);
        click(step3, R.id.verify_code_btn);
        waitFor("the SMS code to the new phone", () -> cloud.lastSmsCode(NEW_PHONE) != null, 10000);
        type(step3, R.id.input_verify_code, cloud.lastSmsCode(NEW_PHONE));
        click(step3, R.id.login_btn);
        waitFor("the refusal", () -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // After the refusal, the account keeps its original phone.
        assertEquals(PHONE, cloud.user(PHONE).getString("phone"));
    }

    /** Profile, account, step 1, then step 2 verifies the current phone by SMS. */
    private ModifyAccountStep3Activity openStep3(MainActivity main) {
        // Each step is followed from the screen before it, since every click starts the next
        // screen.
        UserInfoActivity info = SessionTest.openProfile(main);
        click(info, R.id.ll_userinfo_account_btn);
        ModifyAccountStep1Activity step1 = follow(info, ModifyAccountStep1Activity.class);
        click(step1, R.id.login_btn);
        ModifyAccountStep2Activity step2 = follow(step1, ModifyAccountStep2Activity.class);
        click(step2, R.id.verify_code_btn);
        // Step 2 sends a code to the current phone, and that code must be entered before step 3
        // opens.
        waitFor("the SMS code to the current phone", () -> cloud.lastSmsCode(PHONE) != null, 10000);
        type(step2, R.id.input_verify_code, cloud.lastSmsCode(PHONE));
        click(step2, R.id.login_btn);
        return follow(step2, ModifyAccountStep3Activity.class);
    }
}
