/*
 * Account choice for keys whose account config is a grouped account: its key is the config's name,
 * and its toString, label and tooltip texts come from the config descriptions instead of from
 * controller names.
 */
package feature.configure;

import jfix.AccountConfig;

class AliasChoice extends AccountChoice {
   private final AccountConfig config;

   private AliasChoice(AccountConfig config, boolean group, String displayName) {
      super(config.getName(), group, displayName, (AllAccountChoice)null);
      this.config = config;
   }

   @Override
   public String toString() {
      return this.config.getLongDescription();
   }

   @Override
   public String getLabel() {
      return this.config.getPriceDescription();
   }

   @Override
   public String getTooltip() {
      return this.config.getShortDescription();
   }

   @Override
   public String getHelpText() {
      // getDisplayLabel receives the inherited describe() text, which still comes from the
      // controller name lookup.
      return this.config.getDisplayLabel(this.describe());
   }

   AliasChoice(AccountConfig config, boolean group, String displayName, AllAccountChoice marker) {
      this(config, group, displayName);
   }
}
