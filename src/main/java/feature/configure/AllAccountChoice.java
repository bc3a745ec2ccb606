/*
 * Variant of the All item whose description appends the configuration source name in parentheses
 * to the localized All text.
 */
package feature.configure;

final class AllAccountChoice extends AccountChoice {
   AllAccountChoice(String key, boolean group, String displayName) {
      super(key, group, displayName, (AllAccountChoice)null);
   }

   @Override
   public String describe() {
      return super.describe() + " (" + getClientContext().getConfigurationSource().getName() + ")";
   }
}
