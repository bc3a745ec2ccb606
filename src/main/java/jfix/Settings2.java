/*
 * Holds one public static int that any code can read or change; it starts at 0.
 */
package jfix;

/**
 * The message code's run mode: 0, the normal run, takes every branch the message classes guard
 * with it (routing table, account configuration, type order, status messages).
 */
public final class Settings2 {
	public static int mode = 0;

	private Settings2() {
	}
}
