/*
 * A scanner list of ScannerProductType elements with two shared empty instances. Both are empty
 * and therefore equal under ArrayList.equals, so only an identity check tells EMPTY from
 * NOT_CONFIGURED.
 */
package scanner;

/**
 * The product types the sidecar scanner offers.
 */
public class ScannerProductTypeList extends ScannerList {
    /** No product types; shared, so callers must not add to it. */
    public static final ScannerProductTypeList EMPTY = new ScannerProductTypeList();
    /** The server sent no product types; shared, so callers must not add to it. */
    public static final ScannerProductTypeList NOT_CONFIGURED = new ScannerProductTypeList();

    @Override
    public Class<ScannerProductType> getElementClass() {
        return ScannerProductType.class;
    }
}
