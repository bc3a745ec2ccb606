/*
 * A combo box item that may be protected; its renderer marks protected items with an icon.
 */
package veldaren.overlay;

/**
 * A combo box item that may be protected, which its renderer marks with an icon.
 */
public interface ProtectedItem {

    boolean isProtected();
}
