/*
 * Base of the summary lines. The owning summary and the parent line are fixed at construction,
 * while the label, texts, enabled state, flag and entries come from the subclass.
 */
package veldaren;

import java.util.List;

/**
 * One line of a selection summary: a label, up to three texts and the entries it sums up, read
 * from the subclass. The item keeps the summary it belongs to and the line it sits under (null
 * for a top line).
 */
abstract class AbstractSummaryItem {
    final SelectionSummary summary;
    /**
     * Final, so an item never moves under another line; following parents leads up to its top
     * line.
     */
    final AbstractSummaryItem parent;

    AbstractSummaryItem(SelectionSummary summary, AbstractSummaryItem parent) {
        this.summary = summary;
        this.parent = parent;
    }

    abstract String getLabel();

    abstract String getFirstText();

    abstract String getSecondText();

    abstract String getThirdText();

    abstract boolean isEnabled();

    /** Whether the line is set off (indented) from the lines above it. */
    abstract boolean isFlagged();

    abstract List<SummaryEntry> getItems();
}
