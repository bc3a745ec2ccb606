/*
 * A registry a plug-in uses to add or remove indicators, either as classes or as custom indicator
 * objects; custom ones are looked up by class name.
 */
package com.ib.support.plugin;

import com.ib.support.indicator.CustomIndicator;

/**
 * What the program offers plug-ins: the indicators they register.
 */
public interface PluginHost {

    void addIndicator(PluginProvider plugin, Class<?> indicator);

    void removeIndicator(Class<?> indicator);

    void addCustomIndicator(PluginProvider plugin, CustomIndicator indicator);

    CustomIndicator getCustomIndicator(String indicatorClassName);
}
