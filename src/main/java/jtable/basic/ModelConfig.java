/*
 * Carries the ColumnList that RowTableModel takes in its ModelConfig constructor.
 */
package jtable.basic;

/**
 * What a row table model is built from: its columns.
 */
public class ModelConfig {
    private final ColumnList m_columns;

    public ModelConfig(ColumnList columns) {
        m_columns = columns;
    }

    public ColumnList getColumns() {
        return m_columns;
    }
}
