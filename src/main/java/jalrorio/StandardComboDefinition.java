/*
 * Holds one combo definition's id, names, three requirement flags and an extra object, all in
 * final fields. The definition registers itself in ComboDefinitions' id map from the constructor.
 * The short constructor sets all three flags false.
 */
package jalrorio;

/**
 * A combo definition of ComboDefinitions; each registers itself by id as it is made.
 */
public class StandardComboDefinition implements ComboDefinition {
	private final int m_id;
	private final String m_name;
	private final String m_docName;
	private final boolean m_spreads;
	private final boolean m_native;
	private final boolean m_crossing;
	private final Object m_template;

	// guess: the three flags are read in the order ComboOptions.isAllowed checks them
	@SuppressWarnings("unchecked")
	public StandardComboDefinition(int id, String name, String docName, boolean requiresSpreads,
			boolean requiresNative, boolean requiresCrossing, Object template) {
		m_id = id;
		m_name = name;
		m_docName = docName;
		m_spreads = requiresSpreads;
		m_native = requiresNative;
		m_crossing = requiresCrossing;
		m_template = template;
		// Registration is the last step, so every field is set before the definition can be
		// reached through the map.
		ComboDefinitions.getIdMap().put(id, this);
	}

	public StandardComboDefinition(int id, String name, String docName, Object template) {
		// Gives a definition with no spreads, native or crossing requirement.
		this(id, name, docName, false, false, false, template);
	}

	@Override
	public int getId() {
		return m_id;
	}

	@Override
	public String getName() {
		return m_name;
	}

	@Override
	public String getDocName() {
		return m_docName;
	}

	@Override
	public boolean requiresSpreads() {
		return m_spreads;
	}

	@Override
	public boolean requiresNative() {
		return m_native;
	}

	@Override
	public boolean requiresCrossing() {
		return m_crossing;
	}

	/** What the definition was made with beside its flags; every definition of ComboDefinitions gives none. */
	// guess: the last argument's type is not named by any caller (all pass null)
	public Object getTemplate() {
		return m_template;
	}

	@Override
	public String toString() {
		// Returns the name, so a drop-down or list of definitions shows them by name.
		return m_name;
	}
}
