/*
 * Order attribute typed to jfix.FixSolicitation whose only addition is its default-value override.
 */
package norrivio.attribs;

import norrivio.Attribute;

import jfix.FixSolicitation;

/**
 * Whether an order was solicited; unset reads as the default solicitation.
 */
public class Solicitation extends Attribute<FixSolicitation> {
    private static final long serialVersionUID = 1L;

    public static final Solicitation INSTANCE = new Solicitation();

    public Solicitation() {
    }

    /**
     * Supplies FixSolicitation.DEFAULT as the default the base Attribute class works with.
     */
    @Override
    public FixSolicitation getDefaultValue() {
        return FixSolicitation.DEFAULT;
    }
}
