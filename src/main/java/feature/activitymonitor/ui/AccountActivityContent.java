/*
 * Links an activity monitor page to the view that shows it. ActivityMonitorBase registers itself
 * through setView when it is built, and reload then asks that view to refresh all its entries.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorContent;

/**
 * What an account activity view shows: the activity monitor page it belongs to (null for a view
 * of its own) and the view showing it.
 */
public class AccountActivityContent {

    private final ActivityMonitorContent page;
    /**
     * Set by the view's constructor; until then reload does nothing.
     */
    private ActivityMonitorBase view;

    public AccountActivityContent(ActivityMonitorContent page) {
        this.page = page;
    }

    public ActivityMonitorContent getPage() {
        return page;
    }

    public ActivityMonitorBase getView() {
        return view;
    }

    void setView(ActivityMonitorBase view) {
        this.view = view;
    }

    /** Loads the content anew: its view shows all its entries again. */
    public void reload() {
        if (view != null) {
            view.refresh(null);
        }
    }
}
