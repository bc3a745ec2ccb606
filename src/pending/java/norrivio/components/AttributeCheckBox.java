package norrivio.components;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import norrivio.Attribute;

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
}
