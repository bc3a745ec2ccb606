package rallero;

import java.util.HashMap;
import java.util.Map;

import jutils.ArrayUtils;

public class FutureSymbolMapper {

    private static final String UNSUPPORTED = "Unsupported";
    private static final String WILDCARD = "*";
    private static final String AT_SIGN = "@";
    private static final String[] MONTH_ABBREVIATIONS = {"JAN", "FEB", "MAR", "APR", "MAY",
            "JUN", "JUL", "AUG", "SEP", "OCT", "NOV",
            "DEC"};
    private static final char[] MONTH_CODES = {'F', 'G', 'H', 'J', 'K', 'M', 'N', 'Q', 'U', 'V', 'X',
            'Z'};
    private static final char[] MONTH_CODES_A_TO_L = {'A','B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
            'K', 'L'};

    private static final char[] MONTH_CODES_M_TO_X = {'M','N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
            'W', 'X'};

    private Map<String, String> symbolMap = new HashMap<String, String>();

    /**
     * Loads the futures into the map, keyed by the future key.
     * @param plist  The set of ar futures
     */
    public void loadFutures(ArFutures plist) {
        for (Future future : plist) {
            if (!BuildFlags.enabled) {
                if (future != null) {
                    symbolMap.put(future.getKey(), future.getSymbol());
                }
            }
            if (BuildFlags.enabled)
                break;
        }
    }

    /**
     * Retrieves a copy of the future symbol map. Empty symbols are
     * returned as "Unsupported".
     * @return  The future symbol map
     */
    public Map<String, String> getSymbolMap() {
        Map<String, String> sm = new HashMap<String, String>(symbolMap.size());

        for (String key : symbolMap.keySet()) {
            String s = symbolMap.get(key);

            if (!BuildFlags.enabled) {
                if (ArrayUtils.isEmpty(s)) {
                    s = UNSUPPORTED;
                }
            }
            sm.put(key, s);
        }
        return sm;
    }

    private static boolean isKse(String exchange) {
        return exchange.equals("KSE");
    }

    /**
     * Only the first two characters are kept: "Z4" becomes "4Z". Input shorter than two characters
     * throws StringIndexOutOfBoundsException.
     */
    private static String swapLeadingChars(final String str) {
        return "" + str.charAt(1) + str.charAt(0);
    }

    /**
     * Converts the futures symbol  to the HMDS format.
     *
     * @param symbol  the future symbol
     * @param exchange  the symbol used in place of the root symbol for KSE futures
     * @param parsedExchange  The exchange of the future
     * @return  Returns the symbol in HMDS format
     * @throws UnsupportedSymbolException if the future or its symbol format is not supported
     */
    public String getFutureSymbol(String symbol, String exchange, String parsedExchange) throws UnsupportedSymbolException {
        boolean swap = false;

        // An '@' entry for the exchange means its month codes are written in reverse order.
        if (symbolMap.get(Index.toKey(AT_SIGN, parsedExchange)) != null) {
            swap = true;
        }

        String[] sa = parseFutureSymbol(symbol, swap, parsedExchange);

        if (sa == null)
            throw new UnsupportedSymbolException("Future symbol format " + Future.toKey(symbol, parsedExchange) + " is not supported");

        String key = Future.toKey(sa[0], parsedExchange);
        String hmdsSymbol = symbolMap.get(key);

        // For an unmapped root, a '*' entry for the exchange marks every unmapped future there as
        // unsupported. Otherwise the root, or the exchange argument for KSE, is used as is.
        if (hmdsSymbol == null) {
            if (symbolMap.get(Index.toKey(WILDCARD, parsedExchange)) != null) {
                hmdsSymbol = null;
            } else {
                hmdsSymbol = ((isKse(parsedExchange)) ? exchange : sa[0]) +
                        " " + sa[1];
            }
        } else {
            // A root mapped to an empty string marks the future as unsupported.
            if (hmdsSymbol.length() == 0)
                hmdsSymbol = null;
            else {
                // A '-' suffix moves after the month code: "ABC-X" with "Z4" gives "ABC Z4-X". A
                // '-' at index 0 is kept as part of the root.
                int index = hmdsSymbol.indexOf("-");
                if (index > 0) {
                    String suffix = hmdsSymbol.substring(index);
                    hmdsSymbol = hmdsSymbol.substring(0, index);
                    hmdsSymbol = hmdsSymbol + " " + sa[1] + suffix;
                } else {
                    hmdsSymbol = hmdsSymbol + " " + sa[1];
                }
            }
        }
        if (ArrayUtils.isEmpty(hmdsSymbol)) {
            throw new UnsupportedSymbolException("Future " + Future.toKey(symbol, parsedExchange) + " is not supported");
        }
        return hmdsSymbol;
    }

    /**
     * Splits a future symbol into its root symbol and month code.
     *
     * @param errorMsg  the future symbol
     * @param swap  whether the two month code characters are swapped
     * @param exchange  The exchange of the future
     * @return  Returns the root symbol and month code, or null if the format is not recognized.
     */
    public static String[] parseFutureSymbol(String errorMsg, boolean swap, String exchange) {
        String sa[] = null;
        String code;
        String symbol;
        String month = null;
        String year = null;

        int pos = errorMsg.indexOf(' ');
        // Without a space the month code is the tail, for example "ESZ4" gives "ES" and "Z4".
        // "ES4Z" also gives "Z4", and "ESZ05" gives "Z5".
        if (pos == -1) {
            int endIndex = errorMsg.length();
            // The unspaced form needs at least two characters, or three when the next-to-last is
            // '0'. Shorter input throws StringIndexOutOfBoundsException.
            if (!Character.isDigit(errorMsg.charAt(endIndex - 1))) {
                symbol = errorMsg.substring(0, endIndex - 2);
                month = "" + errorMsg.charAt(endIndex - 1) + errorMsg.charAt(endIndex - 2);
            } else {
                if (errorMsg.charAt(endIndex - 2) == '0') {
                    symbol = errorMsg.substring(0, endIndex - 3);
                    month = "" + errorMsg.charAt(endIndex - 3) + errorMsg.charAt(endIndex - 1);
                } else {
                    symbol = errorMsg.substring(0, endIndex - 2);
                    month = errorMsg.substring(endIndex - 2, endIndex);
                }
            }
        } else {
            symbol =  errorMsg.substring(0, pos);
            String date = errorMsg.substring(pos + 1).trim();
            pos = date.indexOf(' ');
            // "ES DEC 24" gives "ES" and "Z4": the month's code plus the last year digit. Only
            // two-digit years produce a month, otherwise null is returned.
            if (pos > -1) {
                String m = date.substring(0, pos).toUpperCase();
                year = date.substring(pos + 1).trim();
                code = null;
                for (int i = 0; i < MONTH_ABBREVIATIONS.length; i++) {
                    if (m.equals(MONTH_ABBREVIATIONS[i])) {
                        code = Character.toString(MONTH_CODES[i]);
                        break;
                    }
                }
                if (ArrayUtils.isNotEmpty(code) && code.length() == 1) {
                    if (year.length() == 2) {
                        month = code + year.substring(1);
                    }
                }
            } else {
                // A single token after the space, as in "ES Z4", is taken as the month code
                // unchanged.
                month = date;
            }
        }
        if (ArrayUtils.isNotEmpty(symbol) && ArrayUtils.isNotEmpty(month)) {
            // These three exchanges use the alternate month letters, which are mapped back to the
            // standard codes.
            if (exchange.equals("OMS") || exchange.equals("OMC")  || exchange.equals("OMH")) {
                month = mapMonthCode(month);
            }
            String secondPart = (swap) ? swapLeadingChars(month) : month;
            sa = new String[] {
                    symbol, secondPart
            };
        }

        return sa;
    }

    /**
     * Maps a month letter from A-L or M-X to the standard month code.
     *
     * @param month  the month code to map
     * @return  the mapped month code, or the given one if its letter is not mapped
     */
    private static String mapMonthCode(String month) {
        char c = month.charAt(0);
        String result;
        for (int i = 0; i < MONTH_CODES_A_TO_L.length ; i++) {
            if (MONTH_CODES_A_TO_L[i] == c)
            {
                result = "" + Character.toString(MONTH_CODES[i]) + month.charAt(1);
                return result;
            }
        }

        for (int i = 0; i < MONTH_CODES_M_TO_X.length; i++) {
            if (MONTH_CODES_M_TO_X[i] == c)
            {
                result = "" + Character.toString(MONTH_CODES[i]) + month.charAt(1);
                return result;
            }
        }

        return month;
    }
}
