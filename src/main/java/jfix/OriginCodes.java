/*
 * The program's origin codes, display names and FIX 204 values are kept in parallel arrays that
 * share one index. Every lookup finds the index in one array and reads the same slot in another,
 * and a miss falls back to index 0, the customer origin. For example, valueForCode(FIRM) gives 1,
 * codeForValue(1) gives FIRM, and nameForCode(5) gives "Customer".
 */
package jfix;

/**
 * The order origins a preset can take (FIX tag 204, CustomerOrFirm): the code the program keeps
 * for each, its name in the origin lists, and the FIX value sent with the order.
 */
public final class OriginCodes {
    /** The firm origin; picking it asks the user to confirm (feature.messages.MessageRegistry.ORIGIN_CHANGE). */
    public static final int FIRM = 118; // guess: the program's code of the one origin to confirm
    public static final int CUSTOMER = 0;

    /**
     * The three arrays must keep the same length and order, and index 0 must stay the customer
     * entry because it is the fallback.
     */
    private static final int[] CODES = {CUSTOMER, FIRM};
    private static final String[] NAMES = {"Customer", "Firm"};
    private static final int[] VALUES = {0, 1};

    private OriginCodes() {
    }

    /**
     * Returns 0 rather than -1 on a miss, so callers never index out of bounds and instead get the
     * customer slot.
     */
    private static int indexOf(int[] array, int value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) {
                return i;
            }
        }
        return 0;
    }

    /** @return the code of the named origin; the customer origin for an unknown name */
    public static int codeForName(String name) {
        // Matching is exact and case-sensitive: "firm" or null gives CUSTOMER.
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return CODES[i];
            }
        }
        return CUSTOMER;
    }

    public static String nameForCode(int code) {
        return NAMES[indexOf(CODES, code)];
    }

    /** @return the code of the FIX value (tag 204) */
    public static int codeForValue(int value) {
        return CODES[indexOf(VALUES, value)];
    }

    /** @return the FIX value (tag 204) of the code */
    public static int valueForCode(int code) {
        return VALUES[indexOf(CODES, code)];
    }
}
