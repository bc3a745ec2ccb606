/*
 * Two constants, PRIMARY then SECONDARY, naming which choice a click made.
 */
package jfix;

/**
 * Which of the two choices a click made: the primary (buy side) or the secondary (sell side).
 */
public enum SelectionMode {
	PRIMARY,
	SECONDARY
}
