/*
 * Listens to the activity monitor model and reacts only to NAV_CONTEXT_CHANGED events. It calls
 * applyPortfolioContext on the owner table when the navigation's current content is PORTFOLIO, and
 * applyOtherContext otherwise.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ActivityMonitorModel;
import feature.activitymonitor.ActivityMonitorModelEvent;
import feature.activitymonitor.ActivityMonitorModelListener;

class NavContextListener implements ActivityMonitorModelListener {
   final ActivityMonitorModel context;
   final ActivityMonitorTable owner;

   NavContextListener(ActivityMonitorTable owner, ActivityMonitorModel context) {
      this.owner = owner;
      this.context = context;
   }

   @Override
   public void modelChanged(ActivityMonitorModelEvent event) {
      int flag = ActivityMonitorPanel.state;
      if (event.getType() == ActivityMonitorModelEvent.Type.NAV_CONTEXT_CHANGED) {
         NavContextListener listener = this;
         if (flag == 0) {
            // The content type is read from the model at the time of the event; the event carries
            // only its type.
            if (listener.context.navigation().current().contentType() == ActivityMonitorContentType.PORTFOLIO) {
               ActivityMonitorTable.applyPortfolioContext(this.owner);
               if (flag == 0) {
                  return;
               }
            }

            listener = this;
         }

         ActivityMonitorTable.applyOtherContext(listener.owner);
      }
   }
}
