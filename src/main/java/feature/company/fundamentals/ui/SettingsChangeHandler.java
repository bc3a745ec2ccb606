/*
 * Reacts to any property change, whatever its name or values, by asking the fundamentals panel to
 * schedule a layout.
 */
package feature.company.fundamentals.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A change of the look settings lays the fundamentals panel out again.
 */
class SettingsChangeHandler implements PropertyChangeListener
{
   final FundamentalsPanel panel;

   SettingsChangeHandler( final FundamentalsPanel panel )
   {
      this.panel = panel;
   }

   @Override
   public void propertyChange( final PropertyChangeEvent evt )
   {
      // The event is not inspected, so every property change sent to this listener schedules one
      // layout.
      panel.scheduleLayout();
   }
}
