/*
 * Boolean column backed by the ImbalanceOnly attribute, grouped under the imbalance-only label
 * key.
 */
package jcolumn.auction;

import norrivio.Attribute;
import norrivio.attribs.ImbalanceOnly;

import jclient.RowItem;

import jcolumn.BooleanAttributeColumn;
import jcolumn.ColumnIds;

import ji18n.Language;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

public class ImbalanceOnlyColumn extends BooleanAttributeColumn
{
    @Override
    public ActionGroup getGroup()
    {
        return LabelKeys.IMBALANCE_ONLY;
    }

    public ImbalanceOnlyColumn()
    {
        super(ImbalanceOnly.INSTANCE, ColumnIds.IMBALANCE_ONLY);
        setTooltip(Language.get("ImbalanceOnly_Tip"));
    }

    @Override
    public boolean isEnabled(RowItem item)
    {
        // Enabled only if the row's flag is set and the inherited evaluate also passes, given
        // false and an array holding just this column's attribute. Evaluate is skipped when the
        // flag is off.
        return getFlag(item)
            && super.evaluate(item, false, new Attribute[] {getAttribute()});
    }
}
