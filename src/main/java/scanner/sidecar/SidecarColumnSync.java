/*
 * Keeps a content's column list and a layout's ticker columns in step in both directions: the
 * layout can be rebuilt from the content, checked against it, or the content can be reordered to
 * follow the layout. Only columns whose descriptor supports data are matched, position by
 * position. The ticker column with id 2041, which the code casts to GradientIndicatorColumn, is
 * left out of that matching and placed separately.
 */
package scanner.sidecar;

import jcolumn.ColumnConstants;
import jcolumn.DescriptorColumn;
import jcolumn.Layout;
import jcolumn.TickerColumns;

import scanner.Column;
import scanner.Columns;
import scanner.sidecar.gradient.GradientIndicatorColumn;

public class SidecarColumnSync {
    public static void applyGradientColumns(SidecarScannerContent content, Layout layout) {
        Columns as = content.getColumns();
        if (as == null) {
            return;
        }
        // Hidden sidecar ids are removed from the content itself before the rebuild, so they never
        // reach the layout.
        for (int cid : ColumnConstants.SIDECAR_HIDDEN_IDS) {
            as.removeId(cid);
        }
        TickerColumns cside = layout.getTickerColumns();
        // The old columns are kept in a copy, so existing column objects can be reused while the
        // live list is cleared and refilled.
        TickerColumns cold = (TickerColumns) cside.copy();
        cside.clear();
        int i = 0;
        boolean has = false;
        int ii = -1;
        for (Column ccc : as) {
            if (ccc.getDescriptor().isGradientSupported()) {
                has = true;
                break;
            }
        }
        if (has) {
            // remember where the gradient indicator column was placed before
            for (int idx = 0; idx < cold.size(); idx++) {
                jcolumn.Column column = cold.get(idx);
                if (column.getId() == 2041) {
                    ii = idx;
                    break;
                }
            }
        }
        // Example: content [A, B without data, C] and old layout [C, X] give [A, C]. A is created
        // by addById at position 0, C is the reused old object, and X is dropped.
        for (Column sc : as) {
            if (sc.getDescriptor().isDataSupported()) {
                jcolumn.Column ca = cold.findById(sc.getId());
                if (ca != null) {
                    cside.add(ca);
                } else {
                    cside.addById(sc.getId(), i);
                    ca = cside.findById(sc.getId());
                }
                // Each kept column receives the content's descriptor object, which matchesLayout
                // later compares by identity.
                if (ca instanceof DescriptorColumn)
                    ((DescriptorColumn) ca).setDescriptor(sc.getDescriptor());
                i++;
            }
        }
        if (has) {
            GradientIndicatorColumn column = null;
            // The indicator goes back to its old index, or to the end if the rebuilt list is
            // shorter. With no earlier indicator, a new one is inserted after each column with id
            // 99.
            if (ii != -1) {
                column = (GradientIndicatorColumn) cold.findById(2041);
                if (cside.size() > ii) {
                    cside.add(ii, column);
                } else {
                    cside.add(column);
                }
            } else {
                for (int idx = 0; idx < cside.size(); idx++) {
                    jcolumn.Column c = cside.get(idx);
                    if (c.getId() == 99) {
                        column = new GradientIndicatorColumn();
                        cside.add(idx + 1, column);
                    }
                }
            }
            // The indicator receives the gradient-layout column of each gradient-capable content
            // column, in content order; ids missing from the gradient layout are skipped.
            TickerColumns gradientsToPresent = new TickerColumns();
            for (Column sc : as) {
                if (sc.getDescriptor().isGradientSupported()) {
                    jcolumn.Column g = layout.getGradientLayout().getColumns().findById(sc.getId());
                    if (g != null) {
                        gradientsToPresent.add(g);
                    }
                }
            }
            if (column != null)
                column.setColumns(gradientsToPresent);
        }
    }

    public static boolean matchesLayout(Columns as, Layout cas) {
        if (as == null)
            return true;
        TickerColumns cside = cas.getTickerColumns();
        // First pass: each non-indicator layout column must exist in the content, support data and
        // carry the same descriptor instance.
        for (jcolumn.Column ccc : cside) {
            if (ccc.getId() == 2041) {
                continue;
            }
            Column column = as.findById(ccc.getId());
            if (column == null) {
                return false;
            }
            if (!column.getDescriptor().isDataSupported()) {
                return false;
            }
            if (ccc instanceof DescriptorColumn) {
                Object sc = ((DescriptorColumn) ccc).getDescriptor();
                if (sc != column.getDescriptor()) {
                    return false;
                }
            }
        }
        // The second pass walks content and layout together, stepping over the indicator, and
        // requires data columns to appear in the same order. Example: content [A, B] with layout
        // [A, 2041, B] passes; layout [B, A] fails.
        int idx = 0;
        for (Column column : as) {
            if (idx >= cside.size()) {
                return false;
            }
            if (cside.get(idx).getId() == 2041) {
                idx++;
            }
            if (idx >= cside.size()) {
                return false;
            }
            if (column.getDescriptor().isDataSupported()) {
                if (column.getId() != cside.get(idx).getId()) {
                    return false;
                }
                idx++;
            }
        }
        return true;
    }

    public static void syncLayoutColumns(Columns as, Layout cas) {
        if (as == null) {
            return;
        }
        TickerColumns cside = cas.getTickerColumns();
        // idx points into the content. For each layout column found in the content, the next data
        // column at or after idx is compared, and on an id mismatch the layout's column is moved
        // to idx.
        int idx = 0;
        for (int i = 0; i < cside.size(); i++) {
            jcolumn.Column ccc = cside.get(i);
            if (!as.hasColumn(ccc.getId())) {
                continue;
            }
            Column column = as.get(idx);
            // skip columns without data
            while (!column.getDescriptor().isDataSupported()) {
                idx++;
                if (idx >= as.size()) {
                    column = null;
                    break;
                }
                column = as.get(idx);
            }
            // Example: content [A, B] and layout [B, A]. At idx 0 the content holds A, so B is
            // moved to 0, giving [B, A].
            if (column != null && ccc.getId() != column.getId()) {
                as.moveTo(ccc.getId(), idx);
                column = as.findById(ccc.getId());
            }
            // Here the descriptor flows from the layout to the content, the reverse of
            // applyGradientColumns.
            if (column != null && ccc instanceof DescriptorColumn) {
                column.setDescriptor((scanner.DisplayType) ((DescriptorColumn) ccc).getDescriptor());
            }
            idx++;
            if (idx >= as.size()) {
                return;
            }
        }
    }
}
