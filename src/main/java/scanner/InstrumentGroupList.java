/*
 * A scanner list whose getElementClass reports InstrumentGroup as its element type.
 */
package scanner;

/**
 * The instrument subtypes (groups) the server offers.
 */
public class InstrumentGroupList extends ScannerList {

    @Override
    public Class<InstrumentGroup> getElementClass() {
        return InstrumentGroup.class;
    }
}
