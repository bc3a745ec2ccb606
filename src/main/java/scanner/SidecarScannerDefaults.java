/*
 * Carries the sidecar scanner's defaults as received (templates, default sorts, column
 * configuration and product types), each exposed through a getter.
 */
package scanner;

import java.util.ArrayList;

import jxmlable.DontObfuscate;

import scanner.sidecar.vehicle.SidecarScannerTemplateList;

/**
 * What the server sends for the sidecar scanner: its predefined templates, the scans it runs first
 * per instrument type and how it treats each result column.
 */
public class SidecarScannerDefaults implements DontObfuscate {
    /**
     * The fields are only read here; each stays null until filled, and the getters hand out the
     * held objects themselves, so a caller's change shows in these defaults.
     */
    private SidecarScannerTemplateList m_templates;
    private ArrayList<DefaultSort> m_defaultSorts;
    private FieldsConfigurationList m_fieldsConfiguration;
    private ScannerProductTypeList m_productTypes;

    public SidecarScannerTemplateList getTemplates() {
        return m_templates;
    }

    public ArrayList<DefaultSort> getDefaultSorts() {
        return m_defaultSorts;
    }

    public ScannerProductTypeList getProductTypes() {
        return m_productTypes;
    }

    public FieldsConfigurationList getFieldsConfiguration() {
        return m_fieldsConfiguration;
    }
}
