/*
 * Groups buttons and turns a press of any of them into one ActionEvent carrying the panel's
 * command, sent to the panel's own listeners.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * A panel of chart controls: any of its buttons fires the panel's action to its listeners.
 */
class ChartControlPanel extends JPanel {
    /**
     * Copy-on-write, so a listener can add or remove listeners while fireAction walks the list.
     */
    private final List<ActionListener> listeners = new CopyOnWriteArrayList<ActionListener>();
    private final String command;

    ChartControlPanel(String command) {
        this.command = command;
    }

    void addControl(AbstractButton button) {
        button.addActionListener(new ActionForwarder(this));
        add(button);
    }

    void addActionListener(ActionListener listener) {
        listeners.add(listener);
    }

    void removeActionListener(ActionListener listener) {
        listeners.remove(listener);
    }

    static void fireAction(ChartControlPanel panel) {
        // The panel is the source and the command is the same for every button, so listeners do
        // not learn which button was pressed.
        ActionEvent e = new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, panel.command);
        for (ActionListener listener : panel.listeners) {
            listener.actionPerformed(e);
        }
    }
}
