/*
 * Holds an immutable investment model, keyed and shown by its name.
 */
package jfa.models;

import jfa.Name;

/**
 * An advisor's investment model, known by its name.
 */
public class Model implements Name {
	private final String m_name;

	public Model( String pName) { m_name = pName; }

	@Override public String getName() { return m_name; }
	@Override public String toString() { return m_name; }
}
