/*
 * Enumerates the automatic stop and bracket variants an order can carry, says which price fields
 * each variant uses, and converts between variants and integer codes. Each integer code is the
 * constant's ordinal. It is looked up through a map filled once when the class loads, so the order
 * of the constants fixes every code. Negative, unknown or null input falls back to NONE, whose
 * code is 0.
 */
package pelbetec;

import java.util.HashMap;
import java.util.Map;

import jxmlable.ISafeEnumXmlable;

public enum AutoStop implements ISafeEnumXmlable {
    NONE, AUTO_STOP_DEFAULT, AUTO_TRAILING_STOP, BRACKET_DEFAULT, AUTO_STOP_LMT, BRACKET_STOP, BRACKET_STOP_LMT, AUTO_STOP_STOP,
    AUTO_LIMIT, ADJUSTABLE_STOP, AUTO_SCALE, AUTO_TRAILING_STOP_LIMIT;


    // Map for converting int to type
    static private final Map<Integer, AutoStop> MAP_ALL;
    static {
        // Keys run from 0 to 11, one per constant, so the map is complete for every ordinal that
        // valueOf(int) can accept.
        MAP_ALL=new HashMap<Integer,AutoStop>();
        
        for (AutoStop v:AutoStop.values()) {
            MAP_ALL.put(v.ordinal(), v);
        }
    }

    public boolean hasBrackets() {
        if (this == BRACKET_DEFAULT || this == BRACKET_STOP ||this==BRACKET_STOP_LMT) {
            return true;
        }
        return false;
    }

    public boolean hasStops() {
        if (this == AUTO_STOP_DEFAULT || this == AUTO_STOP_STOP ||this==AUTO_STOP_LMT||this==AUTO_TRAILING_STOP||this==AUTO_TRAILING_STOP_LIMIT||this==ADJUSTABLE_STOP) {
            return true;
        }
        return false;
    }
    
    public boolean usesStopProfitTriggerPrice()
    {
       if (this== ADJUSTABLE_STOP) return true;
       return false;
    }
    
    public boolean usesAdjustedStopPrice() {
        if (this == ADJUSTABLE_STOP) {
            return true;
        }
        return false;
    }
    
    public boolean usesAdjustedStopLmtPrice() {
        if (this == ADJUSTABLE_STOP) {
            return true;
        }
        return false;
    }

    public boolean usesAutoStopPrice() {
        // Unlike hasStops, this leaves out both trailing variants and takes in the three bracket
        // variants.
        if (this == AUTO_STOP_STOP || this == AUTO_STOP_LMT || this == AUTO_STOP_DEFAULT||this==ADJUSTABLE_STOP||this==BRACKET_STOP||this==BRACKET_STOP_LMT||this==BRACKET_DEFAULT) {
            return true;
        }
        return false;
    }

    public boolean usesAutoStopLmtPrice() {
        // A subset of usesAutoStopPrice, with AUTO_STOP_STOP and BRACKET_STOP dropped.
        if (this == AUTO_STOP_LMT || this == AUTO_STOP_DEFAULT || this==ADJUSTABLE_STOP||this==BRACKET_STOP_LMT||this==BRACKET_DEFAULT) {
            return true;
        }
        return false;
    }

    public boolean usesAutoLmtPrice() {
        // True for every variant but NONE, including AUTO_LIMIT and AUTO_SCALE, which no other
        // predicate selects.
        if (this == NONE) {
            return false;
        }
        return true;
    }

    static public AutoStop valueOf(int value) {

        if(value<0)
        {
            return NONE;
        }
        // For example, valueOf(9) gives ADJUSTABLE_STOP, while valueOf(12) misses the map and
        // gives NONE.
        if (value == Integer.MAX_VALUE) {
            return NONE;
        }
        else {
            //check the corresponding enum
            AutoStop enu=MAP_ALL.get(value);
            if(enu!=null)
            {
                return enu;
            }
            else
            {
                return NONE;
            }
        }
    }

    static public int valueOf(AutoStop enumValue) {
        
        // A null argument maps to code 0 instead of throwing.
        if(enumValue==null)
        {
            enumValue=NONE;
        }
        
        return enumValue.ordinal();
    }
    
    static public int valueNone() {
        return NONE.ordinal();
    }

    @Override
    public String toSafeString() {
        return toString();
    }
}
