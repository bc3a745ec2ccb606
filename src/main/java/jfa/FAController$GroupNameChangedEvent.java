package jfa;

/**
 * A group renamed: the old and the new name.
 */
public class FAController$GroupNameChangedEvent {
	private final String m_oldName;
	private final String m_newName;

	public FAController$GroupNameChangedEvent( String pOldName, String pNewName) {
		m_oldName = pOldName;
		m_newName = pNewName;
	}

	public String getOldName() { return m_oldName; }
	public String getNewName() { return m_newName; }
}
