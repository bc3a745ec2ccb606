package feature.configure.panels.custom.monitored_panels;

import java.util.regex.Pattern;

import feature.configure.panels.generic.BaseFormPanel;

/**
 * A settings page of whole-number offsets: its fields take integers (IntegerFormatter shows 0 as an
 * empty field) and each change of one (StateChangeListener) leaves the page with changes to apply.
 */
public class LegendOffsets extends BaseFormPanel {
    private static final long serialVersionUID = 1L;

    private static final Pattern INTEGER = Pattern.compile("-?\\d+");

    static Pattern integerPattern() {
        return INTEGER;
    }

    static void refresh(LegendOffsets page) {
        page.setModified(true);
    }
}
