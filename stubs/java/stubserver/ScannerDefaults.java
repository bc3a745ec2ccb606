package stubserver;

/**
 * Stand-in for the trading server's sidecar scanner defaults (not the real server): the
 * SidecarScannerDefaults element of the scanner parameters answer, with one predefined template per
 * security type of the stand-in's contracts, scanning that type at its SMART location and showing the contract's
 * description column (the program's jcolumn.DescriptionColumn.ID).
 */
final class ScannerDefaults {
    private ScannerDefaults() {
    }

    static String xml(Iterable<Object> types) {
        StringBuilder templates = new StringBuilder();
        int id = 0;
        for (Object type : types) {
            templates.append("<SidecarScannerTemplate>").append("<Integer name=\"m_id\">").append(++id).append("</Integer>")
                    .append(field("m_name", type + " at SMART")).append(field("m_product", type))
                    .append("<ArString name=\"m_instruments\"><String>").append(type).append("</String></ArString>")
                    .append("<ArString name=\"m_locations\"><String>").append(type).append(".SMART</String></ArString>")
                    .append("<Columns name=\"m_columns\"><Column class=\"scanner.Column\"><Integer name=\"m_id\">2</Integer>")
                    .append("<DisplayType name=\"m_displayType\">DATA</DisplayType><ScannerSortList name=\"m_sorts\"></ScannerSortList></Column></Columns>")
                    .append("<Boolean name=\"m_predefined\">true</Boolean></SidecarScannerTemplate>");
        }
        return "<SidecarScannerDefaults name=\"m_sidecarScannerDefaults\"><SidecarScannerTemplateList name=\"m_templates\">"
                + templates + "</SidecarScannerTemplateList></SidecarScannerDefaults>";
    }

    private static String field(String name, Object value) {
        return "<String name=\"" + name + "\">" + value + "</String>";
    }
}
