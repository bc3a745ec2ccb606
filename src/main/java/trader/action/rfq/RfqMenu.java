package trader.action.rfq;

import jclient.Refreshable;

import trader.common.tag.ActionGroup;

import veldaren.LabeledMenu;

/**
 * The request-for-quote menu of the ticker menu: the RFQ items added to it, shown only while it
 * holds any (refresh is called each time the ticker menu follows a new selection).
 */
public class RfqMenu extends LabeledMenu implements Refreshable {
    private static final long serialVersionUID = 1L;

    public RfqMenu(ActionGroup label) {
        super(label);
    }

    @Override
    public void refresh() {
        boolean any = getItemCount() > 0;
        setVisible(any);
        setEnabled(any);
    }
}
