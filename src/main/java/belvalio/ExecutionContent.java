package belvalio;

import talrenex.ExecTableColumnCollection;

/**
 * Saved state of the executions page: which kind of window shows it.
 */
public class ExecutionContent extends AbstractContent {
    private ExecTableColumnCollection.WinType m_winType;

    public void setWinType(ExecTableColumnCollection.WinType winType) {
        m_winType = winType;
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
