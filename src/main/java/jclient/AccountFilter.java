/*
 * A single test: true means the account is left out.
 */
package jclient;

/**
 * Decides which accounts the windows leave out.
 */
public interface AccountFilter {

    boolean isExcluded(String account);
}
