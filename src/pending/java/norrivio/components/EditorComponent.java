package norrivio.components;

import norrivio.Attribute;

/**
 * The editor of one order attribute in a table cell or panel.
 */
public interface EditorComponent {
    /** The attribute this editor edits. */
    @SuppressWarnings("rawtypes")
    Attribute getAttribute();
}
