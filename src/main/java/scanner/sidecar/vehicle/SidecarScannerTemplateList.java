/*
 * A list of scanner templates that works with the XML list interface by reporting its element
 * class. It provides two shared static instances and a lookup by id.
 */
package scanner.sidecar.vehicle;

import java.util.ArrayList;

import jxmlable.ListOfXmlables;

public class SidecarScannerTemplateList extends ArrayList<SidecarScannerTemplate> implements ListOfXmlables<SidecarScannerTemplate> {
    /**
     * A single shared, mutable list. Every caller that adds to INSTANCE changes it for all the
     * others.
     */
    public static final SidecarScannerTemplateList INSTANCE = new SidecarScannerTemplateList();
    /** No templates. */
    public static final SidecarScannerTemplateList EMPTY = new SidecarScannerTemplateList();

    @Override
    public Class<SidecarScannerTemplate> getElementClass() {
        return SidecarScannerTemplate.class;
    }

    @Override
    public String getElementTag() {
        return null;
    }

    /**
     * Scans in list order and returns the first template whose id compares equal, or null when
     * none does; the cost grows with the list size.
     */
    public SidecarScannerTemplate findById(Integer id){
        for(SidecarScannerTemplate template: this)
            if (template.getId() == id)
                return template;
        return null;
    }
}
