package obtator.trader.common.url;

import java.util.HashMap;

// trims keys and values, turning null into an empty string
class NormalizingSettingsMap extends HashMap<String, String> {
    
    final RegionManager owner;
    
    NormalizingSettingsMap(RegionManager owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public String put(String k, String v) {
        // Keys are stored trimmed, so lookups must use the trimmed key to find them.
        return super.put(RegionManager.normalizeKey(k), RegionManager.normalizeKey(v));
    }
}
