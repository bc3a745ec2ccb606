/*
 * Replays an action-performed event to a header panel's registered listeners, with the panel's
 * arrow button as the event source.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;

class ActionDispatcher implements Runnable {
  final GradientHeaderPanel panel;

  ActionDispatcher(GradientHeaderPanel panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    // The state is read once, so every listener in this pass sees the same stopping rule.
    int surrogateMonitorMode = ActivityMonitor.state;
    // 1001 is ActionEvent.ACTION_PERFORMED.
    ActionEvent surrogateActionCloseEvent = new ActionEvent(GradientHeaderPanel.accessArrowButton(panel), 1001,
        "actionPerformed");
    for (ActionListener surrogateActionReason : (Set<ActionListener>) GradientHeaderPanel.accessActionListeners(panel)) {
      surrogateActionReason.actionPerformed(surrogateActionCloseEvent);
      // When the state is nonzero, only the first listener in the set's iteration order is
      // notified.
      if (surrogateMonitorMode != 0) {
        break;
      }
    }
  }
}
