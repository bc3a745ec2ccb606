/*
 * code and toString give the bare "P"; format adds the unit, and a null unit leaves just "P".
 */
package tordenex;

/** Quantity split by unit: sent as "P" followed by the unit, e.g. "PT" per trade, "PS" per sell. */
// guess: the code letter
class QtySplit extends OrderAttribute {
  QtySplit() {
    super("P");
  }

  String format(String unit) {
    return code() + (unit == null ? "" : unit);
  }
}
