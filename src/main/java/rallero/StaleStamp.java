/*
 * Integer value captured with the wall-clock time it was made. Package code reads the value and
 * its staleness through static helpers and creates stamps through the tagged constructor.
 */
package rallero;

import java.util.Date;

/**
 * A timestamped integer value valid for 2 seconds.
 */
class StaleStamp {
	private static final int VALIDITY_MILLIS = 2000;
	private final int value;
	private final long timestamp;
	
	private int getValue() {
		return value;
	}
	
	private StaleStamp( int value) {
		this.value = value;
		timestamp = System.currentTimeMillis();
	}
	
	private boolean isObsolete() {
		// Obsolete once more than 2000 ms have passed: a stamp made at t=10000 is obsolete at
		// t=12001 but not at 12000.
		return timestamp < System.currentTimeMillis() - VALIDITY_MILLIS;
	}
	
	@Override
	public String toString() {
		return getValue() + (isObsolete() ? " obsolete " : " ") + new Date( timestamp);
	}
	
	static boolean isObsoleteOf( StaleStamp staleStamp) {
		return staleStamp.isObsolete();
	}
	
	/**
	 * UnusedTag only selects this constructor and is not read.
	 */
	StaleStamp( int value, UnusedTag tag) {
		this( value);
	}
	
	static int getValueOf( StaleStamp staleStamp) {
		return staleStamp.getValue();
	}
}
