/*
 * A voice assistant screen: a mic tap starts iFlytek recognition, the recognized text is sent to
 * the server, and the reply is added to a chat list and read aloud by the synthesizer. initialize
 * creates both engines only when a login response is stored; otherwise it hands off to
 * registration. mControlRecyclerViewDatas is the chat history shared with the adapter:
 * controlDevice appends one user entry and, on reply, one robot entry, refreshing and scrolling
 * after each. The two listeners keep listening and speaking apart, since detected speech stops
 * playback and starting playback cancels recognition. viewClick switches between the chat, hint
 * and common-control panels.
 */
package com.zenvanor.ssy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.constant.Constants;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.SpeechControlRecyclerViewAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.AutoScrollTextView;
import com.zenvanor.ssy.ui.widgets.VoicePlayingView;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StatusBarUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SpeechHelperActivity extends BaseActivity {
    @BindView(R.id.voice_playing_view) VoicePlayingView voice_playing_view;
    @BindView(R.id.autoScrollTextView) AutoScrollTextView autoScrollTextView;
    
    @BindView(R.id.ll_speech_model) LinearLayout ll_speech_model;
    @BindView(R.id.ll_speech_control) LinearLayout ll_speech_control;
    @BindView(R.id.ll_usually_control) LinearLayout ll_usually_control;
    
    @BindView(R.id.iv_close) ImageView iv_close;
    @BindView(R.id.iv_function_list) ImageView iv_function_list;
    @BindView(R.id.iv_mic_state) ImageView iv_mic_state;
    
    @BindView(R.id.tv_mic_state) TextView tv_mic_state;
    @BindView(R.id.tv_add_desktop) TextView tv_add_desktop;
    
    @BindView(R.id.rv_speech_control) RecyclerView rv_speech_control;
    
    
    /**
     * Chat history backing the adapter. Each entry is a JSONObject holding a message and a
     * viewType of SPEECH_CONTROL for the user's words or CONTROL_CALLBACK for a reply. The list's
     * size also decides which panel viewClick restores.
     */
    private List<JSONObject> mControlRecyclerViewDatas = new ArrayList<>();
    
    /**
     * Both engines stay null when initialize leaves early for registration, which is why onStop
     * and onDestroy check them before use.
     */
    private SpeechRecognizer mIat;
    
    private SpeechSynthesizer mTts;
    
    private SpeechControlRecyclerViewAdapter speechControlRecyclerViewAdapter;
    
    public static void skip(Activity activity) {
        activity.startActivity(new Intent(activity, SpeechHelperActivity.class));
    }
    
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_speech_helper;
    }
    
    @Override
    protected View getNotchFitView() {
        return null;
    }
    
    @Override
    protected void initialize() {
        // The flag is cleared on each entry and set only when no login response is stored, just
        // before this screen finishes and RegisterActivity opens.
        IApplication.isNeedSkipVoiceActivity = false;
        if (TextUtils.isEmpty(SpUtils.getInstance().getString("login_response_key", ""))) {
            IApplication.isNeedSkipVoiceActivity = true;
            RegisterActivity.skipActivity(this);
            finish();
            return;
        }
        StatusBarUtils.cancelLightStatusBar(this);
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        mIat.setParameter("cloud_grammar", null);
        mIat.setParameter("subject", null);
        // The plain result type makes getResultString return the recognized text itself, which
        // onResult passes unchanged to controlDevice. vad_bos and vad_eos set how many
        // milliseconds of silence are allowed before and after speech, and asr_ptt 0 asks for text
        // without punctuation.
        mIat.setParameter("result_type", "plain");
        mIat.setParameter("engine_type", "cloud");
        mIat.setParameter("language","zh_cn");
        mIat.setParameter("accent", "mandarin");
        mIat.setParameter("vad_bos", "4000");
        mIat.setParameter("vad_eos", "1000");
        mIat.setParameter("asr_ptt", "0");
    
        // The synthesizer shares the recognizer's init listener. request_audio_focus makes
        // playback take audio focus while a reply is spoken.
        mTts = SpeechSynthesizer.createSynthesizer(this, mInitListener);
        mTts.setParameter("params", null);
        mTts.setParameter("engine_type", "cloud");
        mTts.setParameter("voice_name","xiaoyan");
        mTts.setParameter("speed", "50");
        mTts.setParameter("pitch", "50");
        mTts.setParameter("volume", "50");
        mTts.setParameter("stream_type", "3");
        mTts.setParameter("request_audio_focus","true");
    
    
        // The adapter holds this same list object, so rows appear by adding to
        // mControlRecyclerViewDatas and calling notifyDataSetChanged. The item click listener
        // passed here does nothing.
        rv_speech_control.setLayoutManager(new LinearLayoutManager(this));
        speechControlRecyclerViewAdapter = new SpeechControlRecyclerViewAdapter(this, mControlRecyclerViewDatas, (position, item) -> {});
    
        rv_speech_control.setAdapter(speechControlRecyclerViewAdapter);
    }
    
    /**
     * Shows loginName, which holds the recognized text passed by onResult, as a user row and then
     * sends it with the uuid from getUUID. Uri.encode percent-encodes the text so that spaces, &
     * or Chinese characters keep the query intact.
     */
    private void controlDevice(String loginName) {
        JSONObject userMessageObject = new JSONObject();
        userMessageObject.put("message", loginName);
        userMessageObject.put("viewType", Constants.SPEECH_CONTROL);
        mControlRecyclerViewDatas.add(userMessageObject);
    
        speechControlRecyclerViewAdapter.notifyDataSetChanged();
        rv_speech_control.scrollToPosition(mControlRecyclerViewDatas.size() - 1);
    
        // 请求接口
        HttpApi.get(SpeechHelperActivity.this, "https://iot.smarthome.example/is/asr?uuid="+getUUID()+"&voiceTxt="+Uri.encode(loginName), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                com.alibaba.fastjson.JSONObject responseObject = JSON.parseObject(response.body());
                com.alibaba.fastjson.JSONObject dataObject = responseObject != null ? responseObject.getJSONObject("data") : null;
                JSONObject robotMessageJson = new JSONObject();
                robotMessageJson.put("viewType", Constants.CONTROL_CALLBACK);
                // Branches are checked in order. A missing body or data object gives the fallback
                // text even when a code is present. Otherwise a code other than 200 shows the
                // server's message, and 200 shows data.result. For example,
                // {"code":200,"data":{"result":"ok"}} yields ok, while
                // {"code":500,"message":"busy"} without data yields the fallback.
                if (responseObject == null || dataObject == null) {
                    robotMessageJson.put("message", "好像出了点问题");
                } else if (responseObject.getIntValue("code") != 200) {
                    robotMessageJson.put("message", responseObject.getString("message"));
                } else if (responseObject.getIntValue("code") == 200) {
                    robotMessageJson.put("message", dataObject.getString("result"));
                }
                mControlRecyclerViewDatas.add(robotMessageJson);
    
                // The reply is spoken before the list is refreshed. onSpeakBegin then cancels any
                // recognition still running.
                mTts.startSpeaking(robotMessageJson.getString("message"), mTtsListener);
                
                speechControlRecyclerViewAdapter.notifyDataSetChanged();
                rv_speech_control.scrollToPosition(mControlRecyclerViewDatas.size()-1);
            }
    
            @Override
            public void onError(Response<String> response) {
                // A failed request is shown and spoken the same way as a body or data object that
                // could not be read.
                JSONObject robotMessageJson = new JSONObject();
                robotMessageJson.put("viewType", Constants.CONTROL_CALLBACK);
                robotMessageJson.put("message", "好像出了点问题");
                mControlRecyclerViewDatas.add(robotMessageJson);
                mTts.startSpeaking("好像出了点问题", mTtsListener);
                speechControlRecyclerViewAdapter.notifyDataSetChanged();
                rv_speech_control.scrollToPosition(mControlRecyclerViewDatas.size()-1);
            }
        });
    }
    
    
    @OnClick({R.id.iv_close, R.id.iv_function_list, R.id.iv_mic_state, R.id.tv_add_desktop})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                goBack();
                break;
            
            case R.id.iv_function_list:
                // Toggles the common-control panel. When it closes, the chat panel returns if at
                // least one message exists; otherwise the hint panel shows, so an empty chat panel
                // is never displayed.
                if (ll_usually_control.getVisibility() == View.VISIBLE) {
                    ll_usually_control.setVisibility(View.GONE);
                    iv_function_list.setImageResource(R.mipmap.icon_wh);
                    if (mControlRecyclerViewDatas.size() > 0) {
                        ll_speech_control.setVisibility(View.VISIBLE);
                        ll_speech_model.setVisibility(View.GONE);
                    } else {
                        ll_speech_control.setVisibility(View.GONE);
                        ll_speech_model.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_usually_control.setVisibility(View.VISIBLE);
                    ll_speech_control.setVisibility(View.GONE);
                    ll_speech_model.setVisibility(View.GONE);
                    iv_function_list.setImageResource(R.mipmap.icon_wh_press);
                }
                break;
            
            case R.id.iv_mic_state:
                // Starting is skipped while the recognizer is already listening. The chat panel is
                // shown and the other panels hidden in either case.
                if (!mIat.isListening()) {
                    mIat.startListening(mRecogListener);
                }
                ll_speech_control.setVisibility(View.VISIBLE);
                ll_speech_model.setVisibility(View.GONE);
                ll_usually_control.setVisibility(View.GONE);
                iv_function_list.setImageResource(R.mipmap.icon_wh);
                break;
            case R.id.tv_add_desktop:
                // 添加至桌面
                JSONObject deviceJson = new JSONObject();
                // The shortcut data carries a fixed name and zero ids, and is passed to
                // addShortCut together with this activity class and the assistant icon.
                deviceJson.put("deviceName", "语音助手");
                deviceJson.put("homeId", "0");
                deviceJson.put("iotId", "0");
                deviceJson.put("subIotId", "0");
                addShortCut(deviceJson, SpeechHelperActivity.class, R.mipmap.icon_desktop_yy);
                break;
            default:
                break;
        }
    }
    
    /**
     * Leaving the screen stops playback and cancels recognition but keeps both engines for a
     * return; onDestroy is where they are released.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mTts != null) {
            mTts.stopSpeaking();
        }
        if (null != mIat) {
            mIat.cancel();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTts != null) {
            mTts.destroy();
        }
        if (null != mIat) {
            mIat.destroy();
        }
    }
    
    /**
     * 语音引擎初始化监听器
     */
    private InitListener mInitListener = code -> {};
    
    /**
     * 语音合成监听器
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        // When a reply starts playing, any recognition still running is cancelled and the
        // listening animation is hidden, so the mic is not capturing while the assistant speaks.
        @Override
        public void onSpeakBegin() {
            if (null != mIat && mIat.isListening()) {
                mIat.cancel();
            }
            iv_mic_state.setVisibility(View.VISIBLE);
            tv_mic_state.setVisibility(View.VISIBLE);
            voice_playing_view.stop();
            voice_playing_view.setVisibility(View.GONE);
        }
        
        @Override
        public void onSpeakPaused() {
        }
        
        @Override
        public void onSpeakResumed() {
        }
        
        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {
        
        }
        
        @Override
        public void onSpeakProgress(int i, int i1, int i2) {
        
        }
        
        // Restores the idle mic prompt once playback ends, whether or not speechError is set.
        @Override
        public void onCompleted(SpeechError speechError) {
            iv_mic_state.setVisibility(View.VISIBLE);
            tv_mic_state.setText("点击说话");
            voice_playing_view.stop();
            voice_playing_view.setVisibility(View.GONE);
        }
        
        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        
        }
    };
    
    /**
     * 语音识别监听器
     */
    private RecognizerListener mRecogListener = new RecognizerListener() {
        
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            LogUtils.e("onVolumeChanged" + i);
        }
        
        // As soon as the user starts talking, the listening animation replaces the mic icon and
        // any reply still playing is cut off.
        @Override
        public void onBeginOfSpeech() {
            tv_mic_state.setText("您说，我在听");
            iv_mic_state.setVisibility(View.INVISIBLE);
            voice_playing_view.start();
            voice_playing_view.setVisibility(View.VISIBLE);
    
            if (null != mTts && mTts.isSpeaking()) {
                mTts.stopSpeaking();
            }
        }
        
        @Override
        public void onEndOfSpeech() {
            iv_mic_state.setVisibility(View.VISIBLE);
            tv_mic_state.setText("点击说话");
            voice_playing_view.stop();
            voice_playing_view.setVisibility(View.GONE);
        }
        
        // Each non-empty result string becomes one chat turn, whether or not b marks it as the
        // last result. An empty result only restores the idle mic views.
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            String str = recognizerResult.getResultString();
            LogUtils.e(str);
            if (!TextUtils.isEmpty(str)) {
                controlDevice(str);
            } else {
                iv_mic_state.setVisibility(View.VISIBLE);
                tv_mic_state.setVisibility(View.VISIBLE);
                voice_playing_view.stop();
                voice_playing_view.setVisibility(View.GONE);
            }
        }
        
        // A recognition error only returns the views to the idle prompt; nothing is added to the
        // chat.
        @Override
        public void onError(SpeechError speechError) {
            voice_playing_view.stop();
            voice_playing_view.setVisibility(View.GONE);
            tv_mic_state.setText("点击说话");
            iv_mic_state.setVisibility(View.VISIBLE);
        }
        
        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        
        }
        
    };
    
    @Override
    public void onBackPressed() {
        goBack();
    }
    
    /**
     * Searches the application's list of open activities for a MainActivity. If none is open,
     * MainActivity is started before finishing, so closing this screen still leaves the main
     * screen behind. Both the back key and the close icon end up here.
     */
    private void goBack() {
        boolean isMainActivityExist = false;
        List<Activity> activityList = ((IApplication) getApplication()).getmActList();
        for (Activity activity : activityList) {
            if (activity instanceof MainActivity) {
                isMainActivityExist = true;
            }
        }
        if (!isMainActivityExist) {
            MainActivity.skipActivity(SpeechHelperActivity.this);
        }
        finish();
    }
}
