/*
 * Looks up security definitions for a controller's query and turns the chosen result into that
 * controller's contract. submit sends the query to the security-definition service with this
 * object as the response handler; process later picks the choice at the controller's result index.
 */
package belvalio.chart;

import jclient.Contract2;

import elrelin.ChoiceList;
import elrelin.SecDefHandler;
import elrelin.SecDefResponse;

import jutils.ArrayUtils;

class ChartContentRequestor implements SecDefHandler {
  private final ChartContentController controller;

  private ChartContentRequestor(ChartContentController controller) {
    this.controller = controller;
  }

  @Override
  public String getLabel() {
    return ChartContentController.getQuery(controller);
  }

  /**
   * While disconnected, no request is sent and the contract is reset to Contract2.NONE; while a
   * request is already pending, the call returns with nothing changed.
   */
  public void submit(String text) {
    if (ChartContentController.client().getConnection().isConnected()) {
      if (null != ChartContentController.getPendingRequest(controller)) {
        return;
      }
      ChartContentController.client().getSecDefService().request(this.getQuery(), this);
      if (!TwsGraphSettings.FLAG) {
        return;
      }
    }
    ChartContentController.setContract(controller, Contract2.NONE);
  }

  @Override
  public void process(SecDefResponse response) {
    boolean flag = TwsGraphSettings.FLAG;
    ChoiceList choices = response.getChoices();

    // Example: with result index 2, a response of three choices uses the third one; a response of
    // two choices sets Contract2.NONE and logs a warning.
    if (!flag && choices.size() > ChartContentController.getResultIndex(controller)) {
      Contract2 contract = ChartContentController.client().getContractFactory().create(choices.get(ChartContentController
              .getResultIndex(controller)));
      ChartContentController.setContract(controller, contract);
    } else {
      if (!flag) {
        ChartContentController.setContract(controller, Contract2.NONE);
      }
      ArrayUtils.logWarning("ChartContentRequestor: Resulting definitions do not contain result index: "
              + ChartContentController.getResultIndex(controller));
    }
  }

  ChartContentRequestor(ChartContentController controller, ChartRequestContext context) {
    this(controller);
  }
}
