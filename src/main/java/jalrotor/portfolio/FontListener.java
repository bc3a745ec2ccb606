/*
 * Settings listener that hands each font change it receives to TooltipColumn.applyFont together
 * with the column it was built for.
 */
package jalrotor.portfolio;

import java.awt.Font;

import jclient.SettingsListener;

class FontListener implements SettingsListener {
    final TooltipColumn owner;

    FontListener(TooltipColumn toolTipColumn) {
        this.owner = toolTipColumn;
    }

    @Override
    public void applyFont(Font font) {
        TooltipColumn.applyFont(this.owner, font);
    }
}
