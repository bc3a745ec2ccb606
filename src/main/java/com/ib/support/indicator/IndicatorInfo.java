/*
 * Lists the input kinds; each constant carries whether the input is a contract's data, and
 * isIndicator always returns the opposite of isContract.
 */
package com.ib.support.indicator;

/**
 * What an indicator takes as an input: a contract's bars or another indicator's values.
 */
public enum IndicatorInfo {
    /** the contract's prices, as the chart shows them */
    DEFAULT(true),
    /** the contract's prices */
    PRICE(true),
    /** the contract's values drawn over the price chart */
    OVERLAY(true),
    /** a plain value of the contract */
    VALUE(true),
    /** the values of an average (an indicator) */
    AVERAGE(false);

    /**
     * True for every constant except AVERAGE, the only input that is read from another indicator.
     */
    private final boolean m_contract;

    IndicatorInfo(boolean contract) {
        m_contract = contract;
    }

    public boolean isContract() {
        return m_contract;
    }

    public boolean isIndicator() {
        return !m_contract;
    }

    /** @return whether the input can be chosen: every kind can */
    public boolean isEnabled() {
        return true;
    }
}
