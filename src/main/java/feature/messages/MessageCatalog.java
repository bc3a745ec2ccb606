/*
 * Holds constants only, behind a private constructor; OPTION_CHAIN_FACTORY is a method reference
 * to OptionChainFrameOption.create, typed as a WindowFactory.
 */
package feature.messages;

import trader.constrained.WindowFactory;

/** The prompts of the windows that open in a family of constrained windows, by window kind. */
public final class MessageCatalog {
    /** The option chain's "new window or refresh the open one" prompt. */
    public static final WindowFactory OPTION_CHAIN_FACTORY = feature.optionchain.OptionChainFrameOption::create;

    private MessageCatalog() {
    }
}
