/*
 * Two ways to narrow an executions panel: a structured ExecFilter or a free search text.
 */
package jclient.action;

import talrenex.ExecFilter;

/**
 * A panel that shows the executions a filter lets through (opened by talrenex.ExecAction): it
 * applies a filter, or searches by a text the user typed.
 */
public interface FilterPanel {

    void applyFilter(ExecFilter filter);

    void search(String text);
}
