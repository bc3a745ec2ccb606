/*
 * Reads the look and feel's table colours from UIManager at each call, falling back to black text
 * on white when the look and feel defines none.
 */
package jalrotor.base;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colours of the account tables: the table colours of the look and feel.
 */
public final class AccountColors {
    private AccountColors() {
    }

    public static Color foreground() {
        Color c = UIManager.getColor("Table.foreground");
        return c == null ? Color.BLACK : c;
    }

    public static Color background() {
        Color c = UIManager.getColor("Table.background");
        return c == null ? Color.WHITE : c;
    }
}
