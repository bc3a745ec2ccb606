/*
 * Names String as the element class, so XmlGenerator writes each item with no class attribute.
 */
package jxmlable;

import java.util.ArrayList;

/**
 * A list of texts stored in the XML settings.
 */
public class ListOfStrings extends ArrayList<String> implements ListOfXmlables<String>
{
	private static final long serialVersionUID = 1L;

	@Override
	public Class<String> getElementClass() {
		return String.class;
	}
}
