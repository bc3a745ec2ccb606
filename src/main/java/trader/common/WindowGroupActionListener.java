/*
 * Menu-item listener bound to one window group; any action on the item asks its WindowGroupMenu to
 * select that group.
 */
package trader.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import belvalio.WindowGroup;

class WindowGroupActionListener implements ActionListener {
    final WindowGroup group;
    final WindowGroupMenu owner;

    WindowGroupActionListener(WindowGroupMenu menu, WindowGroup windowGroup) {
        owner = menu;
        group = windowGroup;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.selectGroup(group);
    }
}
