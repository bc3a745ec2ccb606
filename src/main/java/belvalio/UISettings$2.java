package belvalio;

import feature.oats.dialog.DialogColumnSource;

import jutils.ArString;

import trader.common.tag.LabelKeys;
import trader.common.tag.ActionGroup;

/**
 * Column source for the dialog that reads the secondary headers from the wrapped settings on each
 * call and files them under SECONDARY_COLUMNS.
 */
class UISettings$2 implements DialogColumnSource {
    final UISettings uiSettings;

    UISettings$2(UISettings settings) {
        uiSettings = settings;
    }

    @Override
    public ArString getHeaders() {
        return UISettings.secondaryHeaders(uiSettings);
    }

    @Override
    public ActionGroup getGroup() {
        return LabelKeys.SECONDARY_COLUMNS;
    }
}
