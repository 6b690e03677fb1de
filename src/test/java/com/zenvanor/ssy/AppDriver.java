package com.zenvanor.ssy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Drives the app under Robolectric as a person would: starts activities, follows the ones the app
 * starts, clicks and types, and waits while the main looper runs the app's HTTP and MQTT callbacks.
 */
public class AppDriver {
    private static final List<ActivityController<?>> CONTROLLERS = new ArrayList<>();

    /** Runs the main looper for the given simulated time, in small steps with real pauses between. */
    public static void idle(long simulatedMs) {
        for (long t = 0; t < simulatedMs; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pause(5);
        }
    }

    /** Runs the main looper until cond holds, or fails after realTimeoutMs of real time. */
    public static void waitFor(String what, BooleanSupplier cond, long realTimeoutMs) {
        long end = System.currentTimeMillis() + realTimeoutMs;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pause(10);
        }
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClassName("com.zenvanor.ssy", cls.getName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        CONTROLLERS.add(controller);
        return controller.get();
    }

    /** Waits for the activity that `from` starts next, of the given class, and brings it up. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        T started = start(cls, nextStarted(from, cls));
        // as on a phone, an activity that finished itself is paused and destroyed once the next one is up
        if (from.isFinishing()) {
            for (ActivityController<?> controller : CONTROLLERS) {
                if (controller.get() == from && !from.isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            }
        }
        return started;
    }

    /**
     * Waits for the intent `from` starts for a screen already running below it (a singleTask screen
     * the app goes back to) and brings that screen back with it: stopped while covered, restarted,
     * given the new intent and resumed.
     */
    public static <T extends Activity> T returnTo(Activity from, T running) {
        Intent intent = nextStarted(from, running.getClass());
        for (ActivityController<?> controller : CONTROLLERS) {
            if (controller.get() == running) {
                controller.pause().stop().restart();
                controller.newIntent(intent);
                controller.resume();
            }
        }
        return running;
    }

    private static Intent nextStarted(Activity from, Class<?> cls) {
        Intent[] next = new Intent[1];
        waitFor(cls.getSimpleName() + " to be started", () -> {
            Intent intent;
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        }, 20000);
        if (from.getPackageManager().resolveActivity(next[0], 0) == null) {
            throw new AssertionError(cls.getName() + " is not declared in the manifest");
        }
        return next[0];
    }

    /** Brings a started activity back to the front, as a person does returning to it (stop, then resume). */
    public static void resume(Activity activity) {
        for (ActivityController<?> controller : CONTROLLERS) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().start().resume();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for `from` to start to's class again and hands that intent to the running `to` (its onNewIntent). */
    public static void deliver(Activity from, Activity to) {
        Intent intent = nextStarted(from, to.getClass());
        for (ActivityController<?> controller : CONTROLLERS) {
            if (controller.get() == to) {
                controller.newIntent(intent);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Brings an activity this driver started back to the front, as when the screen above it closes. */
    public static void returnTo(Activity activity) {
        for (ActivityController<?> controller : CONTROLLERS) {
            if (controller.get() == activity) {
                controller.pause().resume();
                idle(200);
            }
        }
    }

    /** Turns the phone: the activity is destroyed and made anew from its saved state; returns the new one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : CONTROLLERS) {
            if (controller.get() == activity) {
                controller.recreate();
                idle(200);
                return (T) controller.get();
            }
        }
        throw new AssertionError(activity + " was not started by the driver");
    }

    /** Destroys every activity this driver started (call in @After). */
    public static void finishAll() {
        for (ActivityController<?> controller : CONTROLLERS) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        CONTROLLERS.clear();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        tap(view);
    }

    /**
     * Taps the view as a person would, scrolling it into sight first, and fails where a person could not:
     * hidden, detached, disabled, 0 px, off screen or drawing nothing.
     */
    public static void tap(View view) {
        tappable(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the first-use guide away, page by page, as a person does before tapping what it lies over: the layer on the
     * activity's window, over its content, that takes clicks; a guide that another starts when it goes is passed too.
     */
    public static <T extends Activity> T passGuide(T activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        View layer;
        while ((layer = window.getChildAt(window.getChildCount() - 1)).hasOnClickListeners()) {
            tap(layer);
        }
        return activity;
    }

    /** Turns the wheels of the picker popup on top, from the first (hour, minute, ...), to the positions given, and confirms. */
    public static void turnWheels(int... positions) {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] wheels = {R.id.popup_wheel_picker0, R.id.popup_wheel_picker1, R.id.popup_wheel_picker2, R.id.popup_wheel_picker3};
        for (int i = 0; i < positions.length; i++) {
            ((WheelPicker) popup.findViewById(wheels[i])).setSelectedItemPosition(positions[i]);
        }
        tap(popup.findViewById(R.id.popup_confirm_btn));
    }

    /** Taps row `position` of a list as a person would: the row must be on screen and tappable. */
    public static void tapRow(android.widget.AdapterView<?> list, int position) {
        View row = onScreen("row " + position + " of " + name(list), () -> list.getChildAt(position - list.getFirstVisiblePosition()), 5000);
        tappable(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the view that `find` gives to stay on screen once the main looper has run: a view that a list
     * rebinds as its data comes in is another view (or shows another item), so it is looked up again.
     */
    public static View onScreen(String what, Supplier<View> find, long realTimeoutMs) {
        View[] found = new View[1];
        waitFor(what + " on screen", () -> {
            if ((found[0] = find.get()) == null) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            return found[0].isAttachedToWindow() && find.get() == found[0];
        }, realTimeoutMs);
        return found[0];
    }

    private static void tappable(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // frames as the screen draws them (Robolectric draws none), while scrolls under way move or a pager is still
        // turning to the view's page, as a person waits for them; where none is under way no time passes, so a list
        // does not rebind the view to another item before the tap
        for (int frame = 0; frame < 100 && (scrolled(view) || turning(view)); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // its scrolling parents bring it into sight, as a person scrolls to it
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        String why = !view.isAttachedToWindow() ? "is not on screen" : !view.isShown() ? "is hidden"
                : !view.isEnabled() ? "is disabled" : view.getWidth() == 0 || view.getHeight() == 0
                ? "measures " + view.getWidth() + "x" + view.getHeight() + " px"
                : !view.getGlobalVisibleRect(new Rect()) ? "lies off screen"
                : !draws(view) ? "draws nothing" : null;
        if (why != null) {
            throw new AssertionError(name(view) + " " + why + texts(view));
        }
        Rect seen = new Rect();
        view.getGlobalVisibleRect(seen);
        View top = fingerAt(view.getRootView(), seen.centerX(), seen.centerY());
        if (top != null && !within(top, view) && !within(view, top)) {
            throw new AssertionError(name(top) + " lies over " + name(view) + texts(view.getRootView()));
        }
    }

    /**
     * The view a finger at (x, y) of the window lands on, as touch dispatch finds it: the shown children holding the
     * point tried top first (higher Z, then later drawn), the first that takes clicks or long clicks; or null.
     */
    private static View fingerAt(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        List<View> children = new ArrayList<>();
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            children.add(((ViewGroup) view).getChildAt(i));
        }
        children.sort((a, b) -> Float.compare(b.getZ(), a.getZ()));
        for (View child : children) {
            View found = fingerAt(child, x, y);
            if (found != null) {
                return found;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** The view is outer or lies inside it. */
    private static boolean within(View view, View outer) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) {
                return true;
            }
        }
        return false;
    }

    /** One frame's scroll step (View.computeScroll) for the view and its parents: whether any of them moved. */
    private static boolean scrolled(View view) {
        boolean moved = false;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            int x = v.getScrollX(), y = v.getScrollY();
            v.computeScroll();
            moved |= x != v.getScrollX() || y != v.getScrollY();
        }
        return moved;
    }

    /** A pager among the view's parents has not turned to the view's page yet. */
    private static boolean turning(View view) {
        for (View page = view; page.getParent() instanceof View; page = (View) page.getParent()) {
            if (page.getParent() instanceof android.support.v4.view.ViewPager) {
                View pager = (View) page.getParent();
                if (pager.getScrollX() != page.getLeft() - pager.getPaddingLeft()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A person sees the view: text, a picture, a background or a button of its own (a view of a class outside
     * android.* draws itself), or a shown child that draws.
     */
    private static boolean draws(View view) {
        TextView text = view instanceof TextView ? (TextView) view : null;
        boolean seen = view.getBackground() != null || !view.getClass().getName().startsWith("android.")
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null
                || view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null
                || text != null && (text.length() > 0 || !TextUtils.isEmpty(text.getHint())
                        || Arrays.stream(text.getCompoundDrawables()).anyMatch(Objects::nonNull));
        for (int i = 0; !seen && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            seen = child.getVisibility() == View.VISIBLE && draws(child);
        }
        return seen;
    }

    private static String name(View view) {
        String name = view.getClass().getSimpleName();
        try {
            if (view.getId() != View.NO_ID) {
                name += " " + view.getResources().getResourceEntryName(view.getId());
            }
        } catch (android.content.res.Resources.NotFoundException ignored) {
            // an id made in code
        }
        return name;
    }

    /**
     * A finger pressed on the view at (x, y) of its own, scrolled into sight, moved by (dx, dy) in ten steps and lifted,
     * through the window; fails where the press lies outside the window.
     */
    public static void drag(View view, int x, int y, int dx, int dy) {
        view.requestRectangleOnScreen(new Rect(x, y, x + dx + 1, y + 1), true);
        idle(100);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        x += at[0];
        y += at[1];
        if (x < 0 || y < 0 || x + dx >= window.getWidth() || y >= window.getHeight()) {
            throw new AssertionError("the press at " + x + "," + y + " lies outside the window, " + window.getWidth() + "x" + window.getHeight());
        }
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle(1000);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The keyboard's action key pressed on the field: it sends the action the field declares (its imeOptions), as the
     * keyboard does; fails on a multi-line field, whose keyboard shows a return key instead.
     */
    public static void pressActionKey(Activity activity, int id) {
        TextView field = activity.findViewById(id);
        tappable(field);
        int type = field.getInputType();
        if ((type & EditorInfo.TYPE_MASK_CLASS) == EditorInfo.TYPE_NULL || (type & EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE) != 0) {
            throw new AssertionError(name(field) + " is multi-line: its keyboard shows a return key");
        }
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The activity's name and the texts a person sees on it (and on a dialog it shows). */
    public static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName()).append(":");
        texts(activity.getWindow().getDecorView(), sb);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            sb.append(" | dialog:");
            texts(dialog.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        texts(view, sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                sb.append(" [").append(text.toString().trim().replace('\n', ' ')).append("]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), sb);
            }
        }
    }

    /** The shown TextView with exactly this text under root, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text as a person would: its view or the nearest parent that takes clicks, or its list row. */
    public static void clickText(View root, String text) {
        View view;
        try {
            view = onScreen("[" + text + "]", () -> findText(root, text), 5000);
        } catch (AssertionError e) {
            throw new AssertionError("no text [" + text + "] on screen:" + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View
                && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof android.widget.AdapterView && !view.hasOnClickListeners()) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            tapRow(list, list.getPositionForView(view));
        } else {
            tap(view);
        }
    }

    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Hands what callee finished with back to the activity that started it for a result. */
    public static void returnResult(Activity caller, Activity callee) {
        idle(100);
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle(200);
    }

    /** Taps the text in the dialog showing last. */
    public static void clickDialogText(String text) {
        clickText(latestDialog().getWindow().getDecorView(), text);
    }

    /** Taps the option beside the word in the sheet showing, as a person picks it by its word. */
    public static void tapBeside(String word) {
        tapBeside(latestDialog().getWindow().getDecorView(), word);
    }

    /** Taps the option beside the word (the other view of its row), as a person picks it by its word. */
    public static void tapBeside(View root, String word) {
        TextView label = findText(root, word);
        if (label == null) {
            throw new AssertionError("no [" + word + "] in:" + texts(root));
        }
        ViewGroup row = (ViewGroup) label.getParent();
        tap(row.getChildAt(row.getChildAt(0) == label ? 1 : 0));
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The colour a person sees behind the view: that of the nearest background, its own or a parent's. */
    public static int colourBehind(View view) {
        while (view.getBackground() == null && view.getParent() instanceof View) view = (View) view.getParent();
        return view.getBackground() instanceof ColorDrawable ? ((ColorDrawable) view.getBackground()).getColor() : 0;
    }
}
