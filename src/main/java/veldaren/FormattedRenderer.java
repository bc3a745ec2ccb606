/*
 * Every setText call passes through formatValue, so subclasses change only that method; null skips
 * formatting and reaches the label as null.
 */
package veldaren;

/**
 * Fixed-width label that shows its text through formatValue.
 */
public class FormattedRenderer extends SizedLabel {

   public FormattedRenderer(int width) {
      super(width);
   }

   @Override
   public void setText(String text) {
      super.setText(text == null ? null : formatValue(text));
   }

   /** The text to show for a value; the value itself by default. */
   protected String formatValue(String value) {
      return value;
   }
}
