package veldaren;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a {@link PopupTextField} selects its whole text and closes its popups; the
 * presses right after that open no popup again.
 */
class PopupMouseListener extends MouseAdapter {

    final PopupTextField<?> field;

    PopupMouseListener(PopupTextField<?> field) {
        this.field = field;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            field.hideListPopups();
            field.selectAll();
        }
    }
}
