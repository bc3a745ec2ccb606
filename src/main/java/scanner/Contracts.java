/*
 * A plain list of ScanContract whose getElementClass names ScanContract as its element type.
 */
package scanner;

import java.util.ArrayList;

import jxmlable.ListOfXmlables;

/**
 * The rows of a scan's result, by rank.
 */
public class Contracts extends ArrayList<ScanContract> implements ListOfXmlables<ScanContract> {

    @Override
    public Class<ScanContract> getElementClass() {
        return ScanContract.class;
    }
}
