/*
 * Industry picker. It looks up the template's SIC filter, builds three linked combo boxes from
 * that filter's options and preselects the stored industry value. The combos are shown as labelled
 * rows above Reset and Apply buttons. A single listener on all three combos reacts to changes, and
 * onChange turns the combos back into a field value that IndustrySelectionPanel applies.
 */
package scanner.sidecar.vehicle;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import veldaren.plaf.light.LightPalette;

import jutils.ArrayUtils;

import scanner.filter.TripleComboField;
import scanner.filter.TripleComboFilter;
import scanner.filter.TripleComboSet;

import trader.common.tag.LabelKeys;

import obtator.veldaren.FormLayout;

class TripleComboPanel extends JPanel {

    /**
     * Stays null when no SIC filter is found. In that case only the buttons are shown and
     * getComboSet returns null.
     */
    private TripleComboSet filterGroup;

    final IndustrySelectionPanel owner;

    public TripleComboPanel(IndustrySelectionPanel host) {
        super();
        this.owner = host;

        setLayout(new BorderLayout(0, 0));
        setBackground(new LightPalette().getPanelBackground());

        // The cast requires the filter named SIC to be a TripleComboFilter; any other type there
        // throws ClassCastException.
        TripleComboFilter filter = (TripleComboFilter) host.getService().getScannerState()
                .getFilterByName(IndustrySelectionPanel.templateOf(host), "SIC");
        if (filter != null) {
            String text = IndustrySelectionPanel.templateOf(host).getAdvancedFilter().getValue(IndustrySelectionPanel.INDUSTRY_KEY);
            // The three strings are the texts for any first, second and third level, in combo
            // order.
            filterGroup = new TripleComboSet(
                    filter.getField().getOptions(),
                    new RejectingFilter(this, owner),
                    new String[] { LabelKeys.ANY_FIRST_LEVEL.text(),
                            LabelKeys.ANY_SECOND_LEVEL.text(),
                            LabelKeys.ANY_THIRD_LEVEL.text() });

            // A stored value that fails ArrayUtils.isNotEmpty leaves the combos at their initial
            // selection.
            if (ArrayUtils.isNotEmpty(text))
                filterGroup.select(text);

            IndustrySelectionPanel.styleBorderFor(host, filterGroup.getFirstCombo());
            IndustrySelectionPanel.styleBorderFor(host, filterGroup.getSecondCombo());
            IndustrySelectionPanel.styleBorderFor(host, filterGroup.getThirdCombo());

            JPanel fields = new JPanel();
            fields.setOpaque(false);
            fields.setLayout(new FormLayout());

            // FormLayout receives label and combo alternately, one pair per level, so this order
            // decides which label pairs with which combo.
            fields.add(new JLabel(LabelKeys.FIRST_LEVEL.textWithSuffix(":")));
            fields.add(filterGroup.getFirstCombo());
            fields.add(new JLabel(LabelKeys.SECOND_LEVEL.textWithSuffix(":")));
            fields.add(filterGroup.getSecondCombo());
            fields.add(new JLabel(LabelKeys.THIRD_LEVEL.textWithSuffix(":")));
            fields.add(filterGroup.getThirdCombo());
            fields.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

            add(fields, BorderLayout.NORTH);

            // One listener instance is shared by all three combos.
            TripleComboRefreshListener listener = new TripleComboRefreshListener(this, owner);
            filterGroup.getFirstCombo().addActionListener(listener);
            filterGroup.getSecondCombo().addActionListener(listener);
            filterGroup.getThirdCombo().addActionListener(listener);
        }

        final JPanel actionPanel = new JPanel();
        actionPanel.setOpaque(false);
        actionPanel.setLayout(new BorderLayout());

        // Both buttons are built whether or not the filter exists.
        PrimaryActionButton resetButton = new PrimaryActionButton(LabelKeys.RESET.text(),
                new ResetIndexListener(this, owner));
        PrimaryActionButton applyButton = new PrimaryActionButton(LabelKeys.APPLY.text(),
                new DisposeDialogListener(this, owner));

        actionPanel.add(resetButton, BorderLayout.LINE_START);
        actionPanel.add(applyButton, BorderLayout.LINE_END);
        actionPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));

        add(actionPanel, BorderLayout.SOUTH);
    }

    /**
     * Builds the field from the current combo selections and hands it to
     * IndustrySelectionPanel.applyIndustryFor for the owner.
     */
    private void onChange() {
        IndustrySelectionPanel.applyIndustryFor(owner, TripleComboField.fromCombos(
                filterGroup, false));
    }

    static void applyChange(TripleComboPanel panel) {
        panel.onChange();
    }

    static TripleComboSet getComboSet(TripleComboPanel panel) {
        return panel.filterGroup;
    }
}
