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
