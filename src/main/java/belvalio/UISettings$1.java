package belvalio;

import feature.oats.dialog.DialogColumnSource;

import jutils.ArString;

import trader.common.tag.LabelKeys;
import trader.common.tag.ActionGroup;

/**
 * Column source for the dialog that reads the primary headers from the wrapped settings on each
 * call and files them under PRIMARY_COLUMNS.
 */
class UISettings$1 implements DialogColumnSource {
    final UISettings uiSettings;

    UISettings$1(UISettings settings) {
        uiSettings = settings;
    }

    @Override
    public ArString getHeaders() {
        return UISettings.primaryHeaders(uiSettings);
    }

    @Override
    public ActionGroup getGroup() {
        return LabelKeys.PRIMARY_COLUMNS;
    }
}
