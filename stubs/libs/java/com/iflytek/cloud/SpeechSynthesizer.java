// Stands in for iFlytek MSC's SpeechSynthesizer (not served). There is no speech engine here:
// startSpeaking keeps the text and reports onSpeakBegin then onCompleted(null) on the main Looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Map<String, String> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean speaking;
    private String text;

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) synthesizer.handler.post(() -> listener.onInit(0));
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        this.text = text;
        speaking = true;
        handler.post(listener::onSpeakBegin);
        handler.post(() -> {
            speaking = false;
            listener.onCompleted(null);
        });
        return 0;
    }

    /** The text last handed to startSpeaking. */
    public String getText() {
        return text;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void stopSpeaking() {
        speaking = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
