package veldaren.wintab;

import java.awt.GridLayout;

/**
 * Lays components side by side in one row, all of the same width, with a small gap.
 */
public class SideBySideLayout extends GridLayout {

    public SideBySideLayout() {
        super(1, 0, 5, 0);
    }
}
