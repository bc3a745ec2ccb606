/*
 * Order attribute typed to jfix.FixTriggerMethod with a shared INSTANCE; unlike Solicitation it
 * keeps the base default.
 */
package norrivio.attribs;

import norrivio.Attribute;

import jfix.FixTriggerMethod;

/**
 * The trigger method of an order's stop: what price touches it (an order preset's choice).
 */
public class TriggerMethod extends Attribute<FixTriggerMethod> {
    private static final long serialVersionUID = 1L;

    public static final TriggerMethod INSTANCE = new TriggerMethod();

    public TriggerMethod() {
    }
}
