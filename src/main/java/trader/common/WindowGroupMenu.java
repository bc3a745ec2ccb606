/*
 * The callback a window-group menu uses to report the group the user chose.
 */
package trader.common;

import belvalio.WindowGroup;

/**
 * A menu of window groups: told which group the user picked.
 */
interface WindowGroupMenu {
    void selectGroup(WindowGroup group);
}
