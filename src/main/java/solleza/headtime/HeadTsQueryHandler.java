package solleza.headtime;

import solleza.QueryHandlerAdapter;
import solleza.xml.QueryError;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetHeadTimeStamp;
import solleza.xml.RequestInfo;

class HeadTsQueryHandler extends QueryHandlerAdapter {
  final HeadTimestampClient owner;

  HeadTsQueryHandler(HeadTimestampClient owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(RequestInfo info, ResultSet set) {
    if (info != null && set.isEndOfQuery()) {
      // the query's answer came: it is registered under its id no more
      rallero.paced.PacedRequestClient.getContext().getQueryRegistry().unregister(info.getQueryId());
    }
    if (info != null) {
      // the answer is matched to its request by the query id
      set.setRequestId(Integer.parseInt(info.getQueryId()));
    }
    if (set instanceof ResultSetHeadTimeStamp) {
      HeadTimestampClient.delegateResponse(owner, (ResultSetHeadTimeStamp) set, HeadTimestampClient.getEpochDate(), HeadTimestampClient.getEpochBytes(), false);
    }
  }

  @Override
  public void onError(RequestInfo info, QueryError error) {
    // An error becomes a result set carrying the error code and text, so it takes the same
    // response path as a real result.
    ResultSetHeadTimeStamp rs = owner.createResultSet();
    rs.setErrorCode(error.getCode());
    rs.setErrorText(error.getText());
    onResult(info, rs);
  }

  /** The farm's error text of a query (no error object): the same response path, with the text. */
  @Override
  public void onQueryKeyError(String queryKey, QueryError error, String message) {
    ResultSetHeadTimeStamp rs = owner.createResultSet();
    rs.setErrorText(error != null ? error.getText() : message);
    rs.setRequestId(Integer.parseInt(queryKey));
    rallero.paced.PacedRequestClient.getContext().getQueryRegistry().unregister(queryKey);
    onResult(null, rs);
  }

  @Override
  public int getGroupId() {
    // This group id is also placed in every RequestInfo the client builds.
    return 0;
  }

  @Override
  public String getClientName() {
    return HeadTimestampClient.getClientName(owner);
  }

}
