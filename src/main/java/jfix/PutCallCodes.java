/*
 * Converts put/call markers between the letters P, C and ? and the FIX characters '0', '1' and
 * '2', and turns FIX codes or text into labels and letters.
 */
package jfix;

import jutils.Util;

public class PutCallCodes {
	
	public static final char FIX_PUT = '0';
	public static final char FIX_CALL = '1';
	public static final char FIX_OTHER = '2';
	
	public static final char PUT = 'P';
	public static final char CALL = 'C';
	public static final char UNKNOWN = '?';
	
	private static final String PUT_LABEL = "Put";
	private static final String CALL_LABEL = "Call";

	public static final String UNKNOWN_LABEL = "???";

	public static char toFixCode(final char putCall) {
		// Any letter other than P or C, including UNKNOWN, maps to FIX_OTHER.
		switch (putCall) {
		case PUT:
			return FIX_PUT;
		case CALL:
			return FIX_CALL;
		default:
			return FIX_OTHER;
		}
	}

	/** The put/call letter (P, C, or ? for neither) of a FIX code, as basket files write it. */
	public static char toCode(final char fixCode) {
		return fromFixCode(fixCode);
	}

	public static char fromFixCode(final char fixCode) {
		switch (fixCode) {
		case FIX_PUT:
			return PUT;
		case FIX_CALL:
			return CALL;
		default:
			return UNKNOWN;
		}
	}
	
    public static String describe(final char putCall) {
    	// This switch matches the FIX codes '0' and '1'. Any other character, the letters P and C
    	// among them, yields UNKNOWN_LABEL.
    	switch (putCall) {
    	case FIX_PUT:
    		return PUT_LABEL;
    	case FIX_CALL:
    		return CALL_LABEL;
    	default:
    		return UNKNOWN_LABEL;
    	}
    }
    
    public static String describeUpper(final char putCall) {
    	return describe(putCall).toUpperCase();
    }
    
    public static char parseCode(final String v) {
    	if (Util.isNotEmpty(v)) {
            // Only the first character counts and case matters: "Call" gives C, "call" gives ?.
            switch(v.charAt(0)) {
            case 'C':
            	return CALL;
            case 'P':
            	return PUT;
            }
        }
        return UNKNOWN;
    }
	
}
