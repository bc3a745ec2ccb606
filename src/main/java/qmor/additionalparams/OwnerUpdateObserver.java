/*
 * An Observer that refreshes the owning OrderTable on any notification, ignoring the observable
 * and the argument.
 */
package qmor.additionalparams;

import java.util.Observable;
import java.util.Observer;

class OwnerUpdateObserver implements Observer {
  final OrderTable owner;
  
  OwnerUpdateObserver(OrderTable owner) {
    this.owner = owner;
  }
  
  @Override
  public void update(Observable first, Object second) {
    OrderTable.runRefreshOf(this.owner);
  }
}
