/*
 * Read-only view of an issuer menu entry: its code and its description.
 */
package jclient.selectmenu;

/**
 * An entry of a contract selection menu that stands for an issuer: its code and its description.
 */
public interface SelectMenuItem {

    String getIssuerCode();

    String getDescription();
}
