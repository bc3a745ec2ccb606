/*
 * String order attribute whose shared instance is named TYPE; it adds no behaviour to
 * StringAttribute.
 */
package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * The routing strategy of a smart-routed order.
 */
public class RoutingStrategyAttribute extends StringAttribute {
    private static final long serialVersionUID = 1L;

    public static final RoutingStrategyAttribute TYPE = new RoutingStrategyAttribute();

    public RoutingStrategyAttribute() {
    }
}
