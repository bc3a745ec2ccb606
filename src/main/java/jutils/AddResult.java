package jutils;

/**
 * What adding an element to a sorted list did.
 */
public enum AddResult
{
	/** The element went in as a new entry. */
	INSERT,
	/** The element replaced an equal entry. */
	UPDATE,
	/** The list is as before. */
	NO_CHANGE
}
