/*
 * Accepts only execution records whose account matches the client application's currently selected
 * account, as judged by AccountMatcher.
 */
package feature.activitymonitor.ui;

import jclient.ClientApp;

import talrenex.ExecFilter;
import talrenex.ExecRecord;

public class AccountMatchFilter extends ExecFilter {

  @Override
  public boolean accept(ExecRecord record) {
    return trader.cm.AccountMatcher.matches(ClientApp.instance().getSelectedAccount(), record.getDetails().getAccount());
  }

}
