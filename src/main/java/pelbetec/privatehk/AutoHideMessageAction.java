/*
 * Builds a small dialog holding the message and a Close button and places it over the source's
 * window. A TaskQueue job disposes it five seconds later. The Close button comes from
 * CloseDialogAction bound to the same dialog, so either path ends it.
 */
package pelbetec.privatehk;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jutils.ArrayUtils;

import obtator.jutils.thread.TaskQueue;

/**
 * Shows a message (the parameters line, or a fixed text) in a small window with a Close button;
 * the window closes itself after five seconds.
 */
class AutoHideMessageAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    AutoHideMessageAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        // An empty or missing parameters line falls back to the fixed text.
        String text = ArrayUtils.isNotEmpty(getParams()) ? getParams() : "Simulated auto hide message";
        // When the source sits in no window, the ancestor is null, so the dialog has no owner and
        // setLocationRelativeTo(null) centres it on the screen.
        Window parent = source instanceof Window ? (Window) source : SwingUtilities.getWindowAncestor(source);
        final JDialog dialog = new JDialog(parent);
        JLabel message = new JLabel(text);
        message.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JPanel buttons = new JPanel();
        buttons.add(new CloseDialogAction(this, "Close", dialog).createButton());
        dialog.getContentPane().add(message, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        // A dialog built with only an owner is modeless, so setVisible returns at once and the
        // timer below gets scheduled.
        dialog.setVisible(true);
        // The dispose is passed to invokeLater so it runs on the Swing event thread, whatever
        // thread TaskQueue uses; it is scheduled even if Close is pressed first.
        TaskQueue.schedule(5000, () -> SwingUtilities.invokeLater(dialog::dispose));
    }
}
