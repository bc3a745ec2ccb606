/*
 * Sorts dividend events by their label text in natural String order.
 */
package com.ib.chart.charting.annotations;

import solleza.xml.DividendEvent;

import java.util.Comparator;

final class ExDateComparator implements Comparator<DividendEvent> {
    @Override
    public int compare(DividendEvent o1, DividendEvent o2) {
        boolean bypass = DividendPointerAnnotation.bypassChecks;
        String date1 = o1.getLabel();
        if (!bypass) {
            // A null label on the first event compares as empty text.
            date1 = date1 == null ? "" : date1;
        }

        return date1.compareTo(o2.getLabel());
    }
}
