/*
 * Binds HomeFragment's view fields to views in a fragment layout and sends clicks on five of them
 * to the fragment's onViewClicked; unbind reverses both. The constructor runs the lookups in
 * order, storing each view in the fragment, and also keeps the five clickable views here so unbind
 * can later remove their listeners. Unbind may be called only once per instance.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.liang.widget.JTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private HomeFragment target;

  /**
   * These five fields exist only so unbind can detach click listeners; they hold the same views as
   * the matching fragment fields.
   */
  private View titlebarHomeNameBtnView;

  private View titlebarHomeNameArrowView;

  private View ivHomeMoreRoomView;

  private View addDevView;

  private View yuyinView;

  /**
   * There is no constructor that uses a window; the caller passes the inflated fragment root as
   * source, and every id looked up below must be in its subtree or binding throws partway.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the IllegalStateException thrown when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.titlebar_home_name_btn, "field 'titlebarHomeNameBtn' and method 'onViewClicked'");
    target.titlebarHomeNameBtn = Utils.castView(view, R.id.titlebar_home_name_btn, "field 'titlebarHomeNameBtn'", LinearLayout.class);
    titlebarHomeNameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The name text is bound without a listener, unlike the button and the arrow bound just before
    // and after it.
    target.titlebarHomeNameText = Utils.findRequiredViewAsType(source, R.id.titlebar_home_name_text, "field 'titlebarHomeNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_home_name_arrow, "field 'titlebarHomeNameArrow' and method 'onViewClicked'");
    target.titlebarHomeNameArrow = Utils.castView(view, R.id.titlebar_home_name_arrow, "field 'titlebarHomeNameArrow'", ImageView.class);
    titlebarHomeNameArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_more_room, "field 'iv_home_more_room' and method 'onViewClicked'");
    target.iv_home_more_room = Utils.castView(view, R.id.iv_home_more_room, "field 'iv_home_more_room'", ImageView.class);
    ivHomeMoreRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_dev, "field 'add_dev' and method 'onViewClicked'");
    target.add_dev = Utils.castView(view, R.id.add_dev, "field 'add_dev'", ImageView.class);
    addDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyin, "field 'yuyin' and method 'onViewClicked'");
    target.yuyin = Utils.castView(view, R.id.yuyin, "field 'yuyin'", ImageView.class);
    yuyinView = view;
    // Like the four listeners before it, this one is debouncing, so a burst of taps on the same
    // view yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.homeNotchFitView = Utils.findRequiredViewAsType(source, R.id.home_notch_fit_view, "field 'homeNotchFitView'", LinearLayout.class);
    target.vp_home_room = Utils.findRequiredViewAsType(source, R.id.vp_home_room, "field 'vp_home_room'", ViewPager.class);
    // JTabLayout comes from a widget library; the type check fails if the layout element is not
    // that class.
    target.tab_home_rooms = Utils.findRequiredViewAsType(source, R.id.tab_home_rooms, "field 'tab_home_rooms'", JTabLayout.class);
    target.tv_no_net = Utils.findRequiredViewAsType(source, R.id.tv_no_net, "field 'tv_no_net'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws here instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs after unbind must
    // not read them.
    target.titlebarHomeNameBtn = null;
    target.titlebarHomeNameText = null;
    target.titlebarHomeNameArrow = null;
    target.iv_home_more_room = null;
    target.add_dev = null;
    target.yuyin = null;
    target.homeNotchFitView = null;
    target.vp_home_room = null;
    target.tab_home_rooms = null;
    target.tv_no_net = null;

    // Detaching the listeners removes the references they hold to the fragment, so the views no
    // longer keep it reachable.
    titlebarHomeNameBtnView.setOnClickListener(null);
    titlebarHomeNameBtnView = null;
    titlebarHomeNameArrowView.setOnClickListener(null);
    titlebarHomeNameArrowView = null;
    ivHomeMoreRoomView.setOnClickListener(null);
    ivHomeMoreRoomView = null;
    addDevView.setOnClickListener(null);
    addDevView = null;
    yuyinView.setOnClickListener(null);
    yuyinView = null;
  }
}
