// Stands in for skin-support-appcompat's android.support.v7.app.SkinAppCompatDelegateImpl (not
// served): the plain appcompat delegate, AppCompatDelegate.create(activity, callback), made once
// per activity (a second one for the same window would fail) and handed back on every call.
package android.support.v7.app;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class SkinAppCompatDelegateImpl {
    // The delegate stays reachable through the activity's window callback, so a weak value is enough.
    private static final Map<Activity, WeakReference<AppCompatDelegate>> DELEGATES = new WeakHashMap<>();

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        WeakReference<AppCompatDelegate> ref = DELEGATES.get(activity);
        AppCompatDelegate delegate = ref != null ? ref.get() : null;
        if (delegate == null) {
            delegate = AppCompatDelegate.create(activity, callback);
            DELEGATES.put(activity, new WeakReference<>(delegate));
        }
        return delegate;
    }
}
