/*
 * Callback that hands a portfolio load's outcome to a PortfolioPanel's static handlers: the loaded
 * data on success, or a failure notice.
 */
package feature.activitymonitor.ui;

import jutils.thread.ResultCallback;

import portfolio.PortfolioData;

class PortfolioLoadListener extends ResultCallback<PortfolioData> {
  PortfolioLoadListener(PortfolioPanel argDomestic) {
    Domestic = argDomestic;
  }

  @Override
  public void onResult(PortfolioData argDomestic) {
    PortfolioPanel.onPortfolioLoaded(Domestic, argDomestic);
  }

  @Override
  public void onFailure() {
    PortfolioPanel.onPortfolioLoadFailed(Domestic);
  }

  /**
   * Panel that receives either outcome. It is fixed at construction.
   */
  final PortfolioPanel Domestic;
}
