/*
 * A gradient header tied to a trades panel that differs from its base only by drawing in the
 * activity-monitor font instead of the base font.
 */
package feature.activitymonitor.ui;

import feature.font.FontType;

import trader.common.tag.ActionGroup;

class ActivityMonitorHeaderPanel extends GradientHeaderPanel {

    final TradesPanel owner;

    @Override
    protected FontType getFontType() {
        // The base constructor calls this before owner is assigned, so it must not read instance
        // fields.
        return FontType.ACTIVITY_MONITOR;
    }

    ActivityMonitorHeaderPanel(TradesPanel panel, ActionGroup group) {
        super(group);
        owner = panel;
    }
}
