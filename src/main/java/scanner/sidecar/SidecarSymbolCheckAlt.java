/*
 * Same check as SidecarSymbolCheck: a name is taken exactly when findTemplateByName returns a
 * template; text and size pass straight to NameValidator.
 */
package scanner.sidecar;

import jutils.NameValidator;

class SidecarSymbolCheckAlt extends NameValidator {
   final SidecarTemplateManager owner;

   SidecarSymbolCheckAlt(SidecarTemplateManager owner, String text, int size) {
      super(text, size);
      this.owner = owner;
   }

   @Override
   public boolean isTaken(String name) {
      return this.owner.findTemplateByName(name) != null;
   }
}
