/*
 * Keeps a program-wide on flag and a helper that colours one table. setOn only records the flag
 * and apply ignores it, so the flag reaches a table only when a caller passes it to apply.
 */
package jtable.basic;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * Pink mode marks tables (their background) in pink, for one table or for all tables at once.
 */
public final class PinkMode {
    private static boolean s_on;

    private PinkMode() {
    }

    /** Whether pink mode is on for all tables. */
    public static boolean isOn() {
        return s_on;
    }

    public static void setOn(boolean on) {
        s_on = on;
    }

    /** Gives the table the pink background, or the normal table background. */
    public static void apply(JTable table, boolean pink) {
        Color normal = UIManager.getColor("Table.background");
        table.setBackground(pink ? Color.PINK : normal);
        table.repaint();
    }
}
