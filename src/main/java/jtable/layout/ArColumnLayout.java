package jtable.layout;

import java.util.Vector;

import jclient.ClientApp;

import jcolumn.ArLayout;
import jcolumn.Layout;

import jutils.ArrayUtils;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

import obtator.jutils.TextDumper;

public class ArColumnLayout extends Vector<ColumnLayout> implements ListOfXmlables<ColumnLayout>, DontObfuscate {
    @Override
    public Class<ColumnLayout> getElementClass() {
        return ColumnLayout.class;
    }

    @Override
    public String getElementTag() {
        return null;
    }

    public void applyLayouts(ClientApp app, ArLayout tableLayouts, ArLayout scannerLayouts) {
        // Walk backwards so that remove(i) only shifts entries that have already been visited.
        for (int i = size() - 1; i >= 0; i--) {
            ColumnLayout layout = get(i);
            boolean isScan = false;
            String layoutName = layout.getName();
            // old scanner layouts are looked up under the new name and dropped silently when missing
            if ("ScannerLayout".equals(layoutName)) {
                isScan = true;
                layoutName = "ScannerLayoutNew";
            }

            // Table layouts are searched first; scanner layouts are used only when no table layout
            // has this name.
            Layout ll = tableLayouts.findByName(layoutName);
            if (ll == null) {
                ll = scannerLayouts.findByName(layoutName);
            }
            if (ll != null) {
                layout.setBaseLayout(ll);
                layout.init(app);
            } else {
                remove(i);
                if (!isScan) {
                    ArrayUtils.warning("Unable to match column layout:" + layout.getName());
                }
            }
        }
    }

    public void removeScannerLayouts() {
        // Walk backwards so that removing an entry keeps the remaining indexes valid.
        for (int i = size() - 1; i >= 0; i--) {
            ColumnLayout column = get(i);
            Layout baseLayout = column.getBaseLayout();
            // Entries with no base layout are kept, whatever their descriptor's layout name.
            if (baseLayout != null) {
                String layoutName = column.getDescriptor().getLayoutName();
                if (ArrayUtils.isEqual(layoutName, "ScannerLayoutNew")) {
                    remove(i);
                }
            }
        }
    }

    public void resetColumns() {
        for (int i = 0; i < size(); i++) {
            ColumnLayout layout = get(i);
            layout.resetColumns();
        }
    }

    /**
     * Returns the first entry in list order with an equal table ID, or null when none matches or
     * tableID fails isNotEmpty.
     */
    public ColumnLayout findByTableID(String tableID) {
        ColumnLayout tableResult = null;
        if (ArrayUtils.isNotEmpty(tableID)) {
            for (int i = 0; i < size(); i++) {
                ColumnLayout cl = get(i);
                if (tableID.equals(cl.getTableID())) {
                    tableResult = cl;
                    break;
                }
            }
        }
        return tableResult;
    }

    /** The column layout saved under the key (a table ID), else the one saved under the id. */
    public ColumnLayout find(int id, String key) {
        ColumnLayout layout = find(key);
        return layout != null ? layout : find(String.valueOf(id));
    }

    /** The default column layout: a copy of the first saved one (its taker's changes stay off the saved one's table); null when none is. */
    public Layout getDefault() {
        return isEmpty() ? null : get(0).copy();
    }

    /** The column layout saved under the table ID; null when there is none. */
    public ColumnLayout find(String tableID) {
        return findByTableID(tableID);
    }

    public void refreshAll() {
        for (ColumnLayout layout : this) {
            layout.refresh();
        }
    }

    public void dump(TextDumper d) {
        d.println("---------- Column Layouts ----------------------");
        for (int i = 0; i < size(); i++) {
            get(i).dump(d);
        }
    }
}
