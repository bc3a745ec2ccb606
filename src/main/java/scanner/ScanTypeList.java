/*
 * A scanner list of ScanType elements that can be narrowed to the types running for one
 * instrument, or searched by code.
 */
package scanner;

/**
 * The scan types ("top % gainers", "most active" ...) the server offers.
 */
public class ScanTypeList extends ScannerList {

    @Override
    public Class<ScanType> getElementClass() {
        return ScanType.class;
    }

    /** The scan types that run for the instrument (its types in the location tree). */
    public ScanTypeList filterFor(Instrument instrument, LocationTree tree) {
        // The instrument's type names within the location tree decide the match. Items that are
        // not ScanType are left out of the new list, and this list is left unchanged.
        java.util.Set<String> types = instrument.getNamesFor(tree);
        ScanTypeList list = new ScanTypeList();
        for (ScannerListItem item : this) {
            if (item instanceof ScanType && ((ScanType) item).isFor(types)) {
                list.add(item);
            }
        }
        return list;
    }

    /** The scan type with the given code, or null. */
    public ScanType getByName(String code) {
        for (ScannerListItem item : this) {
            // Matches the code, not the display name; the code passed in must not be null.
            if (item instanceof ScanType && code.equals(((ScanType) item).getCode())) {
                return (ScanType) item;
            }
        }
        return null;
    }
}
