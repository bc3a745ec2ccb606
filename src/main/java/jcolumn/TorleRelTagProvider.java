/*
 * Lets a column report, as Account values, the tags its rows request.
 */
package jcolumn;

import torlerel.Account;

/** A column that names the generic tick tags its rows must request. */
public interface TorleRelTagProvider {
    Account[] getTags();
}
