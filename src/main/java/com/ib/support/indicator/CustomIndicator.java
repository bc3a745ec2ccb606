package com.ib.support.indicator;

/**
 * An indicator a plug-in defines as an object rather than as a class (PluginHost.addCustomIndicator).
 */
public interface CustomIndicator extends Indicator {
}
