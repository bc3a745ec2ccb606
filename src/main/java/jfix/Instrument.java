/*
 * A single accessor that lets listings group and sort entries by their security type.
 */
package jfix;

/**
 * Something listed by security type (menus of types and issuers sort by it).
 */
public interface Instrument {
	SecType getSecType();
}
