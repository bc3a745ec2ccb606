/*
 * Names which column a pending tooltip belongs to: the CUSIP one, or any other.
 */
package jclient;

/**
 * The column of a page whose tooltip is being shown (TooltipTimer keeps it with the time the
 * tooltip was asked for): the CUSIP column of a bond row, or another column.
 */
public enum Page$TooltipColumn {
    UNKNOWN,
    PMCUSIP
}
