package scanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import ji18n.Language;

import jfix.SecurityType;

import jutils.ArrayUtils;

/** Instrument type configuration */
public class Instrument extends ScannerListItem {

    private static final String PMONITOR_TYPE_KEY = "PMONITOR";

    private static final String PMONITORM_TYPE_KEY = "PMONITORM";

    public static final Instrument EMPTY =
        new Instrument("", SecurityType.NONE.toString(), "");

    public static final Instrument INVALID =
        new Instrument(Language.get("Invalid"), SecurityType.NONE.toString(), "");

    public static final Instrument SELECT =
        new Instrument(Language.get("Select"), SecurityType.NONE.toString(), "");

    /** Stocks instrument type. */
    public static final Instrument STOCKS =
        new Instrument(Language.get("Stocks"), SecurityType.STOCKS.toString(), "");

    /**
     * US Corporate Bonds instrument type.
     */
    public static final Instrument US_CORPORATE_BONDS =
        new Instrument("US Corporate Bonds",
                    SecurityType.BONDS.toString(),
                    "");

    /**
     * US EFPs instrument type.
     */
    public static final Instrument US_EFPS =
        new Instrument("US EFPs", "EFP", "");

    /**
     * PMONITOR instrument type.
     */
    public static final Instrument PMONITOR =
        new Instrument(PMONITOR_TYPE_KEY, PMONITOR_TYPE_KEY, "");

    /**
     * PMONITORM instrument type.
     */
    public static final Instrument PMONITORM =
        new Instrument(PMONITORM_TYPE_KEY, PMONITORM_TYPE_KEY, "");

    /**
     * The name constant is read while this field initializes; it still works because a static
     * final String with a constant initializer is a compile-time constant, so reordering these
     * declarations is harmless, but making it non-constant would pass null here.
     */
    public static final Instrument MARKET_STATISTICS =
        new Instrument(Language.get("Market_statistics"),
                            Instrument.MARKET_STATISTICS_NAME, null);

    /**
     * The "Global" type, whose members are other instruments
     */
    public static final String GLOBAL_TYPE = "Global";

    public static final String MARKET_STATISTICS_NAME = "Market Statistics";

    /**
     * Transient state, not part of the persisted fields; filled in at run time for global
     * instruments and tag lookup.
     */
    private transient Set<Instrument> members = new LinkedHashSet<>();
    /**
     * Built once on the first getNames call and never cleared, so members or type changed
     * afterwards are not reflected.
     */
    private transient Set<String> namesCache;
    private transient String tag;

    private String m_name;
    private String m_type;
    private String m_secType;
    private String m_nscanSecType;
    private String m_filters;
    private String m_group;
    private String m_delayedAvail;

    private String m_permSecType;
    private String m_demo;
    private String m_shortName;

    public String getName() {
        return m_name;
    }

    public String getType() {
        return m_type;
    }

    public String getShortName() {
        return m_shortName;
    }

    /** List item type is Bond */
    public boolean isBondType() {
        return SecurityType.BONDS.equals(m_type) || SecurityType.OTHER_BONDS.equals(m_type);
    }

    /** List item type is EFP */
    public boolean isEfp() {
        return "EFP".equals(m_type);
    }

    /** List item type is CSCRN */
    public boolean isCscrn() {
        return "CSCRN".equals(m_type);
    }

    /** List item type is YJCKT */
    public boolean isYjckt() {
        return "YJCKT".equals(m_type);
    }

    /** List item type is CSCRN or YJCKT */
    public boolean isCscrnOrYjckt() {
        return isCscrn() || isYjckt();
    }

    /** List item type is PMONITOR */
    public boolean isPmonitor() {
        return PMONITOR_TYPE_KEY.equals(m_type);
    }

    /** List item type is PMONITORM */
    public boolean isPmonitorM() {
        return PMONITORM_TYPE_KEY.equals(m_type);
    }

    /** List item security type */
    public String getSecType() {
        return m_secType;
    }

    /**
     * List item security type, for nscan.<p>
     * Returns secType if nscanSecType is null or empty, otherwise returns nscanSecType.
     */
    public String getEffectiveSecType() {
        return ArrayUtils.isNotEmpty(m_nscanSecType) ? m_nscanSecType : m_secType;
    }

    public String getPermSecType() {
        return m_permSecType;
    }

    public String getGroup() {
        return m_group;
    }

    /** For global instruments, list items for which the global applies */
    public Set<Instrument> getMembers() {
        return members;
    }

    /** The tag of this item */
    public String getTag() {
        return tag;
    }

    /** List item filters, unmerged */
    private String getRawFilters() {
        return m_filters;
    }

    /** List item filters, unmerged */
    public String getFilters() {
        return getRawFilters();
    }

    public boolean isDelayedAvail() {
        return BooleanValue.isTrue(m_delayedAvail);
    }

    public boolean isDemo() {
        return BooleanValue.isTrue(m_demo);
    }

    public void setName(String name) {
        m_name = name;
    }

    public void setShortName(String shortName) {
        m_shortName = shortName;
    }

    public void setType(String type) {
        m_type = type;
    }

    public void setGroup(String group) {
        m_group = group;
    }

    public void setSecType(String secType) {
        m_secType = secType;
    }

    public void setNscanSecType(String nscanSecType) {
        m_nscanSecType = nscanSecType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Instrument() { }

    private Instrument(String name, String type, String filters) {
        m_name = name;
        m_type = type;
        m_filters = filters;
    }

    public String toString() {
        return getName();
    }

    public boolean equals(Object obj) {
        return obj == this ||
                (obj instanceof Instrument
                && ArrayUtils.areEqual(m_name, ((Instrument)obj).m_name)
                && ArrayUtils.areEqual(m_type, ((Instrument)obj).m_type));
    }

    /**
     * The code a scan request names the instrument by in the location tree: its type, the code of
     * its node in the full tree (a tree made by copyFor holds only the locations under that node).
     */
    public String getCode(LocationTree tree) {
        return getType();
    }

    /**
     * Indicates whether this item is the "Global" instrument
     */
    public boolean isGlobal() {
        return GLOBAL_TYPE.equals(getType());
    }

    public boolean hasType() {
        return ArrayUtils.isNotEmpty(m_type);
    }

    /**
     * Indicates whether this item has the stocks instrument type
     */
    public boolean isStocks() {
        return SecurityType.STOCKS.equals(getType());
    }

    /**
     * Indicates whether this item or its sec type is the stocks type */
    public boolean isStocksOrStockSecType() {
        return isStocks() || SecurityType.STOCKS.equals(getSecType());
    }

    /** Indicates whether this item has the market statistics type */
    public boolean isMarketStatistics() {
        return SecurityType.MARKET_STATISTICS.equals(getType());
    }

    /** Indicates whether this item has the special type */
    public boolean isSpecialType() {
        return SecurityType.SPECIAL.equals(getType());
    }

    public boolean isNamedType() {
        return SecurityType.NAMED.equals(getType());
    }

    /**
     * Returns the type names to be applied to this instrument (which may
     * itself be the GLOBAL_TYPE)
     */
    public Set<String> getNames() {
        // The cache is not synchronized; two threads may each build a set, but both hold the same
        // names.
        if (namesCache == null) {
            namesCache = new LinkedHashSet<String>();
            if (isGlobal()) {
                // A global instrument yields its members' types in insertion order, with
                // duplicates collapsed; with no members the set is empty.
                for (Instrument item : getMembers()) {
                    namesCache.add(item.getType());
                }
            } else {
                namesCache.add(getType());
            }
        }
        return namesCache;
    }

    /**
     * Returns the type names to be applied to this instrument; for the
     * global instrument they are collected from the given location tree.
     *
     * @param tree location tree
     * @param member flag passed on when collecting the names from the tree
     * @return set of type names to be applied to this instrument
     *
     * @see LocationTree#findNode(Instrument, boolean)
     */
    public Set<String> getNamesFor(LocationTree tree, boolean member) {
        if (isGlobal()) {
            Set<String> limitTo = new LinkedHashSet<String>();
            // Only the global case consults the tree, so a non-global caller may pass a null tree.
            tree.findNode(this, false).collectTypes(limitTo, member);
            return limitTo;
        }
        return getNames();
    }

    public Set<String> getNamesFor(LocationTree tree) {
        return getNamesFor(tree, false);
    }

    /** Returns the joined names for this instrument, for the given tree */
    public String joinNames(LocationTree tree) {
        StringBuilder sb = new StringBuilder();

        // Example: names "STK" and "BOND" join to "STK;BOND"; an empty set gives "".
        for (String name : getNamesFor(tree)) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(name);
        }

        return sb.toString();
    }

    /**
     * Get the filters for the given tree; for the global instrument the
     * filters of its members are merged.
     */
    public String getFiltersFor(LocationTree tree, boolean member) {
        if (isGlobal()) {
            // Without a tree the names of a global cannot be resolved, so null signals "no
            // filters" rather than an empty merge.
            if (tree == null) {
                return null;
            }
            return mergeFilters(getNamesFor(tree, member), member);
        }
        return getRawFilters();
    }

    /**
     * Merges the filters of the members whose type is in the given names;
     * a filter is kept when all those members share it, or always if
     * {@code strict} is set.
     */
    public String mergeFilters(Set<String> names, boolean strict) {
        // A key is kept when its count equals the number of names, which assumes each name matches
        // one member and each member lists a key once; a key repeated within one member's filters
        // counts twice.
        final int limit = names.size();
        Map<String, Integer> keysMap = new LinkedHashMap<String, Integer>();
        for (Instrument item : getMembers()) {
            if (names.contains(item.getType())) {
                String filters = item.getRawFilters();
                // A member's filters must be non-null here or this throws; an empty string is
                // counted as one empty key.
                if (filters.contains(",")) {
                    StringTokenizer st = new StringTokenizer(filters, ",");
                    while (st.hasMoreTokens()) {
                        countInto(keysMap, st.nextToken());
                    }
                } else {
                    countInto(keysMap, filters);
                }
            }
        }

        StringBuilder sb = new StringBuilder();

        for (String key : keysMap.keySet()) {
            // Example: names {A, B}, A has "x,y", B has "y"; counts are x=1, y=2, so only "y" is
            // kept unless strict, which gives "x,y".
            if (strict || keysMap.get(key) == limit) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(key);
            }
        }

        return sb.toString();
    }

    public String getFilterFor(LocationTree tree) {
        return getFiltersFor(tree, false);
    }

    private void countInto(Map<String, Integer> out, String key) {
        // Removing before putting moves the key to the end of the LinkedHashMap, so output order
        // follows each key's last occurrence, not its first.
        Integer value = out.remove(key);
        if (value == null) {
            value = new Integer(0);
        }
        out.put(key, new Integer(value + 1));
    }

    /** All types that are neither CSCRN, YJCKT nor PMONITOR */
    public boolean isOtherType() {
        // PMONITORM is not covered by isPmonitor, so it counts as an other type.
        return ( isCscrnOrYjckt()
                 || isPmonitor()
               ) == false;
    }

    /** Returns the type, qualified with the scan type's key, if any */
    public String getQualifiedSecType(ScanType scanType) {
        String typeName = (scanType == null || !scanType.isQualifier()) ? null
                : scanType.getKey();
        // Example: type "STK" with a qualifying scan type keyed "TOP" gives "STK.TOP"; otherwise
        // the plain type.
        return ArrayUtils.isNotEmpty(typeName) ? m_type + '.' + typeName : m_type;
    }

    public static void removeMatching(InstrumentList list, InstrumentCondition condition) {
        if (list == null)
            return;
        int size = list.size();

        // Each pass collects every match and removes them all, so the first pass does the work and
        // later passes find nothing once the condition no longer matches.
        for (int j = size -1; j >= 0; j--) {
            // Matches are gathered first and removed afterwards so the list is not changed while
            // it is being iterated.
            List<Instrument> removals = new ArrayList<Instrument>(size);

            for (ScannerListItem item : list) {
                Instrument instr = (Instrument) item;
                if (condition.matches(instr)) {
                    removals.add(instr);
                }
            }

            if (removals.size() > 0) {
                list.removeAll(removals);
            }
        }
    }


}
