/*
 * Holds the header of a price-scan response: a status code, descriptive fields filled through
 * setters, and a parameter map built from the raw response parameters. The constructor renames the
 * known raw keys to their LabelKeys labels, normalizes the dump time and makes sure a dump-time
 * entry exists, and getParam looks values up by label. The fields and the map are filled
 * separately, so hasData looks only at the fields.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jutils.ArrayUtils;

import trader.common.tag.LabelKeys;

public class PricescanResponseHeader {
    private final Map<String, String> params;
    /**
     * Labels of the four parameters in the order products, markets, dump date, dump time; getItems
     * returns this array as is.
     */
    private final String[] items = new String[]{
            LabelKeys.PRODUCTS.get(),
            LabelKeys.MARKETS.get(),
            LabelKeys.DUMP_DATE.get(),
            LabelKeys.DUMP_TIME_STR.get()
    };
    private String products;
    private String markets;
    private String dumpDate;
    private String dumpTimeStr;
    private String accountCode;
    private String note;
    private final int statusCode;
    public static final int CODE_ERROR = -1;
    public static final int CODE_WARNING = -2;
    public static final int CODE_FATAL = -3;

    public String[] getItems() {
        return this.items;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public String getProducts() {
        return this.products;
    }

    public String getMarkets() {
        return this.markets;
    }

    public String getDumpDate() {
        return this.dumpDate;
    }

    public String getDumpTimeStr() {
        return this.dumpTimeStr;
    }

    public String getAccountCode() {
        return this.accountCode;
    }

    public String getNote() {
        return this.note;
    }

    public void setProducts( String products ) {
        this.products = products;
    }

    public void setMarkets( String markets ) {
        this.markets = markets;
    }

    public void setDumpDate( String dumpDate ) {
        this.dumpDate = dumpDate;
    }

    public void setDumpTimeStr( String dumpTimeStr ) {
        this.dumpTimeStr = dumpTimeStr;
    }

    public void setAccountCode( String accountCode ) {
        this.accountCode = accountCode;
    }

    public void setNote( String note ) {
        this.note = note;
    }

    /**
     * Keys and values must be Strings or the casts throw. dumpDate, products, markets and
     * dumpTimeStr become their LabelKeys labels, other keys stay unchanged. A dumpTimeStr value is
     * trimmed, so it must not be null; a blank one becomes DEFAULT_VALUE and "162000" becomes
     * REPLACEMENT_VALUE.
     */
    public PricescanResponseHeader( Map param, int statusCode ) {
        boolean plain = DebugFlags.DISABLED;
        this.params = new HashMap();
        Iterator it = param.entrySet().iterator();
        boolean hasTime;

        while( true ) {
            if( !it.hasNext() ) {
                // Checks the renamed map, so a raw key already equal to the dump-time label also
                // counts.
                hasTime = plain || this.params.containsKey( LabelKeys.DUMP_TIME_STR.get() );
                break;
            }

            Map.Entry me = (Map.Entry)it.next();
            String key = (String)me.getKey();
            String value = (String)me.getValue();
            boolean compareResult = "dumpDate".equals( key );
            if( plain ) {
                hasTime = compareResult;
                break;
            }

            if( compareResult ) {
                key = LabelKeys.DUMP_DATE.get();
            } else if( "products".equals( key ) ) {
                key = LabelKeys.PRODUCTS.get();
            } else if( "markets".equals( key ) ) {
                key = LabelKeys.MARKETS.get();
            } else if( "dumpTimeStr".equals( key ) ) {
                key = LabelKeys.DUMP_TIME_STR.get();
                value = value.trim();
                if( ArrayUtils.isEmpty( value ) ) {
                    value = LabelKeys.DEFAULT_VALUE.get();
                } else if( "162000".equals( value ) ) {
                    value = LabelKeys.REPLACEMENT_VALUE.get();
                }
            }

            this.params.put( key, value );
        }

        // E.g. parameters {products: X} yield a products entry plus a dump-time entry set to
        // DEFAULT_VALUE.
        if( !hasTime ) {
            this.params.put( LabelKeys.DUMP_TIME_STR.get(), LabelKeys.DEFAULT_VALUE.get() );
        }

        this.statusCode = statusCode;
    }

    public String getParam( String key ) {
        return this.params.get( key );
    }

    /**
     * Status 200 reports whether any descriptive field is set; any other status, including the
     * negative CODE constants, counts as having content.
     */
    public boolean hasAnyField() {
        boolean plain = DebugFlags.DISABLED;
        if( plain ) {
            return (this.statusCode & 1) != 0;
        }

        return this.statusCode == 200 ? this.hasData() : true;
    }

    public boolean hasData() {
        boolean plain = DebugFlags.DISABLED;
        if( plain ) {
            return this.note != null;
        }

        return this.products != null || this.markets != null || this.dumpDate != null || this.dumpTimeStr != null || this.accountCode != null || this.note != null;
    }
}
