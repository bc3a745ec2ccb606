/*
 * Combo-box model that reads its size and items live from ClearingModel.getClearingState on every
 * call, so it keeps no copy of that list. The primary flag decides what one index yields: an
 * AccountChoice of the entry's account, or the entry's clearing. The selection is stored
 * separately and may be any object, including one that is not in the list.
 */
package feature.roe;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import feature.clearing.ClearingModel;
import feature.clearing.ClearingResult;
import feature.configure.AccountChoice;

/**
 * The choices of one clearing field, read from the clearing model's loaded entry: the accounts
 * (primary) or where each is cleared (secondary).
 */
public class ClearingListModel extends AbstractListModel<Object> implements ComboBoxModel<Object> {
    private final ClearingModel m_model;
    private final boolean m_primary;
    private Object m_selected;

    public ClearingListModel(ClearingModel model, boolean primary) {
        m_model = model;
        m_primary = primary;
    }

    @Override
    public int getSize() {
        return m_model.getClearingState().size();
    }

    @Override
    public Object getElementAt(int index) {
        ClearingResult result = m_model.getClearingState().get(index);
        return m_primary ? AccountChoice.of(result.getAccount()) : result.getClearing();
    }

    @Override
    public void setSelectedItem(Object item) {
        m_selected = item;
        // The range -1 to -1 follows the Swing convention for a selection change, as
        // DefaultComboBoxModel uses, so the combo box redraws its shown item.
        fireContentsChanged(this, -1, -1);
    }

    @Override
    public Object getSelectedItem() {
        return m_selected;
    }
}
