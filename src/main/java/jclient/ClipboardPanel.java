/*
 * A left-aligned row with a single Cut button; its listener receives the panel itself and reaches
 * the editor through the package-level accessEditor.
 */
package jclient;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import trader.action.ActionTargetProvider;
import trader.common.tag.LabelKeys;

/**
 * The clipboard buttons of an editor: Cut hands the editor's action target a cancel event tagged
 * CUT (see CutActionListener).
 */
public class ClipboardPanel extends JPanel {

    private final ActionTargetProvider m_editor;

    public ClipboardPanel(ActionTargetProvider editor) {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        m_editor = editor;
        JButton cut = new JButton(LabelKeys.CUT.getText());
        cut.addActionListener(new CutActionListener(this));
        add(cut);
    }

    /**
     * Static and package-private, so CutActionListener can read the editor from the panel it was
     * given.
     */
    static ActionTargetProvider accessEditor(ClipboardPanel panel) {
        return panel.m_editor;
    }
}
