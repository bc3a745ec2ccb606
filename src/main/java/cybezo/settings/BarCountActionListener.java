/*
 * Reacts to actions on a BarCountPanel's checkbox: it enables the number field to match the
 * checked state, then passes that same state to the panel's change listeners.
 */
package cybezo.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BarCountActionListener implements ActionListener
{
    BarCountActionListener(BarCountPanel owner)
    {
          this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        BarCountPanel.getBarCountFieldOf(owner).setEnabled(owner.isChecked());
        BarCountPanel.getChangeListenersOf(owner).fire(owner.isChecked());
    }
    
    final BarCountPanel owner;
}
