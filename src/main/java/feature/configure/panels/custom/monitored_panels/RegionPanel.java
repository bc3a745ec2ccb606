/*
 * Region settings page: a combo box lists every region from RegionManager with the current one
 * selected, above a starred note that a region change needs a restart. reload refills the combo
 * and remembers the current region. applyChanges reads the combo and, when an item is selected,
 * makes it the current region.
 */
package feature.configure.panels.custom.monitored_panels;

import feature.configure.ConfigException;
import feature.configure.panels.generic.BasePanel;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import trader.common.FontUtils;
import trader.common.tag.LocalizedLabel;
import trader.order.entry.LabeledPanel;
import obtator.trader.common.url.Region;
import obtator.trader.common.url.RegionManager;

/**
 * 用户国家或者区域的显示
 */
public class RegionPanel extends BasePanel {
    private final JComboBox regionCombo = new JComboBox();
    /**
     * Holds the region from the last reload or apply; it is null before the first reload.
     */
    private Region selectedRegion = null;

    public RegionPanel() {
        super();
        final LabeledPanel panel = new LabeledPanel(true);
        // 下拉框
        final JPanel comboBoxPanel = new JPanel();
        comboBoxPanel.add(regionCombo);
        // 添加带标签的一行
        panel.addRow(new JLabel(Language.getText("Current_region") + ":"), comboBoxPanel);

        // 控制两个组件的布置位置
        final JPanel container = new JPanel(new BorderLayout());
        // region selection requires restart
        JLabel lblRestart = new LocalizedLabel("Region_selection_requires_restart");
        // The localized text is prefixed with an asterisk to mark the restart note.
        lblRestart.setText("* " + lblRestart.getText());
        // 采用border布局 north居上，south居下
        container.add(panel, BorderLayout.NORTH);
        container.add(lblRestart, BorderLayout.SOUTH);
        addContent(container, 101);
        setBorder(FontUtils.createTitledBorder("Region"));
    }

    public String getSelectedRegion() {
        // Null before the first reload, or after an apply with no selection, giving "" instead of
        // a name.
        if (selectedRegion == null) {
            return "";
        }
        return selectedRegion.getName();
    }

    @Override
    protected void reload() {
        Region current = RegionManager.getInstance().getCurrentRegion();
        this.selectedRegion = current;
        // Clearing first keeps repeated reloads from duplicating items.
        regionCombo.removeAllItems();
        for (Region region : RegionManager.getInstance().getRegions()) {
            regionCombo.addItem(region);
        }
        // 设置combo当前项的值
        regionCombo.setSelectedItem(current);
    }

    @Override
    public void applyChanges(boolean isOk) throws ConfigException {
        super.applyChanges(isOk);
        // 获取下拉框中选项，然后通过regionmanager进行设置的
        selectedRegion = (Region) regionCombo.getSelectedItem();
        if (selectedRegion != null) {
            // 这里进行设置
            RegionManager.getInstance().setCurrentRegion(selectedRegion);
        }
    }

}
