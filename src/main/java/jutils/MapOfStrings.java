/*
 * HashMap of String to String that tells the jxmlable XML code its key class and its single value
 * class, both String.
 */
package jutils;

import java.util.HashMap;

import jxmlable.MapOfXmlables;

/**
 * A map of texts by text stored in the XML settings.
 */
public class MapOfStrings extends HashMap<String, String> implements MapOfXmlables<String>
{
	private static final long serialVersionUID = 1L;

	@Override
	public Class<String> getKeyClass() {
		return String.class;
	}

	@Override
	public Class<?>[] getValueClasses() {
		return new Class<?>[] { String.class};
	}
}
