/*
 * A one-method interface, so a lambda or method reference can implement it.
 */
package belvalio;

/**
 * Takes the FX content once it is known: the saved one, or one built from the FX contracts the
 * server lists (or from the defaults when that request fails).
 */
public interface IFXContentProcessor {
    void onContent(FxContent content);
}
