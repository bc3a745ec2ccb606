/*
 * Compares two sidecar tab contents once, at construction, and keeps three answers. Column
 * differences cover the result columns, the bar plot column and the line plot columns. Settings
 * differences cover everything else listed in the constructor. A separate flag records whether
 * both contents share a template id.
 */
package scanner.sidecar;

import java.util.Objects;

import scanner.Columns;

/**
 * What differs between the saved content of a sidecar scanner tab and its new content: the result
 * columns (the table's layout) and the other settings of the template, its scans among them.
 */
public class ContentChange {
    private final boolean columnsChanged;
    private final boolean settingsChanged;
    private final boolean sameTemplate;

    /** @param before the content until now, null for none */
    public ContentChange(SidecarScannerContent before, SidecarScannerContent after) {
        // With no earlier content, everything counts as changed and the template as different, so
        // isUnchanged, isLayoutChanged and keepsEnabledState are all false. after must not be null
        // on the other path.
        if (before == null) {
            columnsChanged = settingsChanged = true;
            sameTemplate = false;
            return;
        }
        // Any of these three differences marks the columns as changed.
        columnsChanged = !Columns.areEqual(before.getColumns(), after.getColumns())
                || !Objects.equals(before.getBarPlotColumn(), after.getBarPlotColumn())
                || !Columns.areEqual(before.getLinePlotColumns(), after.getLinePlotColumns());
        // The scan list is compared with equals, so editing any panel's scan marks the settings as
        // changed.
        settingsChanged = !Objects.equals(before.getName(), after.getName())
                || !Objects.equals(before.getProduct(), after.getProduct())
                || !Objects.equals(before.getRegions(), after.getRegions())
                || !Objects.equals(before.getExchanges(), after.getExchanges())
                || before.isSortReversed() != after.isSortReversed()
                || before.isPredefined() != after.isPredefined()
                || !Objects.equals(before.getScannerContentList(), after.getScannerContentList());
        // Computed independently of the other flags, so the template can be the same while
        // everything else differs.
        sameTemplate = before.getTemplateId() == after.getTemplateId();
    }

    public boolean isUnchanged() {
        return !columnsChanged && !settingsChanged;
    }

    /** Only the result table's columns change (a pure layout change: the panels stay). */
    public boolean isLayoutChanged() {
        // Example: only the columns differ, so this returns true; if the name also differs, both
        // this and isUnchanged return false.
        return columnsChanged && !settingsChanged;
    }

    public boolean columnsChanged() {
        return columnsChanged;
    }

    public boolean settingsChanged() {
        return settingsChanged;
    }

    /** The content stays that of the same template, so its panels keep their enabled state. */
    public boolean keepsEnabledState() {
        return sameTemplate;
    }
}
