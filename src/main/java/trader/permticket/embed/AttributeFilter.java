/*
 * Accepts an attribute only by its exact runtime class. With PermTicketModel.guard at zero, it
 * accepts classes in PermTicketModel's primary or extra sets, or the class of
 * PresetsConflictIndicator.DEFAULT. It rejects every other class.
 */
package trader.permticket.embed;

import feature.details.common.AttributePredicate;

import norrivio.Attribute;
import norrivio.attribs.orderdef.PresetsConflictIndicator;

final class AttributeFilter implements AttributePredicate {
  @Override
  public boolean accepts(Attribute<?> attribute) {
    // Set membership of Class objects means a subclass of a listed attribute type does not match.
    boolean check = PermTicketModel.primaryAttributeClasses().contains(attribute.getClass());
    if (PermTicketModel.guard == 0) {
      if (!check) {
        check = PermTicketModel.extraAttributeClasses().contains(attribute.getClass());
        if (PermTicketModel.guard == 0) {
          if (!check) {
            if (PresetsConflictIndicator.DEFAULT.getClass() != attribute.getClass()) {
              return false;
            }
          }
        } else {
          return check;
        }
      }
      check = true;
    }
    return check;
  }
}
