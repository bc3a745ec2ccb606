/*
 * Has no fields; an entry of this type carries its meaning only by being present under a key.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * Saved entry of a window placed inside a container window: the container keeps one under the
 * key of each window it holds (see WindowsSettings.removeInvalidEntries).
 */
public class InternalFrameConfiguration extends ExtendedConfiguration implements DontObfuscate {
    private static final long serialVersionUID = 1L;
}
