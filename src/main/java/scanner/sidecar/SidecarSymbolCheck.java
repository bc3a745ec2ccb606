/*
 * Name validator that treats a name as taken when the template manager already holds a template
 * with that name. text and size go unchanged to NameValidator.
 */
package scanner.sidecar;

import jutils.NameValidator;

class SidecarSymbolCheck extends NameValidator {
   final SidecarTemplateManager owner;

   SidecarSymbolCheck(SidecarTemplateManager owner, String text, int size) {
      super(text, size);
      this.owner = owner;
   }

   @Override
   public boolean isTaken(String name) {
      return this.owner.findTemplateByName(name) != null;
   }
}
