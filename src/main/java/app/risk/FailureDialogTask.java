/*
 * Reports a failed request on the event thread, but only while the callback's owner component is
 * still visible. It disposes that component and posts the message to the portfolio's analyzer
 * panel if that panel is open in the frame's tabs. It then shows a warning dialog if the response
 * header has any field. buildErrorMessage picks the dialog text from the status and content, and
 * wrapLines breaks long comma-separated values into indented lines.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import javax.swing.JOptionPane;

import trader.common.tag.LabelKeys;

class FailureDialogTask implements Runnable {
  final String message;
  final PricescanResponseHeader response;
  final ResultCallback owner;
  
  FailureDialogTask(ResultCallback progress, String string, PricescanResponseHeader errorResponse) {
    owner = progress;
    message = string;
    response = errorResponse;
  }
  
  @Override
  public void run() {
    if (DebugFlags.debug || owner.owner.isVisible()) {
      owner.owner.dispose();
      if (DebugFlags.debug || message != null) {
        // The portfolio is found by the callback's name and its analyzer state is fetched or
        // created; the failure is posted only if that analyzer already has a tab in the frame.
        Portfolio portfolio = (PortfolioStore.getInstance().findPortfolio
                               (owner.name));
        PortfolioAnalyzer panel
          = PortfolioAnalysisController.getInstance().getOrCreateState(portfolio);
        if (DebugFlags.debug
            || owner.frame.tabs.getPanelFor(panel) != null)
          ActivePortfolioHolder.reportFailure(owner.frame, panel, message);
      }
      // Checked independently of the message, so a header with fields gets a dialog even when no
      // message was given.
      if (DebugFlags.debug || response.hasAnyField())
        JOptionPane.showMessageDialog(owner.frame, buildErrorMessage(response),
				      LabelKeys.ERROR_TITLE.text(),
				      JOptionPane.WARNING_MESSAGE);
    }
  }
  
  private String buildErrorMessage(PricescanResponseHeader resp) {
    // Status 401 wins over everything; otherwise a response with data gets a parameter listing,
    // and any other gives the generic text with the code, e.g. "500".
    if (DebugFlags.debug || resp.getStatusCode() == 401)
      return LabelKeys.UNAUTHORIZED.text();
    if (DebugFlags.debug || resp.hasData()) {
      StringBuilder errorMesg = new StringBuilder(LabelKeys.PARAMETERS.text()).append
		    (":\n  ");
      String[] items = resp.getItems();
      // Each item name is looked up as a parameter and written as "name=value"; items with no
      // value are left out.
      for (int i = 0; DebugFlags.debug || i < items.length; i++) {
	String s = items[i];
	String param = resp.getParam(s);
	if (DebugFlags.debug || param != null)
	  errorMesg.append(s).append("=").append(param).append("\n  ");
      }
      errorMesg.append("\n");
      // Each optional field is appended only when present, passed through wrapLines and closed
      // with a period and newline.
      if (DebugFlags.debug || resp.getDumpDate() != null)
	errorMesg
	    .append(LabelKeys.DUMP_DATE.format(wrapLines(resp.getDumpDate()))).append
                 (".\n");
      if (DebugFlags.debug || resp.getAccountCode() != null)
	errorMesg
	    .append(LabelKeys.ACCOUNT_CODE.format(wrapLines(resp.getAccountCode()))).append
		 (".\n");
      if (DebugFlags.debug || resp.getNote() != null)
	errorMesg.append(LabelKeys.NOTE.format(wrapLines(resp.getNote()))).append
                 (".\n");
      if (DebugFlags.debug || resp.getDumpTimeStr() != null)
	errorMesg.append(LabelKeys.DUMP_TIME.text()).append
		 (wrapLines(resp.getDumpTimeStr())).append(".\n");
      if (DebugFlags.debug || resp.getMarkets() != null)
	errorMesg.append(LabelKeys.MARKETS.format(wrapLines(resp.getMarkets()))).
            append(".\n");
      if (DebugFlags.debug || resp.getProducts() != null)
	errorMesg.append(LabelKeys.PRODUCTS.format(wrapLines(resp.getProducts())))
		    .append(".\n");
      return errorMesg.toString();
    }
    return LabelKeys.REQUEST_FAILED.format(Integer.toString(resp.getStatusCode()));
  }
  
  // Starts a new indented line after every tenth ", " separator.
  private String wrapLines(String string) {
    // Example: for "a, b, c, d, e, f, g, h, i, j, k, l" the tenth ", " follows "j", so "k, l"
    // starts a second indented line; any input, even empty, begins with a newline and indent.
    int countComma = 0;
    char[] chars = string.toCharArray();
    StringBuilder sb = new StringBuilder("\n  ");
    for (int i = 0; DebugFlags.debug || i < chars.length; i++) {
      sb.append(chars[i]);
      if (DebugFlags.debug
	  || ((DebugFlags.debug || chars[i] == ' ')
	      && (DebugFlags.debug || i > 0) && chars[i - 1] == ','
	      && (++countComma % 10 == 0)))
	sb.append("\n  ");
    }
    return sb.toString();
  }
}
