/*
 * Record listener that accepts every account, never reports itself frozen and ignores every change
 * event; it only holds its owning controller.
 */
package feature.company.ratios;

import torlerel.Account;

import jclient.MarketEvent;
import jclient.record.MarketEventListener;
import jclient.record.RecordFilter;
import jclient.record.RecordListener;

class PassiveListener extends RecordListener implements RecordFilter, MarketEventListener {
  final RatioController owner;

  private PassiveListener(RatioController ratioController) {
    owner = ratioController;
  }

  @Override
  public boolean isFrozen() {
    return false;
  }

  @Override
  public boolean accepts(Account account) {
    return true;
  }

  @Override
  public void onChange(MarketEvent anOrderDetails) {
  }

  /**
   * The token is ignored; it only lets package code reach the private constructor.
   */
  PassiveListener(RatioController ratioController, ListenerToken token) {
    this(ratioController);
  }
}
