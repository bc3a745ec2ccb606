/*
 * Adds an investment model's code and name to a table row item; both are fixed at construction.
 */
package jclient;

/**
 * A position row of the portfolio window's models view: the position of an investment model
 * (its code, "Core" for the core model, and its name).
 */
public class PositionRow extends RowItem {
    private final String m_modelCode;
    private final String m_modelName;

    public PositionRow(jtable.row.TableRow row, String modelCode, String modelName) {
        // The table row itself goes to the RowItem constructor.
        super(row);
        m_modelCode = modelCode;
        m_modelName = modelName;
    }

    public String modelCode() {
        return m_modelCode;
    }

    public String modelName() {
        return m_modelName;
    }
}
