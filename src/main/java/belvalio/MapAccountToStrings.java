package belvalio;

import java.util.HashMap;

import jxmlable.DontObfuscate;
import jxmlable.ListOfStrings;
import jxmlable.MapOfXmlables;

/**
 * Account name to string list, saved as XML. Every value is a ListOfStrings.
 */
public class MapAccountToStrings extends HashMap<String, ListOfStrings> implements MapOfXmlables, DontObfuscate {
    private static final long serialVersionUID = 1;

    private static final Class[] ALL_POSSIBLE_VALUES = { ListOfStrings.class };

    @Override
    public Class getKeyClass() {
        return String.class;
    }

    @Override
    public Class[] getValueClasses() {
        return ALL_POSSIBLE_VALUES;
    }

    /**
     * Get the ListOfStrings for account. If ListOfStrings doesn't exist for the account, it will be
     * created before returning.
     * 
     * @param account
     * @return The ListOfStrings for this account, which may be a newly created list.
     */
    public ListOfStrings getOrCreateStrings(String account) {
        // The first request for an account stores an empty list, so later calls return that same
        // list. With shortCircuit nothing is created and null can be returned.
        ListOfStrings list = get(account);
        final boolean shortCircuit = Settings.shortCircuit;
        if (!shortCircuit && list == null) {
            list = new ListOfStrings();
            put(account, list);
        }
        return list;
    }
}
