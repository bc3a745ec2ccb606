/*
 * Wraps java.util.Observable so that a change notice goes out only when a setting's value changed,
 * and passes observers the setting's name.
 */
package trader.configuration.data;

import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

/**
 * Tells its observers when a setting of a configuration changes; each is given the setting's
 * name.
 */
@SuppressWarnings("deprecation")
public class ChangeNotifier extends Observable {

    public void removeObserver(Observer observer) {
        deleteObserver(observer);
    }

    /** Tells the observers the setting changed, unless the new value equals the old one. */
    public void fire(String setting, Object oldValue, Object newValue) {
        // A null old value always notifies: fire("x", null, null) notifies, fire("x", 5, 5) does
        // not, and fire("x", 5, 6) does.
        if (oldValue != null && Objects.equals(oldValue, newValue)) {
            return;
        }
        // Observable.notifyObservers does nothing unless the changed flag is set, and it clears
        // the flag after notifying.
        setChanged();
        // Observers receive the setting's name as the argument, not the old or new value.
        notifyObservers(setting);
    }
}
