/*
 * Opens the fundamentals details view for the contract of the handler's panel, passing the given
 * param as the view's source. The selection group is taken from the component that fired the
 * hyperlink event, so the new view joins that group.
 */
package jclient;

import java.util.HashMap;
import java.util.Map;

import javax.swing.event.HyperlinkEvent;

import feature.company.fundamentals.types.FundamentalsParam;
import feature.company.fundamentals.types.FundamentalsView;
import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionGroup;

class HyperlinkRunnable implements Runnable {
   final HyperlinkHandler      handler;
   final HyperlinkEvent  event;
   final FundamentalsParam cp;

   HyperlinkRunnable(HyperlinkHandler handler, HyperlinkEvent event, FundamentalsParam cp) {
      this.handler = handler;
      this.event = event;
      this.cp = cp;
   }

   @Override
   public void run() {
      // find the selection group from the event
      SelectionGroup selectionGroup = HotkeyAction.getSelectionGroup(this.event.getSource());
      // The map passed to openView holds only the SOURCE key, mapped to cp.
      Map<FundamentalsParam, Object> ecMap = new HashMap<>();
      ecMap.put(FundamentalsParam.SOURCE, cp);
      // The frame, the view opener and the contract id all come from the handler's panel through
      // FundamentalsPanel accessors.
      FundamentalsPanel.accessFrame(handler.panel).getMainWindow().getViewOpener()
              .openView(
                      FundamentalsPanel.accessContractSource(this.handler.panel).getContract().getId(), FundamentalsView.DETAILS, ecMap, selectionGroup);

   }
}
