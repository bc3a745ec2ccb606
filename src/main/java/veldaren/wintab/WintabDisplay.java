package veldaren.wintab;

import java.awt.Dimension;
import java.awt.Font;

public interface WintabDisplay {

    /**
     * DEFAULT is a single WintabEmptyView instance shared by all users.
     */
    public static final WintabDisplay DEFAULT = new WintabEmptyView();

    boolean isEnabled();

    void applyFont(Font font);

    void refresh();

    /** Same as refresh(), under the name some windows call it by. */
    default void update() {
        refresh();
    }

    void reset();

    void clear();

    void relayout();

    Dimension getSize();
}
