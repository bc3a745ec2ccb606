/*
 * Supplies a combo panel's two choice lists for the sec type being shown; ComboFrame's LegChoices
 * implements it.
 */
package jalrorio;

import jfix.SecType;

/** The values a combo panel's first and second choice lists offer for a sec type (null: none). */
public interface ChoiceProvider {
	String[] getFirstChoices(SecType key);

	String[] getSecondChoices(SecType key);
}
