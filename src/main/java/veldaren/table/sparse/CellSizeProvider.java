/*
 * One method returning a cell's size; implementers decide how it is measured.
 */
package veldaren.table.sparse;

import java.awt.Dimension;

/**
 * Tells the size of one cell, e.g. of a row header beside a table.
 */
public interface CellSizeProvider {

    Dimension getCellSize();
}
