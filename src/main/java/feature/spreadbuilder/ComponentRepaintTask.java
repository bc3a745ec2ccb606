/*
 * Runnable that repaints one Swing component through FontUtils when run; it keeps the
 * RootPaneRefreshAction that made it, but the repaint uses only the component.
 */
package feature.spreadbuilder;

import java.awt.Component;

import javax.swing.JComponent;

import trader.common.FontUtils;

class ComponentRepaintTask implements Runnable
{
    final JComponent component;
    final RootPaneRefreshAction owner;

    ComponentRepaintTask(RootPaneRefreshAction owner, JComponent component)
    {
        this.owner = owner;
        this.component = component;
    }

    @Override
    public void run()
    {
        FontUtils.repaint((Component) component);
    }
}
