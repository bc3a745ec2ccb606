/*
 * Drives a monitor window's navigation: show and setAccount first update the monitor's content
 * type or account, then notify two listener lists. Each change goes out twice: a
 * ContentChangeEvent to the content listeners, then an ActivityMonitorModelEvent to the model
 * listeners. The context implements ActivityMonitorModel by returning itself as the navigation.
 */
package feature.activitymonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jalrotor.def.AccountSpec;

/**
 * The navigation of an activity monitor window: the monitor (its model), what it shows now, and
 * the listeners told when that or the account changes.
 */
public class ActivityMonitorContext implements ActivityMonitorModel {
    private final ActivityMonitor model;
    private final List<ContentListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ActivityMonitorModelListener> modelListeners = new CopyOnWriteArrayList<>();
    /**
     * Replaced by each show, and starts from the content type the monitor was saved with.
     */
    private NavigationContext current;

    public ActivityMonitorContext(ActivityMonitor model) {
        this.model = model;
        this.current = new NavigationContext(model.getContent().getType());
    }

    public ActivityMonitor getModel() {
        return model;
    }

    /** The navigation: this context keeps the current content and its listeners itself. */
    public ActivityMonitorContext getNavigation() {
        return this;
    }

    public NavigationContext getCurrent() {
        return current;
    }

    @Override
    public ActivityMonitorContext navigation() {
        return this;
    }

    public NavigationContext current() {
        return current;
    }

    @Override
    public void addModelListener(ActivityMonitorModelListener l) {
        modelListeners.add(l);
    }

    @Override
    public void removeModelListener(ActivityMonitorModelListener l) {
        modelListeners.remove(l);
    }

    public void addListener(ContentListener l) {
        listeners.add(l);
    }

    public void removeListener(ContentListener l) {
        listeners.remove(l);
    }

    /** Shows another kind of content. */
    public void show(ActivityMonitorContentType type) {
        // The content is updated before the listeners run, so they and any later save see the new
        // type.
        model.getContent().setType(type);
        current = new NavigationContext(type);
        fire(ContentChangeEvent.Kind.DISPLAY);
    }

    /** Shows another account. */
    public void setAccount(AccountSpec spec) {
        model.setAccountSpec(spec);
        fire(ContentChangeEvent.Kind.ACCOUNT);
    }

    /** Asks the shown content to load anew (an account refresh). */
    public void refresh() {
        // Sends the same ACCOUNT event as setAccount without changing the account, so listeners
        // reload as if the account had changed.
        fire(ContentChangeEvent.Kind.ACCOUNT);
    }

    private void fire(ContentChangeEvent.Kind kind) {
        ContentChangeEvent e = new ContentChangeEvent(kind);
        // The content listeners all run first and share one event object.
        for (ContentListener l : listeners) {
            l.contentChanged(e);
        }
        // Only DISPLAY maps to NAV_CONTEXT_CHANGED; every other kind, here ACCOUNT, becomes
        // ACCOUNT_CHANGED.
        ActivityMonitorModelEvent m = new ActivityMonitorModelEvent(kind == ContentChangeEvent.Kind.DISPLAY
                ? ActivityMonitorModelEvent.Type.NAV_CONTEXT_CHANGED : ActivityMonitorModelEvent.Type.ACCOUNT_CHANGED);
        for (ActivityMonitorModelListener l : modelListeners) {
            l.modelChanged(m);
        }
    }
}
