/*
 * A singleton whose getModel never reads its argument: every contract, null included, gets
 * OptionModel.BLACK.
 */
package com.ib.nia.model;

import com.ib.jolt.ref.contract.Contract;

/**
 * Gives the model that prices an option. Every option is priced on the forward of its expiry
 * (the expiry curve works it out for each style), so all take Black's model.
 */
public final class ModelRegistry {

    private static final ModelRegistry INSTANCE = new ModelRegistry();

    private ModelRegistry() {
    }

    public static ModelRegistry getInstance() {
        return INSTANCE;
    }

    public OptionModel getModel(Contract option) {
        return OptionModel.BLACK;
    }
}
