/*
 * Holds the state of one chart's drawing edit. startEdit records the tool, data area, snap flag
 * and selection group together and marks the edit active, and cancelEdit clears them. Settings
 * keeps the snap mode preference apart from the snap flag of the current edit.
 */
package com.ib.chart.charting.gui;

import java.awt.geom.Rectangle2D;

import pelbetec.selection.SelectionGroup;

/**
 * The drawing edit of one chart: which tool draws, over which data area, snapping to the bars
 * or not, for which selection group.
 */
public class EditManager {

    /** How the chart's drawings are edited. */
    public static final class Settings {
        private boolean snapMode;

        public boolean getSnapMode() {
            return snapMode;
        }

        public void setSnapMode(boolean snapMode) {
            this.snapMode = snapMode;
        }
    }

    private final Settings settings = new Settings();
    private ChartTool tool;
    private Rectangle2D dataArea;
    private boolean snap;
    private SelectionGroup group;
    private boolean editing;

    public Settings getSettings() {
        return settings;
    }

    /**
     * Calling this during an edit overwrites that edit's values; the old tool's cancel is not
     * called here.
     */
    public void startEdit(ChartTool tool, Rectangle2D dataArea, boolean snap, SelectionGroup group) {
        this.tool = tool;
        this.dataArea = dataArea;
        this.snap = snap;
        this.group = group;
        this.editing = true;
    }

    public void cancelEdit() {
        // snap is left as it was, so isSnap still reports the last edit's value after cancelling.
        tool = null;
        dataArea = null;
        group = null;
        editing = false;
    }

    public void setEditing(boolean editing) {
        // Changes only the flag; the tool, area and group stay as they are.
        this.editing = editing;
    }

    public boolean isEditing() {
        return editing;
    }

    public ChartTool getTool() {
        return tool;
    }

    public Rectangle2D getDataArea() {
        return dataArea;
    }

    public boolean isSnap() {
        return snap;
    }

    public SelectionGroup getGroup() {
        return group;
    }
}
