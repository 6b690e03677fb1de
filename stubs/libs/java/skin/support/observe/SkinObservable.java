// Stands in for skin-support's observe.SkinObservable (not served): tells its observers of a skin change.
package skin.support.observe;

import java.util.ArrayList;
import java.util.List;

public class SkinObservable {
    private final List<SkinObserver> observers = new ArrayList<>();

    public synchronized void addObserver(SkinObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public synchronized void deleteObserver(SkinObserver observer) {
        observers.remove(observer);
    }

    public void notifyUpdateSkin() {
        List<SkinObserver> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (SkinObserver observer : copy) observer.updateSkin(this, null);
    }
}
