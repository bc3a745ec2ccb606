/*
 * A list of a plug-in's jar entries that names its element class, so the list can be rebuilt from
 * XML.
 */
package jplugin.descriptor;

import java.util.ArrayList;

import jxmlable.ListOfXmlables;

/**
 * The jars of a plug-in.
 */
public class ClassPath extends ArrayList<ClassPathEntry> implements ListOfXmlables<ClassPathEntry>
{
	private static final long serialVersionUID = 1L;

	public ClassPathEntry getEntry( int index) {
		return get( index);
	}

	@Override
	public Class<ClassPathEntry> getElementClass() {
		return ClassPathEntry.class;
	}
}
