/*
 * Holds the three cursor-mode actions passed in at construction and hands each back unchanged. The
 * fields are final, so the set cannot be swapped later. Nothing here checks them for null.
 */
package com.ib.chart.action;

import javax.swing.Action;

/**
 * The actions that switch a chart's cursor mode: select, zoom and pan. The chart window makes
 * them over its own interaction; the cursor-mode menu's items hand their events on to them.
 */
public final class CursorActions {

    private final Action selectAction;
    private final Action zoomAction;
    private final Action panAction;

    public CursorActions(Action selectAction, Action zoomAction, Action panAction) {
        this.selectAction = selectAction;
        this.zoomAction = zoomAction;
        this.panAction = panAction;
    }

    public Action getSelectAction() {
        return selectAction;
    }

    public Action getZoomAction() {
        return zoomAction;
    }

    public Action getPanAction() {
        return panAction;
    }
}
