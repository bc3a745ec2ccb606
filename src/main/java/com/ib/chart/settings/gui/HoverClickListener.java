package com.ib.chart.settings.gui;


import obtator.jutils.DebugFlags;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jutils.collection.CollectionUtils;

/**
 * Extends MouseAdapter and handles the hover and click functionality for a TextButton
 */
class HoverClickListener extends MouseAdapter {

    final TextButton label; // the button

    /**
     * Constructs an HoverClickListener linked to the specified TextButton
     *
     * @param label the button
     */
    HoverClickListener(TextButton label) {
        this.label = label;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Entering sets the hover state and exiting clears it, so the highlight follows the
        // pointer.
        TextButton.setHovered(label, true);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        TextButton.setHovered(label, false);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        boolean b = DebugFlags.enabled;
        // Listeners are read from the button at click time, so ones added after construction are
        // notified too. The event's source is this listener, not the button, and its command is
        // the button text.
        ActionListener list[] = TextButton.getListenerList(label).getListeners(ActionListener.class);

        if (CollectionUtils.arrayLength(list) > 0) {
            ActionEvent evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, label.getText());
            // fire event
            for (ActionListener al : list) {
                al.actionPerformed(evt);
                if (b) {
                    break;
                }
            }
        }
    }
}
