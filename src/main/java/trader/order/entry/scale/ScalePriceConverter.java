/*
 * Converts scale-order prices between the stored per-contract value and the value shown per unit
 * of face value. Both directions read the face value through faceValue and leave a price unchanged
 * when there is no positive face value. Double.MAX_VALUE is always passed through untouched.
 */
package trader.order.entry.scale;

import jclient.Contract2;

/**
 * Converts a scale order's prices between the stored form (per contract unit) and the shown form
 * when sizes are shown as face value (per unit of face value).
 */
public final class ScalePriceConverter
{
  private ScalePriceConverter() {}

  /** The stored price as shown; unchanged for a contract without face value. */
  public static double toDisplayed(double stored, Contract2 contract)
  {
    double face = faceValue(contract);
    // For example, a face value of 1000 turns a stored 50000 into 50 for display.
    return face > 0 && stored != Double.MAX_VALUE ? stored / face : stored; // guess: per face unit
  }

  /** The shown price as stored; unchanged for a contract without face value. */
  public static double toStored(double displayed, Contract2 contract)
  {
    double face = faceValue(contract);
    // The inverse of toDisplayed, so 50 shown with a face value of 1000 is stored as 50000.
    return face > 0 && displayed != Double.MAX_VALUE ? displayed * face : displayed;
  }

  private static double faceValue(Contract2 contract)
  {
    Contract2.FaceValueInfo info = contract == null ? null : contract.getFaceValueInfo();
    // A null contract or missing face value info gives 0, which turns both conversions off.
    return info == null ? 0 : info.getFaceValue();
  }
}
