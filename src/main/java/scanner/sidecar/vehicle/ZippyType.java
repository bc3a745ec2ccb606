/*
 * Has only one constant, so every open in the shown code targets FIELDS.
 */
package scanner.sidecar.vehicle;

/**
 * The sections of the template editor a template can be opened at.
 */
public enum ZippyType {
    FIELDS
}
