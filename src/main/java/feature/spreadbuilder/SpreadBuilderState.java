/*
 * Three independent flags with plain accessors. All start false, so a new state means hidden, not
 * compact, and with the panel expanded.
 */
package feature.spreadbuilder;

/** How a spread builder is shown: on screen, in its compact mode, with its leg panel collapsed. */
public class SpreadBuilderState {
    private boolean shown;
    private boolean compactMode;
    private boolean panelCollapsed;

    public boolean isShown() { return shown; }
    public void setShown(boolean shown) { this.shown = shown; }
    public boolean isCompactMode() { return compactMode; }
    public void setCompactMode(boolean compactMode) { this.compactMode = compactMode; }
    public boolean isPanelCollapsed() { return panelCollapsed; }
    public void setPanelCollapsed(boolean panelCollapsed) { this.panelCollapsed = panelCollapsed; }
}
