/*
 * Cancel handle for one submitted head timestamp query. requestForContract adds it to the flow
 * only when submit returned an id, and destroy logs the request and cancels it in the paced base
 * by that id.
 */
package solleza.headtime;

import java.util.logging.Level;

import jutils.ChartLogWriter;
import jutils.DataLogger;

import obtator.trader.common.DialogCallback;

class HeadTsCancelAction implements DialogCallback {
  final HeadTsRequest request;
  final String requestId;
  final HeadTimestampClient owner;

  HeadTsCancelAction(HeadTimestampClient owner, HeadTsRequest request, String requestId) {
    this.owner = owner;
    this.request = request;
    this.requestId = requestId;

  }

  @Override
  public void destroy() {
    DataLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.FINE, request, "cancel", requestId);
    HeadTimestampClient.cancelRequest(owner, requestId);
  }
}
