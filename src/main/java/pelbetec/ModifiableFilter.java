/*
 * Item filter that accepts only selection items that report themselves modifiable.
 */
package pelbetec;

import jclient.ItemFilter;
import jclient.SelectionModel;

final class ModifiableFilter implements ItemFilter {
    @Override
    public boolean accept(SelectionModel item) {
        return item.isModifiable();
    }
}
