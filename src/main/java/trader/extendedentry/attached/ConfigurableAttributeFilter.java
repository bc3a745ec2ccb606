/*
 * Shows an attribute only when the configured exchange attribute list accepts it, so visibility
 * follows that list.
 */
package trader.extendedentry.attached;

import norrivio.Attribute;

import feature.configure.order.OrderAttributeLists;
import feature.details.common.AttributeFilter;

final class ConfigurableAttributeFilter implements AttributeFilter {
  @Override
  public boolean isVisible(Attribute<?> attribute) {
    return OrderAttributeLists.getExchangeAttributes().accepts(attribute);
  }
}
