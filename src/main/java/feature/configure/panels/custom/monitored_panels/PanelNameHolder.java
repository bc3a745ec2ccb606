/*
 * Feeds edits of the panel-name list into MonitoredPanelList's pending added and removed lists.
 */
package feature.configure.panels.custom.monitored_panels;

import feature.configure.data_holders.StringListHolder;

import jclient.PanelNameRegistry;

/**
 * 把用户新增或删除的模块记录到对应的列表中
 */
class PanelNameHolder extends StringListHolder {
    final MonitoredPanelList param;

    PanelNameHolder(MonitoredPanelList monitoredPanelList, PanelNameRegistry registry) {
        super(registry);
        param = monitoredPanelList;
    }

    @Override
    protected void onAdded(String name) {
        MonitoredPanelList.removedPanelsOf(param).remove(name);
        MonitoredPanelList.addedPanelsOf(param).add(name);
    }

    @Override
    protected void onRemoved(String name) {
        // Removal leaves the name in the added list, so adding and then removing a name puts it in
        // both lists; removals run last, so the name ends up removed.
        MonitoredPanelList.removedPanelsOf(param).add(name);
    }
}
