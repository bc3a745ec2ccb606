/*
 * Holds one product type as display name, security type and description strings; toString returns
 * the display name so lists show it.
 */
package scanner;

/**
 * A kind of product the sidecar scanner offers templates for (stocks, futures ...), by security
 * type.
 */
public class ScannerProductType extends ScannerListItem {
    private String m_displayName;
    private String m_secType;
    private String m_description;

    @Override
    public String getName() {
        return m_displayName;
    }

    public String getDescription() {
        return m_description;
    }

    public String getSecType() {
        return m_secType;
    }

    @Override
    public String toString() {
        return getName();
    }
}
