/*
 * Check-box menu entry bound to the toolbar settings' show-text flag. update copies the flag into
 * the check mark before the menu shows. A click writes the check mark back and rebuilds the
 * toolbar, so every item component is made again in its new form.
 */
package jtoolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;

import ji18n.Language;

/**
 * Context menu entry of the toolbar that shows or hides the item texts beside the icons.
 */
class CutoffFilter extends JCheckBoxMenuItem implements ActionListener {

    private final JtsToolbar toolbar;

    CutoffFilter(JtsToolbar toolbar) {
        super(Language.get("toolbar_show_text_Txt"));
        this.toolbar = toolbar;
        addActionListener(this);
    }

    /** Shows the current setting before the menu opens. */
    void update(MouseEvent e) {
        // The mouse event is not used; only the settings value decides the check mark.
        setSelected(toolbar.getSettings().isShowText());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        toolbar.getSettings().setShowText(isSelected());
        toolbar.rebuild();
    }
}
