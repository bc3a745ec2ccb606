/*
 * Holds the chart settings and panel given at construction, and neither is ever replaced.
 * getWindowMap instead reads the running session's window settings on every call, so it reflects
 * them as they are now.
 */
package trader.workspace;

import javax.swing.JComponent;

import cybezo.settings.ChartWindowConfig;

/**
 * The workspace of a session: the panel of the main window that shows its pages, and the chart
 * settings its chart windows share.
 */
public class Workspace {
    private final ChartWindowConfig chartConfig;
    private final JComponent panel;

    public Workspace(ChartWindowConfig chartConfig, JComponent panel) {
        this.chartConfig = chartConfig;
        this.panel = panel;
    }

    /** The chart settings shared by the chart windows of the workspace. */
    public ChartWindowConfig getChartConfig() {
        return this.chartConfig;
    }

    /** The configurations of the session's windows, by key. */
    public belvalio.WindowConfigurationMap getWindowMap() {
        // Not cached, so ClientApp's instance must be in place whenever this is called.
        return jclient.ClientApp.getInstance().getWindowsSettings().getSettingsMap();
    }

    /** The panel of the main window that shows the workspace's pages. */
    public JComponent getPanel() {
        return this.panel;
    }
}
