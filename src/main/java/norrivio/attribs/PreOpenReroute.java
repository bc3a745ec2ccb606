/*
 * Boolean order attribute with a shared TYPE instance; the class only names the kind.
 */
package norrivio.attribs;

import norrivio.BooleanAttribute;

/**
 * Lets a smart order be rerouted before the open.
 */
public class PreOpenReroute extends BooleanAttribute {
    private static final long serialVersionUID = 1L;

    public static final PreOpenReroute TYPE = new PreOpenReroute();

    public PreOpenReroute() {
    }
}
