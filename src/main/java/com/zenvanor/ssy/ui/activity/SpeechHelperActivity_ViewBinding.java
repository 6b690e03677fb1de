/*
 * Wires SpeechHelperActivity's view fields and its viewClick handler to the views in its layout,
 * and undoes both on unbind. The constructor looks up eleven views. The four clickable ones get
 * debounced listeners that forward to viewClick, and they are also kept in this class's four View
 * fields. unbind nulls the activity's fields, then removes those listeners and drops the
 * references.
 */
package com.zenvanor.ssy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.AutoScrollTextView;
import com.zenvanor.ssy.ui.widgets.VoicePlayingView;

public class SpeechHelperActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SpeechHelperActivity target;

  /**
   * The clickable views are held here only so unbind can detach their listeners after the
   * activity's own fields have been cleared.
   */
  private View view2131296846;

  private View view2131296952;

  private View view2131297969;

  private View view2131296882;

  /**
   * Uses the decor view as the lookup root, so the activity's content view must be set before this
   * runs.
   */
  public SpeechHelperActivity_ViewBinding(SpeechHelperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpeechHelperActivity_ViewBinding(final SpeechHelperActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view points
    // at both uses. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'viewClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view2131296846 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while a previous one is
    // still being dispatched. It passes the view to viewClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_function_list, "field 'iv_function_list' and method 'viewClick'");
    target.iv_function_list = Utils.castView(view, R.id.iv_function_list, "field 'iv_function_list'", ImageView.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mic_state, "field 'iv_mic_state' and method 'viewClick'");
    target.iv_mic_state = Utils.castView(view, R.id.iv_mic_state, "field 'iv_mic_state'", ImageView.class);
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // tv_mic_state, and the views looked up after tv_add_desktop, have no click handler, so a
    // single typed lookup is enough for them.
    target.tv_mic_state = Utils.findRequiredViewAsType(source, R.id.tv_mic_state, "field 'tv_mic_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_desktop, "field 'tv_add_desktop' and method 'viewClick'");
    target.tv_add_desktop = Utils.castView(view, R.id.tv_add_desktop, "field 'tv_add_desktop'", TextView.class);
    view2131297969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.ll_speech_model = Utils.findRequiredViewAsType(source, R.id.ll_speech_model, "field 'll_speech_model'", LinearLayout.class);
    target.ll_speech_control = Utils.findRequiredViewAsType(source, R.id.ll_speech_control, "field 'll_speech_control'", LinearLayout.class);
    target.ll_usually_control = Utils.findRequiredViewAsType(source, R.id.ll_usually_control, "field 'll_usually_control'", LinearLayout.class);
    target.rv_speech_control = Utils.findRequiredViewAsType(source, R.id.rv_speech_control, "field 'rv_speech_control'", RecyclerView.class);
    target.voice_playing_view = Utils.findRequiredViewAsType(source, R.id.voice_playing_view, "field 'voice_playing_view'", VoicePlayingView.class);
    target.autoScrollTextView = Utils.findRequiredViewAsType(source, R.id.autoScrollTextView, "field 'autoScrollTextView'", AutoScrollTextView.class);
  }

  /**
   * Throws IllegalStateException on a second call, because the first call nulls target.
   */
  @Override
  public void unbind() {
    SpeechHelperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.iv_function_list = null;
    target.iv_mic_state = null;
    target.tv_mic_state = null;
    target.tv_add_desktop = null;
    target.ll_speech_model = null;
    target.ll_speech_control = null;
    target.ll_usually_control = null;
    target.rv_speech_control = null;
    target.voice_playing_view = null;
    target.autoScrollTextView = null;

    // Listeners are removed through the held views because the activity's fields are already null
    // at this point.
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131297969.setOnClickListener(null);
    view2131297969 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
  }
}
