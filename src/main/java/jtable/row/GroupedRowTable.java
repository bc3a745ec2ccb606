/*
 * Keeps rows in insertion-ordered groups with one unique key per row, using three maps kept
 * consistent under the instance lock: group to row list, key to row, and row back to group. addRow
 * replaces by key, totalsOf collects a total row's companions from the reverse map, and iteration
 * walks a snapshot taken group by group.
 */
package jtable.row;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.RowItem;

/**
 * The rows of a table kept in groups (a portfolio's rows by model), each row known by a key
 * (e.g. "totalTotalRow" for the row of the totals); iteration goes through the groups in order.
 */
public class GroupedRowTable implements Iterable<RowItem> {

    private final Map<String, List<RowItem>> groups = new LinkedHashMap<String, List<RowItem>>();
    private final Map<String, RowItem> rowsByKey = new LinkedHashMap<String, RowItem>();
    private final Map<RowItem, String> groupOf = new LinkedHashMap<RowItem, String>();

    /** Adds the row to the group under the key (a row added again under the key replaces it). */
    public synchronized void addRow(String group, String key, RowItem row) {
        // put returns the row the key held before, which must leave its old group list and the
        // reverse map so it is neither iterated nor totalled.
        RowItem old = rowsByKey.put(key, row);
        if (old != null) {
            groups.get(groupOf.remove(old)).remove(old);
        }
        // computeIfAbsent makes the list on a group's first row; adding key k1 to group A and then
        // k1 again to group B moves the entry from A to B.
        groups.computeIfAbsent(group, g -> new ArrayList<RowItem>()).add(row);
        groupOf.put(row, group);
    }

    public synchronized void clear() {
        groups.clear();
        rowsByKey.clear();
        groupOf.clear();
    }

    /** The row of the key; null when none. */
    public synchronized RowItem findRow(String key) {
        return rowsByKey.get(key);
    }

    /**
     * The rows the total row adds up: the other rows of its group (all other rows when it is in
     * no group). // guess: what the portfolio settings keep as the totals
     */
    public synchronized Object totalsOf(RowItem totalRow) {
        // Example: group A holds total T plus r1 and r2, and group B holds r3, so totalsOf(T) is
        // [r1, r2] in add order; the result is a new list, not a view.
        String group = groupOf.get(totalRow);
        List<RowItem> rows = new ArrayList<RowItem>();
        for (Map.Entry<RowItem, String> entry : groupOf.entrySet()) {
            if (entry.getKey() != totalRow && (group == null || group.equals(entry.getValue()))) {
                rows.add(entry.getKey());
            }
        }
        return rows;
    }

    @Override
    public synchronized Iterator<RowItem> iterator() {
        // Copied under the lock, so the caller iterates a snapshot: later adds or clears do not
        // affect it, and its remove does not change the table.
        List<RowItem> all = new ArrayList<RowItem>();
        for (List<RowItem> rows : groups.values()) {
            all.addAll(rows);
        }
        return all.iterator();
    }
}
