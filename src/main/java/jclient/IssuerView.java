/*
 * Has a single abstract method, so a lambda can serve as the view.
 */
package jclient;

/**
 * A view of a contract's issuer: it shows the issuer's profile again when refreshed (an
 * IssuerRefreshListener refreshes it when the profile is received or updated).
 */
public interface IssuerView {

    void refresh();
}
