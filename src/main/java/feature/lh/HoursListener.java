/*
 * Single-result callback: a contract's hours arrive through onHours, and failure through onError.
 */
package feature.lh;

/**
 * Receives a contract's trading hours, or is told they could not be had.
 */
public interface HoursListener {

  void onHours(PriceEntry entry);

  void onError();
}
