package norrivio.components;

import jclient.SelectionModel;

import norrivio.Attribute;

/**
 * The editor of one order attribute in a table cell or panel.
 */
public interface EditorComponent {
    /** The attribute this editor edits. */
    @SuppressWarnings("rawtypes")
    Attribute getAttribute();

    /** Shows the value that the order of the model has for the attribute. */
    void update(SelectionModel model);
}
