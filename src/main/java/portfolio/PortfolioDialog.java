/*
 * A JDialog that is closed through DialogCloseListener: Swing's own close action is turned off.
 * The static onClosing and onClosed hooks run the registered runnables in the order they were
 * added.
 */
package portfolio;

import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * A dialog of the portfolio windows: closing it (DialogCloseListener) tells its closing listeners,
 * disposes it, then tells its closed listeners.
 */
public class PortfolioDialog extends JDialog {
    private final List<Runnable> closingListeners = new CopyOnWriteArrayList<Runnable>();
    private final List<Runnable> closedListeners = new CopyOnWriteArrayList<Runnable>();

    public PortfolioDialog(Window owner, String title) {
        super(owner, title);
        // The default would hide the dialog by itself; with this setting, the window listener
        // handles the close.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new DialogCloseListener(this));
    }

    public void addClosingListener(Runnable listener) {
        closingListeners.add(listener);
    }

    public void addClosedListener(Runnable listener) {
        closedListeners.add(listener);
    }

    static void onClosing(PortfolioDialog dialog) {
        // The loop runs over a snapshot, so a runnable added while these are running is only run
        // on a later close.
        for (Runnable r : dialog.closingListeners) {
            r.run();
        }
    }

    static void onClosed(PortfolioDialog dialog) {
        for (Runnable r : dialog.closedListeners) {
            r.run();
        }
    }
}
