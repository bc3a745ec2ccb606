/*
 * Lets a group row hand out its child widgets as one list.
 */
package feature.activitymonitor.ui;

import java.util.List;

/** A group row of the activity monitor (a combo) whose children are widgets: one per leg, in leg order. */
interface ActivityWidgetGroup {
    List<? extends ActivityWidget> getWidgets();
}
