/*
 * Builds the algo-settings and preset rows of an order panel and keeps the preset combo filled
 * with the named presets found in the client's order defaults. The combo list holds a blank first
 * entry, then the names sorted case-insensitively, then a final create-new item. Picking that
 * item, or clicking the create link, applies the default key of the selected top-level link.
 * showConfig and readConfig copy the preset and the algo setting between the panel and an
 * OptionTraderConfig.
 */
package trader.option.data;

import feature.namedef.NamedDefaults;
import feature.oats.dialog.SettingsComboBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.UIManager;

import jclient.ClientApp;
import jclient.Contract2;

import ji18n.Language;

import belvalio.NamedDefaultKey;
import belvalio.OrderDefaultLink;
import belvalio.OrderDefaultSet;

import veldaren.html.HtmlPaneFactory;

import jutils.ArrayUtils;

import trader.common.FontUtils;
import trader.common.tag.LabelKeys;
import trader.order.entry.LabeledRowPanel;

/**
 * Panel to create new order presets or select existing ones.
 */
public class OptionPresetPanel {

    final JComboBox presetCombo = new JComboBox();
    private final SettingsComboBox settingsPanel;
    private final LabeledRowPanel orderPanel;

    LabeledRowPanel getOrderPanel() { return orderPanel; }

    static ClientApp getSettingsManager() { return ClientApp.getInstance(); }

    public OptionPresetPanel() {
        this.settingsPanel = new SettingsComboBox(getSettingsManager().getSession().getSettings().getAlgoSettings());
        this.orderPanel = new LabeledRowPanel(3);
        buildUi();
        refreshPresetList();

    }

    /**
     * Looks up the named key of the first selected top-level link and applies it with no contract;
     * when no link is selected, null is passed to NamedDefaults.apply.
     */
    static void applyDefaultKey() {
        OrderDefaultLink l = findSelectedLink();
        NamedDefaultKey nk = l == null ? null : NamedDefaults.findKey(l.getKey());
        NamedDefaults.apply(nk, (Contract2) null);
    }

    void refreshPresetList() {
        PresetComboModel combo = new PresetComboModel(collectPresetNames().toArray(new String[0]));
        presetCombo.setModel(combo);
        // Index 0 is the blank entry, so each refresh leaves the blank entry selected.
        presetCombo.setSelectedIndex(0);
    }

    /**
     * Named children of the root are taken directly. For an unnamed child, only its own named
     * children are added, one level deep. The set drops duplicate names.
     */
    private List<String> collectPresetNames() {
        Set<String> set = new HashSet<>();
        OrderDefaultSet ds = getDefaultSet();
        OrderDefaultLink root = ds.getRoot();
        for (int i=0; i < root.getChildCount(); ++i) {
            OrderDefaultLink cl = root.getChildAt(i);
            if (cl.getKey().isNamed()) {
                set.add( OrderDefaultLink.getName(cl.getKey()));
            } else {
                set.addAll(collectChildNames(cl));
            }
        }
        List<String> list = new ArrayList<>(set);
        Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
        // The blank entry goes first and the create-new item last, both outside the sort.
        list.add(0, "");
        list.add( LabelKeys.newPresetItem.getText() );
        return list;
    }

    private Set<String> collectChildNames(OrderDefaultLink nl) {
        Set<String> set = new HashSet<>();
        if (nl == null) return set;
        for (int i = 0; i < nl.getChildCount(); ++i) {
            OrderDefaultLink cl = nl.getChildAt(i);
            if (cl.getKey().isNamed()) {
                set.add(OrderDefaultLink.getName(cl.getKey()));
            }
        }
        return set;
    }

    private static OrderDefaultLink findSelectedLink() {
        OrderDefaultSet ds = getDefaultSet();
        OrderDefaultLink root = ds.getRoot();
        OrderDefaultLink s = null;
        for (int i = 0; i < root.getChildCount(); ++i) {
            OrderDefaultLink cl = root.getChildAt(i);
            // Only the first selected top-level child counts; the result is null when none is
            // selected.
            if (cl.getKey().isSelected()) {
                s = cl;
                break;
            }
        }
        return s;
    }

    private static OrderDefaultSet getDefaultSet() {
        return getSettingsManager().getOrderDefaults() == null ? null : getSettingsManager().getOrderDefaults();
    }


    private void buildUi() {
        orderPanel.addRow(LabelKeys.algoSettingsLabel, settingsPanel,new JPanel());
        // The create link's listener wraps the apply listener, so link clicks reach
        // ApplyPresetListener.
        ApplyPresetListener applyListener = new ApplyPresetListener(this);
        JTextPane tb = HtmlPaneFactory.getInstance()
                .createLinkPane(
                        Language.get( "Create_new_Order_Presets"), FontUtils.toHtmlStyle( UIManager.getFont("Label.font") ),
                        new DelegatingActionListener(this, applyListener ));
        orderPanel.addRow(LabelKeys.presetLabel, presetCombo, tb );
    }

    public void showConfig(OptionTraderConfig config) {
        presetCombo.setSelectedItem(config.getOrderPreset());
        settingsPanel.setSelectedItem(config.getAlgoSetting());
    }

    /**
     * A blank selection is stored as null, and the algo settings combo is reset after its value is
     * read.
     */
    public void readConfig(OptionTraderConfig config) {
        String selectedPreset = (String)presetCombo.getSelectedItem();
        config.setOrderPreset( ArrayUtils.isEmpty(selectedPreset) ? null : selectedPreset );
        config.setAlgoSetting( (String)settingsPanel.getSelectedItem());
        resetPanel();
    }

    private void resetPanel() {
        settingsPanel.reset();
    }
}
