/*
 * An integer attribute for the filled size of a scale order's initial component; INSTANCE is a
 * shared prototype.
 */
package norrivio.attribs.scale;

import norrivio.IntegerAttribute;

/**
 * The filled size of a scale order's initial component.
 */
public class FilledInitialComponentSize extends IntegerAttribute {
    private static final long serialVersionUID = 1L;

    public static final FilledInitialComponentSize INSTANCE = new FilledInitialComponentSize();

    public FilledInitialComponentSize() {
    }
}
