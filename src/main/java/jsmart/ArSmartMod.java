/*
 * A named list of strings holding the user's smart routing modifications.
 */
package jsmart;

import jxmlable.ListOfStrings;

/**
 * The user's smart routing modifications, saved with the smart routing settings: a list of texts,
 * one entry each.
 */
public class ArSmartMod extends ListOfStrings
{
	private static final long serialVersionUID = 1L;
}
