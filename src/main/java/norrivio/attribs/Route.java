/*
 * Order attribute typed to jfix.RouteOptions, with a shared INSTANCE and no default-value
 * override.
 */
package norrivio.attribs;

import norrivio.Attribute;

import jfix.RouteOptions;

/**
 * The route an order preset gives its orders: the value of the preset's route choice.
 */
public class Route extends Attribute<RouteOptions> {
    private static final long serialVersionUID = 1L;

    public static final Route INSTANCE = new Route();

    public Route() {
    }
}
