/*
 * Keeps the tables in a static weak set guarded by the class lock; current returns a shared
 * instance that holds no state, since register and isRegistered are static.
 */
package jtable.basic;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JTable;

/**
 * The tables of the program that take part in program-wide table settings (fonts, pink mode);
 * a table registers itself once. Tables are held weakly, so a closed table drops out.
 */
public class TableRegistry {
    private static final Set<JTable> s_tables = Collections.newSetFromMap(new WeakHashMap<JTable, Boolean>());

    private static final TableRegistry s_current = new TableRegistry();

    /** The program's registry. */
    public static TableRegistry current() {
        return s_current;
    }

    public static synchronized void register(JTable table) {
        // Registering a table twice leaves one entry.
        s_tables.add(table);
    }

    public static synchronized boolean isRegistered(JTable table) {
        return s_tables.contains(table);
    }

}
