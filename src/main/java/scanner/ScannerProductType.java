package scanner;

/**
 * A kind of product the sidecar scanner offers templates for (stocks, futures ...), by security
 * type.
 */
public class ScannerProductType extends ScannerListItem {
    private String m_displayName;
    private String m_secType;

    @Override
    public String getName() {
        return m_displayName;
    }

    public String getSecType() {
        return m_secType;
    }

    @Override
    public String toString() {
        return getName();
    }
}
