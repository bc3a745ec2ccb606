/*
 * Records which kind of execution window the content belongs to, and isEmpty counts content with
 * no kind as empty. show reopens a window only for the main kind, using the bounds of the window
 * configuration found under "Execution Window".
 */
package belvalio;

import talrenex.ExecTableColumnCollection;

/**
 * Saved state of the executions page: which kind of window shows it; the main one reopens at the start.
 */
public class ExecutionContent extends AbstractContent {
    private ExecTableColumnCollection.WinType m_winType;

    public void setWinType(ExecTableColumnCollection.WinType winType) {
        m_winType = winType;
    }

    /** The main trade log reopens where it was when it was open at the last exit (its window's configuration). */
    @Override
    public void show() {
        // The lookup may return null when no such configuration was saved.
        WindowConfiguration wc = getClientApp().getWindowsSettings().findConfiguration("Execution Window", null);
        // All four tests must pass: main kind, an entry found, the entry visible, and a positive
        // width. wc is tested for null before its methods are called. A saved width of 0, for
        // example, leaves the window closed.
        if (m_winType == ExecTableColumnCollection.WinType.MAIN_WIN && wc != null && wc.isVisible() && wc.getBounds().width > 0) {
            talrenex.ExecWindow.open(null, wc.getBounds());
        }
    }

    @Override
    public boolean isEmpty() {
        return m_winType == null;
    }

    @Override
    public String toString() {
        return "ExecutionContent: m_winType [" + m_winType + "] " + super.toString();
    }
}
