/*
 * Holds the advisor's default allocation method and the pre-allocate flag, and can be copied with
 * clone.
 */
package jfa.allocations;

/**
 * The advisor's allocation settings: the default allocation method and whether orders are
 * allocated before being sent.
 */
public class AllocationParams implements Cloneable {
	/**
	 * A new instance starts with this method and with pre-allocation off.
	 */
	private String m_defaultMethod = "AvailableEquity";
	private boolean m_preAllocate;

	public String getDefaultMethod() { return m_defaultMethod; }
	public void setDefaultMethod( String pMethod) { m_defaultMethod = pMethod; }
	public boolean isPreAllocate() { return m_preAllocate; }
	public void setPreAllocate( boolean pPreAllocate) { m_preAllocate = pPreAllocate; }

	@Override
	public AllocationParams clone() {
		try {
			// The shallow copy is complete, since the fields are a String and a boolean; the
			// AssertionError can't occur because the class implements Cloneable.
			return (AllocationParams) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError( e);
		}
	}
}
