/*
 * Shows the choices for a combo model in one of two vertically stacked panels, picked by comparing
 * the combo's selected item to SecType constants. For STK with at least one choice, refreshChoices
 * just selects the first choice. OPT and FOP replace any ChoicePanel with a new one, and FUT shows
 * the ListPanel and refills the combo's box. The int returned comes from a ComboModel static
 * helper chosen per case.
 */
package veldaren;

import jalrorio.ChoiceListModel;
import jfix.SecType;
import elrelin.ChoiceList;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

class ChoiceHostPanel extends JPanel {
    ChoicePanel choicePanel;
    ListPanel listPanel;
    final ComboModel combo;
    private ItemActionListener itemListener;

    /**
     * The ListPanel starts hidden and only FUT shows it; choicePanel stays null until the first
     * OPT or FOP refresh.
     */
    ChoiceHostPanel(ComboModel model) {
        super();
        this.combo = model;
        listPanel = new ListPanel(combo);

        this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
        listPanel.setVisible(false);
        this.add(listPanel);
    }

    int refreshChoices(ChoiceList choices) {
        String sec = ComboModel.comboOf(combo).getSelectedItem().toString();

        // STK with an empty list falls through; since sec matches none of OPT, FOP or FUT, the
        // method returns noMatchIndex.
        if (SecType.STK.equals(sec))
            if (choices.size() > 0) {
                ComboModel.select(combo,choices.get(0));  // pick the first choice
                return ComboModel.firstIndex();
            }
        if (SecType.OPT.equals(sec) || SecType.FOP.equals(sec)) {
            listPanel.setVisible(false);
            // The old panel is removed first, so the host holds at most one ChoicePanel however
            // often this runs.
            if (choicePanel != null)
                this.remove(choicePanel);

            choicePanel = new ChoicePanel(combo,new ChoiceListModel(choices,false), ComboModel.panelOptions());
            this.add(choicePanel);
        }
        else if (SecType.FUT.equals(sec)) {
            listPanel.setVisible(true);
            if (choicePanel != null)
                choicePanel.setVisible(false);

            ComboModel.boxOf(combo).removeAllItems();
            // Adding from last to first reverses the list: [a, b, c] goes in as c, b, a, so after
            // the blank insert the box reads blank, c, b, a.
            for(int i = choices.size()-1; i >= 0; i--) {
                ComboModel.boxOf(combo).addItem(choices.get(i));
            }
            // add blank item at the top of the list
            ComboModel.boxOf(combo).insertItemAt(ComboModel.blankItem(), 0);
            ComboModel.boxOf(combo).setSelectedIndex(0); // blank item
            // The previous listener is dropped before adding a new one, so repeated FUT refreshes
            // leave exactly one listener on the box.
            if (itemListener != null)
                ComboModel.boxOf(combo).removeActionListener(itemListener);
            itemListener = new ItemActionListener(this);
            ComboModel.boxOf(combo).addActionListener(itemListener);
            combo.pack();
            return ComboModel.selectedIndex();
        }
        else
            return ComboModel.noMatchIndex();
        // Only the OPT and FOP branch gets here; OPT returns indexForCombo and FOP returns
        // indexForOther.
        combo.pack();
        return (SecType.OPT.equals(sec) ? ComboModel.indexForCombo() : ComboModel.indexForOther());
    }

}
