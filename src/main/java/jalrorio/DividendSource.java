package jalrorio;

import jalrorio.data.ComboDataStore;

/** The combos a window's component provider keeps: templates by key and the conids asked for. */
// guess: callers only make it (ComponentProviderImpl) and hand it out as getCombos()
public class DividendSource extends ComboDataStore {
}
