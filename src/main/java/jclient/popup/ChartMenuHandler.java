/*
 * install fills a charts submenu with the new-chart and thumbnail-chart items and adds it under
 * the chart feature icon. update enables the submenu only for a non-empty contract whose security
 * type can be charted. The same submenu object serves every update.
 */
package jclient.popup;

import javax.swing.JMenu;

import feature.selector.IconRegistry;

import jclient.Contract2;

import pelbetec.HotkeyMgr;
import pelbetec.NewChartAction;
import pelbetec.ThumbnailChartAction;

import trader.common.tag.LabelKeys;

import veldaren.LabeledMenu;

/** The charts menu of the ticker menu: a new chart or a thumbnail chart of the contract. */
class ChartMenuHandler implements RuntimeFlags {

    private final JMenu m_menu = new LabeledMenu(LabelKeys.CHARTS);

    @Override
    public void install(TickerPopupMenu menu, HotkeyMgr hotkeyMgr) {
        m_menu.add(new NewChartAction().createMenuItem(hotkeyMgr));
        m_menu.add(new ThumbnailChartAction().createMenuItem(hotkeyMgr));
        menu.add(MenuItemFactory.withIcon(m_menu, IconRegistry.CHART));
    }

    @Override
    public void update(TickerPopupMenu menu, Contract2 contract) {
        // The emptiness test comes first, so getSecType is called only on a non-empty contract.
        m_menu.setEnabled(!Contract2.isEmpty(contract) && contract.getSecType().isChartable());
    }
}
