package feature.configure.panels.custom.monitored_panels;

import feature.configure.ConfigException;
import feature.configure.data_holders.StringListHolder;
import feature.configure.panels.generic.BasePanel;

import java.util.ArrayList;

/**
 * 客户感兴趣的模块配置
 */
public class MonitoredPanelList extends BasePanel {
    /**
     * Edits are recorded in addedPanels and removedPanels, and the registry is changed only in
     * applyChanges.
     */
    private final StringListHolder holder;
    /**
     * 对于用户新增的感兴趣模块的集合
     */
    private final ArrayList<String> addedPanels = new ArrayList<String>();
    /**
     * 用户删除的感兴趣模块的集合
     */
    private final ArrayList<String> removedPanels = new ArrayList<String>();

    public MonitoredPanelList() {
        holder = new PanelNameHolder(MonitoredPanelList.this, getContext().getPanelNameRegistry());
        addContent(holder, 101);
    }

    @Override
    public void applyChanges(final boolean isOk) throws ConfigException {
        boolean z = ColumnsPanel.flag;
        super.applyChanges(isOk);
        // Additions are applied before removals. A name added back after its removal is no longer
        // in removedPanels, so the last edit of a name in one session wins.
        for (String name : addedPanels) {
            getContext().getPanelNameRegistry().add(name);
            if (z) break;
        }
        for (String name : removedPanels) {
            getContext().getPanelNameRegistry().remove(name);
            if (z) break;
        }
        addedPanels.clear();
        removedPanels.clear();
    }

    /**
     * Gives PanelNameHolder the live list, which it appends to.
     */
    static ArrayList addedPanelsOf(MonitoredPanelList param) {
        return param.addedPanels;
    }

    static ArrayList removedPanelsOf(MonitoredPanelList param) {
        return param.removedPanels;
    }
}
