/*
 * Callers get a boolean from each of apply and revert, and each command also names the
 * SelectionMode it belongs with.
 */
package com.ib.chart.charting;

/**
 * An undoable edit of a chart: apply does it, revert undoes it; both report success.
 */
// guess: callers named the pair apply/revert, applyPrimary/applySecondary and execute; apply/revert kept
public interface ChartCommand {
    boolean apply();

    boolean revert();

    SelectionMode getSelectionMode();
}
