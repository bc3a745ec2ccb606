package scanner;

import jutils.ArString;

public class InstrumentList extends ScannerList {

    /**
     * Shared instance; callers that add to it change it for everyone.
     */
    public static final InstrumentList ALL = new InstrumentList();

    /** No instruments; shared, so callers must not add to it. */
    public static final InstrumentList EMPTY = new InstrumentList();

    @Override
    public Class<Instrument> getElementClass() {
        return Instrument.class;
    }

    @Override
    public String getElementTag() {
        return null;
    }

    public Instrument findByName(String name) {
        for (ScannerListItem item : this) {
            Instrument scanInstr = (Instrument)item;
            // Matches on type, not on the display name, despite the method name; an item with a
            // null type throws here.
            if (scanInstr.getType().equals(name)) {
                return scanInstr;
            }
        }
        return null;
    }

    public InstrumentList filterByNames(ArString validNames) {
        // A null filter means no restriction and returns this list.
        if (validNames == null) {
            return this;
        }
        InstrumentList filteredList = new InstrumentList();
        for (ScannerListItem item : this) {
            Instrument instrument = (Instrument)item;
            if (validNames.contains(instrument.getType())) {
                filteredList.add(instrument);
            }
        }
        return filteredList;
    }

}
