package feature.activitymonitor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to its ActionPanel's button handler through the static accessor,
 * ignoring the event's details.
 */
class ButtonActionListener implements ActionListener
{

    @Override
    public void actionPerformed(ActionEvent e)
    {
        ActionPanel.accessButtonAction(panel);
    }

    ButtonActionListener(ActionPanel actionPanel)
    {
        super();
        panel = actionPanel;
    }

    final ActionPanel panel;
}
