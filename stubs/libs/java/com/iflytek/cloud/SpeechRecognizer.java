// Stands in for iFlytek MSC's SpeechRecognizer (com.iflytek.cloud), which the registry does not
// serve. There is no speech engine here: startListening takes the text last given to setNextText
// (once) and reports it on the main Looper as a spoken phrase would be: onBeginOfSpeech,
// onEndOfSpeech, then onResult with that text as a plain result (the app asks for result_type
// plain). With no text waiting it reports onBeginOfSpeech, onEndOfSpeech and onError.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static String nextText;
    private final Map<String, String> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean listening;

    /** The text the next startListening hears. */
    public static void setNextText(String text) {
        nextText = text;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) recognizer.handler.post(() -> listener.onInit(0));
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startListening(RecognizerListener listener) {
        final String text = nextText;
        nextText = null;
        listening = true;
        handler.post(listener::onBeginOfSpeech);
        handler.post(() -> {
            listening = false;
            listener.onEndOfSpeech();
            if (text != null) {
                listener.onResult(new RecognizerResult(text), true);
            } else {
                listener.onError(new SpeechError("您好像没有说话哦"));
            }
        });
        return 0;
    }

    public boolean isListening() {
        return listening;
    }

    public void cancel() {
        listening = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
