/*
 * Holds a named allocation profile: the type code that says how its amounts read, and a mutable
 * list of allocations.
 */
package jfa.profiles;

import jfa.Name;

/**
 * A named allocation profile: how an order's quantity is split between accounts. The type says
 * how the amounts read: 1 percentages, 2 ratios, 3 shares.
 */
public class AllocationProfile implements Name {
	private String m_name;
	/**
	 * The constructor and setType take any int; only 1, 2 and 3 carry the meanings described
	 * above.
	 */
	private int m_type;
	private ListOfAllocations m_allocations;

	public AllocationProfile( String pName, ListOfAllocations pAllocations, int pType) {
		m_name = pName;
		// A null list is replaced by an empty one, so getAllocations never returns null.
		m_allocations = pAllocations == null ? new ListOfAllocations() : pAllocations;
		m_type = pType;
	}

	@Override public String getName() { return m_name; }
	public void setName( String pName) { m_name = pName; }
	public int getType() { return m_type; }
	public void setType( int pType) { m_type = pType; }
	/**
	 * Returns the live list, so FAUtils and editors change the allocations in place.
	 */
	public ListOfAllocations getAllocations() { return m_allocations; }

	@Override public String toString() { return m_name; }
}
