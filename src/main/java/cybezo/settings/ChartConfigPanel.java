/*
 * Configuration page with one combo box for the trendline share mode. reload shows the mode stored
 * in the chart window config. applyChanges hands the chosen mode to TrendlineShareManager together
 * with a dialog for conflicting lines, a detach-or-cancel prompt, and a step that stores the
 * resulting mode and selects it in the box.
 */
package cybezo.settings;

import belvalio.chart.share.TrendlineShareMode;

import com.ib.chart.share.TrendlineShareManager;

import feature.configure.ConfigException;
import feature.configure.panels.generic.BaseFormPanel;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import jclient.ClientApp;

import jutils.Dialogs;

/**
 * The Charts page of the configuration: how the trendlines of the charts are shared. A change of
 * the share mode goes through TrendlineShareManager, which asks (ChartShareChoiceDialog) what
 * to do with lines that conflict and stores the new mode in the chart window config.
 */
public class ChartConfigPanel extends BaseFormPanel {
    private static final long serialVersionUID = 1L;

    private final JComboBox<TrendlineShareMode> m_shareMode = new JComboBox<>(TrendlineShareMode.values());

    public ChartConfigPanel() {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(new JLabel(Language.get("Trendlines")));
        row.add(m_shareMode);
        add(row);
        m_shareMode.addActionListener(e -> setModified(true));
    }

    private static ChartWindowConfig getConfig() {
        return ClientApp.instance().getSettings().getChartSettings().getWindowConfig();
    }

    @Override
    protected void reload() {
        super.reload();
        m_shareMode.setSelectedItem(TrendlineShareMode.fromConfig(getConfig()));
    }

    @Override
    public void applyChanges(boolean isOk) throws ConfigException {
        super.applyChanges(isOk);
        TrendlineShareMode mode = (TrendlineShareMode) m_shareMode.getSelectedItem();
        TrendlineShareManager manager = TrendlineShareManager.getInstance();
        manager.changeShareMode(mode, new ChartShareChoiceDialog(this, manager), ignored -> {
            String detach = Language.get("Detach");
            // Only the Detach button maps to DETACH. Cancel, a closed dialog or any other result
            // maps to CANCEL, because the result is compared with the detach text.
            Object choice = Dialogs.showOptions(this, Language.get("Multiple_chart_windows"), 1,
                    new Object[] {detach, Language.get("Cancel")}, 1).getValue();
            return detach.equals(choice) ? TrendlineShareManager.ToDistinctChoices.DETACH
                    : TrendlineShareManager.ToDistinctChoices.CANCEL;
        }, newMode -> {
            // The mode passed in here, not the one read from the box, is what gets stored in the
            // config and shown in the box.
            getConfig().setTrendlineShareMode(newMode);
            m_shareMode.setSelectedItem(newMode);
            return null;
        });
    }
}
