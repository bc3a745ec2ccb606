/*
 * Subclasses Box package-privately, with a constructor that passes the axis straight to Box
 * unchanged.
 */
package feature.customspread;

import javax.swing.Box;

/** A box of the spread view laid out along one axis (BoxLayout.X_AXIS or Y_AXIS). */
class AxisBox extends Box {
    AxisBox(int axis) {
        super(axis);
    }
}
