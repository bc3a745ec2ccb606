/*
 * Positions table of the activity monitor. It sorts with a PositionsPageSorter, shows a
 * PositionsPopupMenu headed by the position actions menu text, and opens the layout configuration
 * for the positions layout id.
 */
package feature.activitymonitor.ui;

import feature.configure.plugins.generic.GenericPlugins;

import jclient.PageTableModel;
import jclient.popup.PopupAdapter;
import jclient.popup.TablePopupAdapter;

import jcolumn.sort.PageSorter;

import trader.common.tag.Tags;

public class PortfolioPositionsTable extends ActivityMonitorTable {

    protected PortfolioPositionsTable(PageTableModel model) {
        super(model);
    }


    @Override
    protected PageSorter createPageSorter() {
        return new PositionsPageSorter(this, page(), this);
    }


    @Override
    protected PopupAdapter createPopupAdapter() {
        return new TablePopupAdapter(this, new PositionsPopupMenu(this, Tags.POSITION_ACTIONS.menuText()));
    }


    @Override
    public void onLayout() {
        m_control.getConfigurationManager().open(GenericPlugins.LAYOUT, Tags.POSITIONS.id(), getFrame());
    }

}
