/*
 * Type-safe enumeration of four cache modes for an IA check-risk setting, each pairing a numeric
 * code with a label and a cache-enabled flag. The four static constants are the intended
 * instances. readResolve maps a deserialized object's code back to the matching constant, which
 * lets equals compare by identity.
 */
package belvalio;

import jutils.ArrayUtils;

import jxmlable.DontObfuscate;
import jxmlable.IReadResolvable;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

public class IACheckRiskCacheType implements DontObfuscate, IReadResolvable {
    /**
     * Codes 0 to 3 are the stored form; fromValue maps each one back to its constant.
     */
    private static final int V_NEVER = 0;
    private static final int V_AUTO_OFF = 1;
    private static final int V_AUTO_ON = 2;
    private static final int V_ALWAYS = 3;

    private final int m_value;
    private final boolean m_cacheEnabled;
    /**
     * Transient, so a freshly read object has no label until readResolve swaps in a constant;
     * toString needs that label.
     */
    private final transient ActionGroup m_tag;

    public static final IACheckRiskCacheType NEVER = new IACheckRiskCacheType(V_NEVER, LabelKeys.CACHE_NEVER, false);
    public static final IACheckRiskCacheType AUTO_OFF = new IACheckRiskCacheType(V_AUTO_OFF, LabelKeys.CACHE_AUTO, false);
    public static final IACheckRiskCacheType AUTO_ON = new IACheckRiskCacheType(V_AUTO_ON, LabelKeys.CACHE_AUTO, true);
    public static final IACheckRiskCacheType ALWAYS = new IACheckRiskCacheType(V_ALWAYS, LabelKeys.CACHE_ALWAYS, true);

    public boolean isCacheEnabled() {
        return m_cacheEnabled;
    }

    /** @return true for the automatic mode switched on (AUTO_ON) */
    public boolean isAutoEnabled() {
        return m_value == V_AUTO_ON;
    }

    /**
     * The no-argument constructor gives the same code, label and flag as AUTO_OFF.
     */
    private IACheckRiskCacheType() {
        m_value = V_AUTO_OFF;
        m_tag = LabelKeys.CACHE_AUTO;
        m_cacheEnabled = false;
    }

    private IACheckRiskCacheType(final int val, final ActionGroup label, final boolean cacheEnabled) {
        m_value = val;
        m_tag = label;
        m_cacheEnabled = cacheEnabled;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity comparison; hashCode is left as Object's, which stays consistent with it.
        return this == obj;
    }

    @Override
    public String toString() {
        return m_tag.getText();
    }

    @Override
    public Object readResolve() {
        //ensure singleton result for instance equality check
        return fromValue(m_value);
    }

    private static IACheckRiskCacheType fromValue(final int val) {
        if (!Settings.s_altFlow) {
            switch (val) {
                case V_NEVER:
                    return NEVER;
                case V_AUTO_OFF:
                    return AUTO_OFF;
                case V_AUTO_ON:
                    return AUTO_ON;
                case V_ALWAYS:
                    return ALWAYS;
                default:
                    // An unknown code such as 7 is logged and yields null, so readResolve can then
                    // return null.
                    ArrayUtils.err("unrecognized IA CheckRisk cache type id [" + val + "]");
                    break;
            }
        }
        return null;
    }
}
