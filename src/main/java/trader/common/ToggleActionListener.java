/*
 * Each action flips the owning TogglePanel's on state and then refreshes the panel so its display
 * follows the new state.
 */
package trader.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener
    implements ActionListener
{

    ToggleActionListener(TogglePanel panel)
    {
        owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        TogglePanel.setOn(owner, !TogglePanel.isOn(owner));
        TogglePanel.refresh(owner);
    }

    final TogglePanel owner;
}
