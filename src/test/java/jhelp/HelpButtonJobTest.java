/*
 * Opens the account window, finds the help button in the window that holds the market value
 * section by its action's name, clicks it and waits for a showing dialog whose content is a
 * JOptionPane, then disposes it and hides the account window. The server is started once for the
 * class and closed afterwards. Both helpers search live windows and component trees, so they are
 * polled through RunningProgram.waitFor until what they look for has appeared.
 */
package jhelp;

import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jalrotor.AccountFactory;
import jclient.ClientApp;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

/** A panel's help button (the account window's market value section) shows its help topic. */
public class HelpButtonJobTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.close();
    }

    @Test
    public void helpButtonShowsTheTopic() throws Exception {
        AccountFactory account = (AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        SwingUtilities.invokeAndWait(account::showWindow);
        AbstractButton[] help = new AbstractButton[1];
        // The search starts from the whole window, not from the market value component, so the
        // button is found wherever it sits in that window.
        RunningProgram.waitFor(() -> (help[0] = button(SwingUtilities.getWindowAncestor(account.getMarketValue()), LabelKeys.HELP.getText())) != null);
        assertNotNull(help[0]);
        SwingUtilities.invokeAndWait(help[0]::doClick);
        RunningProgram.waitFor(() -> topic() != null);
        JOptionPane topic = topic();
        assertNotNull(topic);
        // The dialog is disposed and the window hidden in one event-thread task, so no other test
        // finds this dialog.
        SwingUtilities.invokeAndWait(() -> {
            SwingUtilities.getWindowAncestor(topic).dispose();
            account.hideWindow();
        });
    }

    /**
     * Returns the first showing JDialog whose first content component is a JOptionPane, so any
     * such dialog counts as the topic, not only one opened by help.
     */
    private static JOptionPane topic() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first showing button whose action's NAME equals the text; a
     * button without an action never matches, and its children are still searched.
     */
    private static AbstractButton button(Container c, String name) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && k.isShowing() && ((AbstractButton) k).getAction() != null
                    && name.equals(((AbstractButton) k).getAction().getValue(Action.NAME))) return (AbstractButton) k;
            AbstractButton inner = k instanceof Container ? button((Container) k, name) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
