package veldaren.wintab;

import jclient.Contract2;

/** Custom component implementing support for contract filtering.  */
public interface WintabFilter {

    /**
     * Returning false rejects the contract for this tab. Tabs without a filter accept everything.
     */
    boolean accepts(Contract2 model);
}
