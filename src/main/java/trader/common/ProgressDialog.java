/*
 * Shows an undecorated dialog with an indeterminate progress bar while one Runnable runs on the
 * event thread. start queues the task first, then places the dialog over the parent and makes it
 * visible; the task's finally block disposes the dialog. The task is read when start is called, so
 * setTask must come before start.
 */
package trader.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * A small dialog with a running progress bar, shown over a component while a task of the user
 * interface runs (when the program is slow). The task runs on the event thread once the dialog is
 * up, and the dialog closes when it is done.
 */
public class ProgressDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private final JComponent parent;
    private Runnable task;

    /**
     * @param owner what the work is for (a window, or a component inside one)
     * @param parent the component the dialog is placed over
     * @param modal whether the rest of the window waits for the task
     */
    public ProgressDialog(Component owner, JComponent parent, boolean modal) {
        // The dialog's owner is the owner itself when it is a Window; otherwise it is the window
        // that contains the owner, or the window containing parent when the owner is null.
        super(owner instanceof Window ? (Window) owner : SwingUtilities.getWindowAncestor(owner != null ? owner : parent));
        setModal(modal);
        setUndecorated(true);
        this.parent = parent;
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        bar.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        getContentPane().add(bar, BorderLayout.CENTER);
        pack();
    }

    public void setTask(Runnable task) {
        this.task = task;
    }

    /** Shows the dialog and runs the task; the dialog is closed when the task ends. */
    public void start() {
        Runnable work = this.task;
        // Queued before setVisible, because a modal setVisible blocks until the dialog closes, and
        // the task still runs meanwhile from the modal event loop.
        SwingUtilities.invokeLater(() -> {
            try {
                if (work != null)
                    work.run();
            } finally {
                // Disposing in finally closes the dialog, and releases a blocked modal setVisible,
                // even when the task throws.
                dispose();
            }
        });
        setLocationRelativeTo(this.parent);
        setVisible(true);
    }
}
