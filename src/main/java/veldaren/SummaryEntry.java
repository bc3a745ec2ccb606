package veldaren;

/**
 * One entry a selection summary line sums up (SelectionSummaryItem holds them as a list; no file
 * reads an entry's members).
 */
public interface SummaryEntry {
}
