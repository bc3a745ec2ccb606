/*
 * A panel holding a symbol selector, the list of symbols it adds to, and the task to run after
 * each addition.
 */
package jcolumn;

import java.util.List;

import javax.swing.JPanel;

/**
 * Entry of symbols into a list: a selection in the selector adds the symbol it shows to the list
 * (SelectorListener, AddSymbolTask), then the update task runs.
 */
class SymbolEntryPanel extends JPanel {

    /**
     * Visible within the package, and also reachable through getSelectionSource.
     */
    final SymbolSelector selector;
    private final List<String> symbols;
    private final Runnable updateTask;

    SymbolEntryPanel(SymbolSelector selector, List<String> symbols, Runnable updateTask) {
        this.selector = selector;
        this.symbols = symbols;
        this.updateTask = updateTask;
    }

    /**
     * These static accessors take the panel as an argument and return its fields as they are held.
     */
    static SymbolSelector getSelectionSource(SymbolEntryPanel panel) {
        return panel.selector;
    }

    static List<String> getSymbols(SymbolEntryPanel panel) {
        return panel.symbols;
    }

    static Runnable getUpdateTask(SymbolEntryPanel panel) {
        return panel.updateTask;
    }
}
