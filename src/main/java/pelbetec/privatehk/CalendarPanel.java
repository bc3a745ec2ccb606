/*
 * Lays out the simulation dialog's panel: a parameters area with a right-aligned row of five
 * buttons on top and a read-only log area below. Each button gets its own listener class built
 * with this panel and the SimulationMgr; Close also gets the Disposable. The static methods give
 * those classes the text areas, and execute and refresh hand running and reloading to the owning
 * HotkeyDialog.
 */
package pelbetec.privatehk;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import obtator.jutils.LogSink;

/**
 * The working part of the simulation dialog: the parameters area, the buttons that run the
 * selected action, reload the list, clear and close, and the log the actions write to.
 */
class CalendarPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * The dialog whose selected action execute runs and whose list refresh reloads.
     */
    private final HotkeyDialog dialog;
    private final JTextArea inputArea = new JTextArea(2, 60);
    private final JTextArea logArea = new JTextArea(8, 60);
    /**
     * Field initializers run in declaration order, so both text areas already exist when the
     * writer receives this panel.
     */
    private final LogSink log = new LogTextAreaWriter(this);

    CalendarPanel(HotkeyDialog dialog, SimulationMgr sim, Disposable disposable) {
        super(new BorderLayout());
        this.dialog = dialog;
        // Read-only to the user, so the log only holds what the code writes.
        logArea.setEditable(false);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(button("OK", new PanelActionListener(this, sim)));
        buttons.add(button("Refresh", new PanelRefreshListener(this, sim)));
        buttons.add(button("Clear", new ClearAndRefreshListener(this, sim)));
        buttons.add(button("Clear Log", new ClearTextListener(this, sim)));
        buttons.add(button("Close", new DisposeListener(this, sim, disposable)));

        JPanel input = new JPanel(new BorderLayout());
        input.add(new JScrollPane(inputArea), BorderLayout.CENTER);
        input.add(buttons, BorderLayout.SOUTH);
        add(input, BorderLayout.NORTH);
        // The log sits in the centre, so BorderLayout gives it any extra height when the dialog is
        // resized, while the parameters part keeps its preferred size.
        add(new JScrollPane(logArea), BorderLayout.CENTER);
    }

    private static JButton button(String text, java.awt.event.ActionListener listener) {
        JButton button = new JButton(text);
        button.addActionListener(listener);
        return button;
    }

    /** @return where lines for the log area go */
    LogSink getLog() {
        return log;
    }

    /** @return the text of the parameters area */
    String getInput() {
        return inputArea.getText();
    }

    /**
     * Static accessor taking the panel, used instead of an instance getter.
     */
    static JTextArea inputArea(CalendarPanel panel) {
        return panel.inputArea;
    }

    static JTextArea logArea(CalendarPanel panel) {
        return panel.logArea;
    }

    /** Runs the action selected in the dialog with the parameters area as its argument. */
    static void execute(CalendarPanel panel) {
        // Running is delegated to the dialog, which owns the action list; this panel only holds
        // the text.
        panel.dialog.runSelected();
    }

    /** Shows the dialog's action list again. */
    static void refresh(CalendarPanel panel) {
        panel.dialog.reload();
    }
}
