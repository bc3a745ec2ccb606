package scanner;

import java.util.ArrayList;

import jxmlable.ListOfXmlables;

/**
 * Sets of result columns the server offers for scans.
 */
public class ColumnSets extends ArrayList<Columns> implements ListOfXmlables<Columns> {

    @Override
    public Class<Columns> getElementClass() {
        return Columns.class;
    }
}
