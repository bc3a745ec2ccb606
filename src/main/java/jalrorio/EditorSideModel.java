/*
 * A side model that asks the dialog's context to refresh after every selection.
 */
package jalrorio;

/** The side of a leg editor's leg; a change shows again whether the dialog's combo can be ordered. */
class EditorSideModel extends SideModel {
	private static final long serialVersionUID = 1L;
	private final ComboEditor m_editor;

	EditorSideModel(ComboEditor editor) {
		m_editor = editor;
	}

	@Override
	public void setSelectedItem(Object item) {
		// Stores the side first, so the refresh sees the new one.
		super.setSelectedItem(item);
		ComboEditor.getContext(m_editor).refresh();
	}
}
