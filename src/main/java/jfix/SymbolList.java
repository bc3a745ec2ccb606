/*
 * Gives symbols and their display names as two separate lists.
 */
package jfix;

import java.util.List;

/**
 * A list of symbols with the names they are shown with, one name per symbol.
 */
public interface SymbolList {
	List<String> getSymbols();

	List<String> getDisplayNames();
}
