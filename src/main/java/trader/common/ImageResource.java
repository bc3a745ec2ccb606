/*
 * Holds table-cell image constants; the private constructor keeps the class from being
 * instantiated, so PENCIL is only reached statically.
 */
package trader.common;

/**
 * Images of table cells (read like the ButtonConfig icons; a missing image is blank).
 */
public final class ImageResource {
    /** The pencil shown in a cell that can be edited. */
    public static final ButtonConfig PENCIL = new IconResources("pencil");

    private ImageResource() {
    }
}
