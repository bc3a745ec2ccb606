package veldaren;

/**
 * The summary of a selection that summary lines (SelectionSummaryItem) belong to. No file reads a
 * member of it yet; members come with their first caller.
 */
public class SelectionSummary {
}
