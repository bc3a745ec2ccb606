/*
 * Builds the query text for a lending-yield PortfolioSync request, and first stores the observer
 * under the given data count in the ScannerTab's observer map. The text carries otype=1, the
 * payload length as msglen, then the payload and an END command. This request also reports that it
 * takes a response without a URL.
 */
package app.risk;

import bravania.OdmRequestRegisterITF;
import bravania.OdmTransporterObserverITF;

class LendingYieldRequest implements OdmRequestRegisterITF {
  final OdmTransporterObserverITF observer;
  final String payload;
  final ScannerTab owner;
  
  LendingYieldRequest
      (ScannerTab enclosingMarginSummary,
       OdmTransporterObserverITF odmportfolioanalyzer, String string) {
    owner = enclosingMarginSummary;
    observer = odmportfolioanalyzer;
    payload = string;
  }
  
  @Override
  public String getRegisteredRequestQuery(int dataCount) {
    ScannerTab.observersOf(owner).put(dataCount, observer);
    StringBuilder queryString = new StringBuilder();
    // msglen is String.length() of the payload, which counts UTF-16 chars, not encoded bytes.
    queryString.append("otype=").append(1).append("&query=cmd=PortfolioSync^msglen=")
	.append(Integer.toString(payload.length()));
    queryString.append("^request=lendingyield;\r\n");
    queryString.append(payload);
    queryString.append("\ncmd=END;");
    return queryString.toString();
  }
  
  @Override
  public boolean isOnlyResponseWithoutUrl() {
    return true;
  }
}
