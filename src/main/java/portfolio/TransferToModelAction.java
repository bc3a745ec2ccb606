/*
 * Forwards the performed action to the page controller's transfer-to-model handler, ignoring the
 * event details.
 */
package portfolio;

import java.awt.event.ActionEvent;

import trader.action.Action2;

class TransferToModelAction extends Action2
{
    final PortfolioPagePanel page;

    TransferToModelAction(PortfolioPagePanel aPage, String s)
    {
        super(s);
        page = aPage;
    }

    @Override
    public void perform(ActionEvent e)
    {
        page.getController().onTransferToModel();
    }

}
