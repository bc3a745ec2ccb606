/*
 * A trader settings entry tagged with ConfigType.SCANNER; it adds no fields of its own.
 */
package scanner;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the scanner windows, kept in the trader settings.
 */
public class ScannerConfig extends TraderConfig {
    public ScannerConfig() {
        super(ConfigType.SCANNER);
    }
}
