/*
 * Swing ActionListener that passes each timer event to its UiPacer's onTimer, and whose toString
 * shows the pacer's pace and task.
 */
package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PacerActionListener implements ActionListener {
    final UiPacer owner;

    PacerActionListener(UiPacer owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        UiPacer.onTimerOf(owner);
    }

    @Override
    public String toString() {
        return "UIPacer:" + UiPacer.getPaceOf(owner) + " task:" + UiPacer.getTaskOf(owner);
    }
}
