/*
 * Supplies a list of activity widgets, typed so that implementations may return a list of any
 * ActivityWidget subtype.
 */
package feature.activitymonitor.ui;

import java.util.List;

public interface WidgetProvider {
    List<? extends ActivityWidget> getWidgets();
}
