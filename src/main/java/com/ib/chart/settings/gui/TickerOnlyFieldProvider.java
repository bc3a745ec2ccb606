/*
 * Offers only the contract editor's ticker field, whatever contract is passed in, and builds a new
 * one-element array on each call.
 */
package com.ib.chart.settings.gui;

import jclient.ContractFieldTag;
import jclient.Contract2;

import veldaren.contract.ContractFieldProvider;

class TickerOnlyFieldProvider extends ContractFieldProvider {

    @Override
    public ContractFieldTag[] getFields(Contract2 modifiedBy) {
        return new ContractFieldTag[]{ ContractFieldTag.CONTRACT_EDITOR_TICKER };
    }

}
