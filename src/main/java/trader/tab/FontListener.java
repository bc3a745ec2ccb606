/*
 * Settings listener that passes each font change to FeatureFlags.updateFont, together with the
 * flags instance it was built with.
 */
package trader.tab;

import java.awt.Font;

import jclient.SettingsListener;

class FontListener
    implements SettingsListener
{
    final FeatureFlags features;

    FontListener(FeatureFlags flags)
    {
        super();
        features = flags;
    }

    @Override
    public void applyFont(Font font)
    {
        FeatureFlags.updateFont(features, font);
    }
}
