/*
 * BaseMenu whose title is the text of an ActionGroup label.
 */
package veldaren;

import trader.common.tag.ActionGroup;

/**
 * Menu titled with the text of a label key.
 */
public class LabeledMenu extends BaseMenu {

   public LabeledMenu(ActionGroup label) {
      super(label.getText());
   }
}
