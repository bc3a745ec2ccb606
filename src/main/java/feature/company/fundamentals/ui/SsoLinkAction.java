/*
 * Action behind the fundamentals panel's SSO link: performing it builds an SSO request from the
 * panel's selected source ids and opens it through the shared SsoAction.
 */
package feature.company.fundamentals.ui;

import feature.ssoserver.SsoAction;
import trader.action.Action2;

import java.awt.event.ActionEvent;

class SsoLinkAction extends Action2
{
   final FundamentalsPanel panel;

   SsoLinkAction( final FundamentalsPanel panel, final String text )
   {
      super(text);
      this.panel = panel;
   }

   @Override
   public void perform(final ActionEvent actionEvent) {
      // The ids are read at click time, so they match the panel's latest updateState scan.
      SsoAction.SHARED.open(SsoAction.createRequest(FundamentalsPanel.selectedIdsOf(this.panel)));
   }
}
