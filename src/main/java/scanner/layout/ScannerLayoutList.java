/*
 * A list of scanner layouts that can be read as a list of XML elements.
 */
package scanner.layout;

import java.util.ArrayList;

import jxmlable.ListOfXmlables;

/**
 * The scanner layouts, one per instrument type.
 */
public class ScannerLayoutList extends ArrayList<ScannerLayout> implements ListOfXmlables<ScannerLayout> {

    @Override
    public Class<ScannerLayout> getElementClass() {
        // Tells the list reader which element type to build for each entry.
        return ScannerLayout.class;
    }
}
