/*
 * Groups instruments by symbol once, at construction, and then answers lookups from that map.
 * getSymbols lists the symbols in first-seen order, instrumentsFor gives one symbol's instruments,
 * and resolve turns symbols into the instruments' type codes. Items that are not Instruments are
 * skipped.
 */
package scanner.sidecar.vehicle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jutils.ArString;

import scanner.Instrument;
import scanner.ScannerListItem;

/**
 * The instruments of a product grouped by symbol (the instrument's group, or its name when it has
 * none), in the order they came.
 */
class SymbolIndex {
    /**
     * A LinkedHashMap keeps symbols in the order they first appear in the input.
     */
    private final Map<String, List<Instrument>> bySymbol = new LinkedHashMap<String, List<Instrument>>();

    SymbolIndex(Collection<? extends ScannerListItem> instruments) {
        for (ScannerListItem item : instruments) {
            if (item instanceof Instrument) {
                Instrument instrument = (Instrument) item;
                // Instruments that share a symbol are appended to one list in input order.
                bySymbol.computeIfAbsent(symbolOf(instrument), k -> new ArrayList<Instrument>()).add(instrument);
            }
        }
    }

    private static String symbolOf(Instrument instrument) {
        String group = instrument.getGroup();
        // An empty group counts as no group, so the instrument's name is used instead.
        return group != null && !group.isEmpty() ? group : instrument.getName();
    }

    Collection<String> getSymbols() {
        // Returns the map's live key set, not a copy.
        return bySymbol.keySet();
    }

    List<Instrument> instrumentsFor(String symbol) {
        List<Instrument> list = bySymbol.get(symbol);
        // An unknown symbol gives a fresh empty list, so callers never get null.
        return list != null ? list : new ArrayList<Instrument>();
    }

    /** The instrument codes of the symbols given. */
    ArString resolve(ArString symbols) {
        ArString codes = new ArString();
        for (String symbol : symbols) {
            for (Instrument instrument : instrumentsFor(symbol)) {
                // Each instrument adds its getType value. Unknown symbols add nothing, and
                // duplicates are kept.
                codes.add(instrument.getType());
            }
        }
        return codes;
    }
}
