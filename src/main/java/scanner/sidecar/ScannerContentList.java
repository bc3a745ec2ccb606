/*
 * A list of the saved scans of a sidecar tab's panels that can be read as a list of XML elements.
 */
package scanner.sidecar;

import java.util.ArrayList;

import belvalio.ScannerContent;

import jxmlable.ListOfXmlables;

/**
 * The saved scans of the panels of a sidecar scanner tab, one per panel.
 */
public class ScannerContentList extends ArrayList<ScannerContent> implements ListOfXmlables<ScannerContent> {

    @Override
    public Class<ScannerContent> getElementClass() {
        // Tells the list reader to build a ScannerContent for each entry.
        return ScannerContent.class;
    }
}
