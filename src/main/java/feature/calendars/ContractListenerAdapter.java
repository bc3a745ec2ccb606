/*
 * A ContractListener wrapper that passes each contract and each error message unchanged to the
 * listener it was built with. It calls that listener directly on the calling thread, and its
 * fields are fixed at construction.
 */
package feature.calendars;

import feature.calendars.ui.CalendarItem;

import jclient.Contract2;

import trader.common.data.ContractListener;

/**
 * Passes the contract of a calendar row on to the listener waiting for it.
 */
final class ContractListenerAdapter implements ContractListener {

  final ContractListener listener;
  final CalendarItem item;

  ContractListenerAdapter(final ContractListener listener, final CalendarItem item) {
    this.listener = listener;
    this.item = item;
  }

  @Override
  public void onContract(final Contract2 contract) {
    listener.onContract(contract);
  }

  @Override
  public void onError(final String message) {
    listener.onError(message);
  }
}
