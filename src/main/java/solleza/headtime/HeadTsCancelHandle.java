/*
 * Cancel handle for one pending conid adjustment request. attachRequest adds it to the flow only
 * when the service returned a key, and destroy cancels that key with the adjustment service.
 */
package solleza.headtime;

import java.util.logging.Level;

import rallero.paced.PacedRequestClient;

import jutils.ChartLogWriter;
import jutils.DataLogger;

import obtator.trader.common.DialogCallback;

class HeadTsCancelHandle implements DialogCallback {
  final String requestKey;
  final HeadTimestampClient owner;


  HeadTsCancelHandle(HeadTimestampClient owner, String requestKey) {
    this.owner = owner;
    this.requestKey = requestKey;
  }

  @Override
  public void destroy() {
    DataLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.FINE, requestKey, "cancel");
    PacedRequestClient.getContext().getFeatureServices().getAdjustmentService().cancel(requestKey);
  }
}
