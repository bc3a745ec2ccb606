/*
 * Carries one template change type together with the names it applies to, and can test that type
 * against candidates.
 */
package scanner.sidecar.vehicle;

/**
 * Template change of one type for several names.
 */
public class TemplateChangeNotice {

    private TemplateChangeEvent.Type type;
    private String[] names;

    public TemplateChangeEvent.Type getType() {
        return type;
    }

    public String[] getNames() {
        return names;
    }

    /**
     * The names array is stored as passed, not copied.
     */
    public TemplateChangeNotice(TemplateChangeEvent.Type type, String... names) {
        this.type = type;
        this.names = names;
    }

    /**
     * Compares with ==, so a match needs the same instance; with no arguments it returns false.
     */
    public boolean matchesAny(TemplateChangeEvent.Type... types) {
        for (TemplateChangeEvent.Type testType : types) {
            if (type == testType) {
                return true;
            }
        }
        return false;
    }
}
