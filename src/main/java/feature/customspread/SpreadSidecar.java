/*
 * A sidecar window that shows a SpreadWindowComponent for a CustomSpread beside a tab, 450 wide by
 * default and using the option chain font. showSpread reuses the tab's existing sidecar by
 * swapping in fresh content and repacking it. If the tab has no sidecar, it hands the spread to a
 * new TimePeriodFilter opened on the frame. Whenever content is replaced or the window is
 * disposed, reload is first called on the old component.
 */
package feature.customspread;

import feature.font.FontType;

import jclient.ClientSession;

import veldaren.sidecar.SidecarController;
import veldaren.sidecar.SidecarTabContent;
import veldaren.sidecar.SidecarWindow2;

import trader.tab.TabModel;
import trader.tab.TabPanel;

public class SpreadSidecar extends SidecarWindow2
{
    private SpreadWindowComponent content;

    @Override
    public int getDefaultWidth()
    {
        return 450;
    }

    @Override
    protected FontType getFontType()
    {
        return FontType.OPTION_CHAIN;
    }

    SpreadSidecar(TabModel tabModel, CustomSpread spread, ClientSession buttonFactory)
    {
        super(tabModel, new SidecarTabContent(tabModel));
        setContent(spread, buttonFactory);
        pack();
    }

    private void setContent(CustomSpread spread, ClientSession buttonFactory)
    {
        if (content != null)
        {
            content.reload();
        }
        content = new SpreadWindowComponent(spread, buttonFactory);
        // Making the OK button the root pane's default button lets Enter activate it.
        getRootPane().setDefaultButton(content.getOkButton());

        getSidecarContent().setContent(content);
    }

    public static void showSpread(TabPanel tabPanel, CustomSpread spread, ClientSession buttonFactory)
    {
        SidecarController controller = tabPanel.getFrame().findSidecar(tabPanel);
        if (controller != null)
        {
            // The cast assumes that any sidecar found for this tab is a SpreadSidecar.
            SpreadSidecar sidecar = (SpreadSidecar) controller.getSidecar();
            sidecar.setContent(spread, buttonFactory);
            sidecar.pack();
            return;
        }

        // no sidecar open for this tab yet
        new TimePeriodFilter(spread, buttonFactory).open(tabPanel.getFrame(), tabPanel);
    }

    @Override
    public void dispose()
    {
        if (content != null)
        {
            content.reload();
        }
        super.dispose();
    }
}
