/*
 * Hands each action event to the AbstractAction that the button's panel holds at that moment, so
 * an action set later with setAction still receives clicks.
 */
package veldaren.plaf.buttons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener
{
    final ExpandButton button;
    final NavigationPanel owner;

    ForwardingActionListener(final ExpandButton button, 
        final NavigationPanel owner)
    {
        this.button = button;
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent event)
    {
    	NavigationPanel.getAction(this.button.owner).actionPerformed(event);
    }
}
