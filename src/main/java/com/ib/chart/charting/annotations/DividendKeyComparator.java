/*
 * Orders cash-dividend keys, which are pairs of label and payment type, by label and then by the
 * payment type's natural order.
 */
package com.ib.chart.charting.annotations;

import feature.mt.shared.history.Adjustment;

import java.util.Comparator;

import jutils.pattern.Pair;

final class DividendKeyComparator implements Comparator<Pair<Object>> {
    @Override
    public int compare(Pair<Object> o1, Pair<Object> o2) {
        boolean bypass = DividendPointerAnnotation.bypassChecks;
        int labelComparison = ((String) o1.get(0)).compareTo((String) o2.get(0));
        if (!bypass) {
            // Pairs equal in both parts compare as 0, which lets the TreeMap in
            // DividendAnnotations merge and sum them.
            if (labelComparison == 0) {
                labelComparison = ((Adjustment.DividendPaymentType) o1.get(1)).compareTo((Adjustment.DividendPaymentType) o2.get(1));
            }
        }

        return labelComparison;
    }
}
