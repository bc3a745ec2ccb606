/*
 * Forwards the performed action to the page controller's secondary-action handler, ignoring the
 * event details.
 */
package portfolio;

import java.awt.event.ActionEvent;

import trader.action.Action2;

class SecondaryAction extends Action2
{
    final PortfolioPagePanel page;

    SecondaryAction(PortfolioPagePanel aPage, String s)
    {
        super(s);
        page = aPage;
    }

    @Override
    public void perform(ActionEvent e)
    {
        page.getController().onSecondaryAction();
    }

}
