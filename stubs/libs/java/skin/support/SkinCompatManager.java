// Stands in for skin-support 3.x's SkinCompatManager (skin.support), which the registry does not
// serve. loadSkin finds the registered strategy of the given type, which loads the skin file as
// resources (see load.SkinSDCardLoader); then the listener and the observers hear of it. Loading
// runs on the calling thread. Views already on screen are not re-skinned: what the app reads
// through SkinCompatResources afterwards comes from the skin.
package skin.support;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;
import skin.support.observe.SkinObservable;

public class SkinCompatManager extends SkinObservable {
    private static final SkinCompatManager INSTANCE = new SkinCompatManager();
    private final Map<Integer, SkinLoaderStrategy> strategies = new HashMap<>();
    private Context context;

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    public static SkinCompatManager withoutActivity(Application application) {
        INSTANCE.context = application;
        return INSTANCE;
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        strategies.put(strategy.getType(), strategy);
        return this;
    }

    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        if (listener != null) listener.onStart();
        SkinLoaderStrategy loader = strategies.get(strategy);
        if (loader == null || loader.loadSkinInBackground(context, skinName) == null) {
            if (listener != null) listener.onFailed("皮肤资源获取失败");
            return;
        }
        notifyUpdateSkin();
        if (listener != null) listener.onSuccess();
    }

    public void restoreDefaultTheme() {
        SkinCompatResources.getInstance().setupSkin(null, "");
        notifyUpdateSkin();
    }

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    public interface SkinLoaderStrategy {
        /** Loads the skin into SkinCompatResources; returns skinName, or null when it can't. */
        String loadSkinInBackground(Context context, String skinName);

        int getType();
    }
}
