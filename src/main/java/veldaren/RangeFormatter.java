/*
 * NumberField whose read value is clamped to its limits. The shown text of a value below the lower
 * limit can be replaced through an overridable hook.
 */
package veldaren;

/**
 * Number field limited to a range: values are kept between the lower and upper limit, and a value
 * below the lower limit is shown as formatIfBelowLimit returns, when that is not null.
 */
public class RangeFormatter extends NumberField {
   private final int lowerLimit;
   private final int upperLimit;

   public RangeFormatter(int lowerLimit, int upperLimit) {
      this.lowerLimit = lowerLimit;
      this.upperLimit = upperLimit;
   }

   public int getLowerLimit() {
      return lowerLimit;
   }

   public int getUpperLimit() {
      return upperLimit;
   }

   @Override
   public int getValue() {
      // Clamps after parsing. With limits 1 and 10, text 25 reads as 10, and empty text, parsed as
      // 0, reads as 1.
      return Math.max(lowerLimit, Math.min(upperLimit, super.getValue()));
   }

   /**
    * Text for a value below the lower limit, or null to show the value itself.
    */
   protected StringBuffer formatIfBelowLimit(long value) {
      return null;
   }

   @Override
   protected String format(long value) {
      // setValue does not clamp, so a value below the lower limit reaches here; the default hook
      // returns null and the number itself is shown.
      if (value < lowerLimit) {
         StringBuffer text = formatIfBelowLimit(value);
         if (text != null) {
            return text.toString();
         }
      }
      return super.format(value);
   }
}
