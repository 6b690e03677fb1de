/*
 * Drives the voice assistant against the simulated cloud. assistant() logs the demo account in,
 * waits for the Home tab, grants recording on the shadow application and opens
 * SpeechHelperActivity from the main screen's voice button. say() hands a phrase to
 * SpeechRecognizer.setNextText and taps the microphone. spoken() reads the synthesizer held in the
 * activity's private mTts field. Each test then checks the screen, the spoken text and, in one
 * case, the switch state stored in the cloud.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.SpeechHelperActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** K1 the voice assistant: what the recognizer hears goes to the cloud, and its reply is shown and spoken. */
public class SpeechTest extends CloudTest {
    private static final String PHONE = "13800000304";

    private SpeechHelperActivity assistant() {
        MainActivity main = loginDemo(PHONE);
        // The demo account's one-way switch must be on the Home tab, still off, before the
        // assistant opens; the first test later expects that same switch to turn on.
        waitFor("the switch card", () -> screen(main).contains("[一路开关] [已关闭]"), 20000);
        // Granted before the voice button is clicked, so the assistant starts with recording
        // already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        click(main, R.id.yuyin);
        return follow(main, SpeechHelperActivity.class);
    }

    private static String spoken(SpeechHelperActivity activity) throws Exception {
        java.lang.reflect.Field tts = SpeechHelperActivity.class.getDeclaredField("mTts");
        tts.setAccessible(true);
        return ((SpeechSynthesizer) tts.get(activity)).getText();
    }

    private static void say(SpeechHelperActivity assistant, String words) {
        SpeechRecognizer.setNextText(words);
        click(assistant, R.id.iv_mic_state);
    }

    @Test
    public void spokenCommandSwitchesTheDeviceAndTheReplyIsSpoken() throws Exception {
        SpeechHelperActivity assistant = assistant();
        // samples is the scrolling list of example phrases and talk the conversation list; before
        // anything is said, only the samples show and the voice-playing view is hidden.
        View samples = assistant.findViewById(R.id.autoScrollTextView), talk = assistant.findViewById(R.id.rv_speech_control);
        assertTrue(samples.isShown() && !talk.isShown() && !assistant.findViewById(R.id.voice_playing_view).isShown());
        say(assistant, "打开一路开关");
        // The cloud's voice handler finds 打开 and the device name 一路开关 in the phrase, switches that
        // device and answers 已为您打开一路开关, which the screen dump shows in brackets.
        waitFor("the reply", () -> screen(assistant).contains("[已为您打开一路开关]"), 10000);
        // the talk replaces the sample phrases; its rows show no device; the help button hides it and brings it back
        assertTrue(!samples.isShown() && !assistant.findViewById(R.id.iv_device_icon).isShown());
        click(assistant, R.id.iv_function_list);
        assertFalse(talk.isShown());
        click(assistant, R.id.iv_function_list);
        assertTrue(talk.isShown());
        // The user's own words appear as a row of the talk, and the reply is also the text handed
        // to the synthesizer.
        assertTrue(screen(assistant).contains("[打开一路开关]"));
        assertEquals("已为您打开一路开关", spoken(assistant));
        // The switch is found among the user's devices by type Am; if several match, the last one
        // found wins.
        String sw = null;
        for (JSONObject d : cloud.devicesOf(cloud.user(PHONE).getString("uuid"))) {
            if ("Am".equals(d.getString("type"))) {
                sw = d.getString("subIotId");
            }
        }
        // Copied to a local that is never reassigned, because sw itself changes in the loop and a
        // lambda cannot capture it.
        String id = sw;
        // The cloud keeps the switch state under attribute 1.1.1; the wait passes once it reads
        // "1".
        waitFor("the switch on", () -> "1".equals(cloud.device(id).getJSONObject("attrs").getString("1.1.1")), 10000);
    }

    @Test
    public void notUnderstoodCommandGetsTheCloudsAnswer() throws Exception {
        SpeechHelperActivity assistant = assistant();
        // The phrase holds none of 打开, 开启, 关闭 or 关掉 and matches no scene name, so the cloud's
        // voice handler falls through to its not-understood answer.
        say(assistant, "今天吃什么");
        waitFor("the reply", () -> screen(assistant).contains("[抱歉，我没有听懂，请再说一遍]"), 10000);
        assertEquals("抱歉，我没有听懂，请再说一遍", spoken(assistant));
    }
}
