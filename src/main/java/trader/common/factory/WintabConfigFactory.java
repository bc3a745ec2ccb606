/*
 * A named source of WintabContext objects, each built from an ArString of arguments, a string and
 * a configuration map.
 */
package trader.common.factory;

import belvalio.IWintabConfigurationMap;

import jutils.ArString;

public interface WintabConfigFactory {
    public abstract String getName();

    public abstract veldaren.wintab.WintabContext createConfig(ArString args, String s, IWintabConfigurationMap configurationMap);
}
