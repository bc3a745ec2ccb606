/*
 * Builds the query text for a margin PortfolioSync request, and first stores the observer under
 * the given data count in the ScannerTab's observer map. Unlike the lending-yield and marginbrief
 * requests, it sends otype=0 and reports that its response is not URL-free.
 */
package app.risk;

import bravania.OdmRequestRegisterITF;
import bravania.OdmTransporterObserverITF;

class MarginSyncRequest implements OdmRequestRegisterITF {
  final OdmTransporterObserverITF observer;
  final String payload;
  final ScannerTab owner;
  
  MarginSyncRequest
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
    queryString.append("otype=").append(0).append("&query=cmd=PortfolioSync^msglen=")
	.append(Integer.toString(payload.length()));
    queryString.append("^request=margin;\r\n");
    queryString.append(payload);
    queryString.append("\ncmd=END;");
    return queryString.toString();
  }
  
  @Override
  public boolean isOnlyResponseWithoutUrl() {
    return false;
  }
}
