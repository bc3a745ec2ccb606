package scanner;

import java.util.ArrayList;

import jxmlable.ListOfXmlables;

/**
 * A list of scanner parameter items; each subclass names the class of its elements.
 */
@SuppressWarnings("rawtypes")
public abstract class ScannerList extends ArrayList<ScannerListItem> implements ListOfXmlables {
}
