/*
 * A panel wrapping one check box labelled with the attribute's display tag. update reads the
 * model's attributes and ticks the box to match, and callers reach the box through getCheckBox.
 */
package norrivio.components;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jclient.SelectionModel;

import norrivio.Attribute;
import norrivio.Attributes;

/**
 * A check box for an on/off order attribute, labelled with the attribute's name.
 */
@SuppressWarnings("rawtypes")
public class AttributeCheckBox extends JPanel implements EditorComponent {
    private static final long serialVersionUID = 1L;

    private final Attribute m_attribute;
    private final JCheckBox m_checkBox;

    public AttributeCheckBox(Attribute attribute) {
        super(new BorderLayout());
        m_attribute = attribute;
        m_checkBox = new JCheckBox(attribute.getDisplayTag());
        add(m_checkBox, BorderLayout.CENTER);
    }

    public JCheckBox getCheckBox() {
        return m_checkBox;
    }

    @Override
    public Attribute getAttribute() {
        return m_attribute;
    }

    /** Ticks the box when the order of the model has the attribute switched on. */
    @Override
    public void update(SelectionModel model) {
        Attributes attributes = model.getAttributes();
        // Found by class, so whatever instance of that class the order holds is read, not the
        // given object.
        Attribute a = attributes == null ? null : attributes.find(m_attribute.getClass());
        // A null attribute set, a missing attribute or any value other than Boolean.TRUE leaves
        // the box unticked.
        m_checkBox.setSelected(a != null && Boolean.TRUE.equals(a.getValue()));
    }
}
