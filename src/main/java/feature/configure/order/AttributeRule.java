/*
 * A generic order rule for one attribute kind, built around a sample attribute whose class
 * identifies that kind. Each operation uses findAttribute to look up that class in an order
 * default's attribute set. It then compares the results with attributesMatch, or copies, adds or
 * removes the value on the target. appliesTo leaves the security-type decision to the sample
 * attribute itself.
 */
package feature.configure.order;

import norrivio.Attribute;
import norrivio.Attributes;

import belvalio.OrderDefault;

import jutils.ArrayUtils;

import trader.common.tag.ActionGroup;

/**
 * implements the Rule that deals with Order Attributes
 */
class AttributeRule extends OrderRule {
  /**
   * The sample attribute: only its class and its appliesTo test are used, never its value.
   */
  private Attribute attribute;

  /**
   * <p>
   * Constructor for AttributeRule.
   * </p>
   * 
   * @param attribute
   *          a {@link norrivio.Attribute} object
   */
  public AttributeRule(final Attribute attribute) {
    // The label comes from the display tag when one exists and falls back to the plain tag when it
    // is null.
    super(new ActionGroup(attribute.getDisplayTag() != null ? attribute.getDisplayTag() : attribute.getTag()));
    this.attribute = attribute;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected boolean appliesTo(final OrderDefault order) {
    return attribute.appliesTo(order.getSecType());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isSameKind(final Attribute<?> attr) {
    // This is exact class equality, so a subclass of the sample's class does not count as the same
    // kind.
    return attribute.getClass() == attr.getClass();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int compareOrders(final OrderDefault other, final OrderDefault self,
                           final OrderDefault base) {
    final Class attribKind = attribute.getClass();

    final Attribute othAttr = findAttribute(self, attribKind);
    final Attribute ourAttr = findAttribute(base, attribKind);

    if (disabled) {
      return attributesMatch(ourAttr, findAttribute(other, attribKind)) ? 1 : 0;
    }

    // The result is 1 when self's attribute matches base's. Otherwise it is 3 when base's matches
    // other's, else 2. For example, if self and base hold the same attribute object, the identity
    // check in attributesMatch gives 1.
    if (attributesMatch(othAttr, ourAttr)) {
      return 1;
    }

    return attributesMatch(ourAttr, findAttribute(other, attribKind)) ? 3 : 2;
  }

  private Attribute findAttribute(final OrderDefault order, final Class attribKind) {
    final Attributes attributes = order.getAttributes();
    if (disabled) {
      return attributes.find(attribKind);
    }

    // A missing attribute set is logged and treated as an absent attribute, so the callers see
    // null instead of failing.
    if (attributes == null) {
      ArrayUtils.warn("Null attributes in OrderDefault: " + order);
      return null;
    }
    final Attributes attributes1 = order.getAttributes();

    return attributes1.find(attribKind);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean matchesOrder(final OrderDefault order1, final OrderDefault order2) {
    final Class attribKind = attribute.getClass();
    final Attribute one = findAttribute(order2, attribKind);
    final Attribute two = findAttribute(order1, attribKind);

    return attributesMatch(one, two);
  }

  private boolean attributesMatch(final Attribute one, final Attribute two) {
    // r takes the first non-null argument and b takes the other, so r is null only when both are
    // null. In that case r == b holds and the method returns true.
    final Attribute r = disabled ? one : (one != null ? one : two);
    final Attribute b = disabled ? one : (r == one ? two : one);

    if (disabled) {
      return r.matches(b);
    }
    if (r == b) {
      return true;
    }

    if (r.matches(b)) {
      return true;
    }

    // a default value also matches a missing one
    if (!r.isDefault()) {
      return false;
    }

    // A default-valued attribute matches an absent one but not a present one that it failed to
    // match. For example, a default on one order and nothing on the other gives true.
    if (b != null) {
      return false;
    }

    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void copyValue(final OrderDefault src, final OrderDefault target) {
    final Class attribKind = attribute.getClass();
    final Attribute srcAttr = findAttribute(src, attribKind);
    final Attribute dst = findAttribute(target, attribKind);
    if (disabled) {
      return;
    }
    // There are three cases: both present copies in place; only the source present adds the source
    // attribute to the target through a new Attributes holder; only the target present removes it
    // by key. When both are absent, nothing changes.
    if (srcAttr != null) {
      if (dst != null) {
        dst.copyFrom(srcAttr);
      } else {
        final Attributes attrs = new Attributes();
        attrs.add(srcAttr);
        target.getAttributes().addAll(attrs);
      }
    } else if (dst != null) {
      target.getAttributes().remove(dst.getKey());
    }
  }
}
