/*
 * Group hotkey handler that passes the selection group to the target's handleGroup. The target
 * must be a ReportingHotkeyTarget, or the cast throws ClassCastException.
 */
package pelbetec;

import jclient.ReportingHotkeyTarget;
import pelbetec.selection.SelectionGroup;
import trader.common.hotkey.HotkeyTarget;

final class TargetSelectionHandler implements GroupHotkeyHandler {
    @Override
    public void applyToGroup(HotkeyTarget hotkeyTarget, SelectionGroup group) {
        ReportingHotkeyTarget reportingHotkeyTarget = (ReportingHotkeyTarget) hotkeyTarget;
        reportingHotkeyTarget.handleGroup(group);
    }
}
