/*
 * The common base of scanner parameter items; each subclass supplies the name it shows.
 */
package scanner;

import jxmlable.DontObfuscate;

/**
 * An item of the scanner parameters the server sends: an instrument, an instrument group or a scan
 * type.
 */
public abstract class ScannerListItem implements DontObfuscate {

    public abstract String getName();
}
