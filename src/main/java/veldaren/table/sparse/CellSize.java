/*
 * Pair of a wanted size and a fixed flag, as returned by SparseCellRenderer.getIdealSize; getSize
 * hands back the same Dimension it was given.
 */
package veldaren.table.sparse;

import java.awt.Dimension;

/**
 * The size a cell would like, and whether that size is fixed or may grow.
 */
public class CellSize {
    private final Dimension size;
    private final boolean fixed;

    public CellSize(Dimension size, boolean fixed) {
        this.size = size;
        this.fixed = fixed;
    }

    public Dimension getSize() {
        return size;
    }

    public boolean isFixed() {
        return fixed;
    }
}
