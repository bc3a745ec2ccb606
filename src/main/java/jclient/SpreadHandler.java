/*
 * Its one method receives each edited spread; registering and showing it are left to the
 * implementation.
 */
package jclient;

import feature.customspread.CustomSpread;

/**
 * Takes a formula spread the user edited (feature/customspread/CustomSpreadDialog): registers it and
 * shows it on the page that asked for it.
 */
public interface SpreadHandler {

    void register(CustomSpread spread);
}
