/*
 * Desktop message letting the user choose between opening a new option chain and refreshing the
 * current one; the choice is persisted as an id in OptionChainConfig. getCurrentOption reads that
 * id back and setOption writes it. The private constructor fixes the two offered options, and
 * create is the only way to obtain an instance.
 */
package feature.optionchain;

import feature.messages.DesktopMessage;

import jclient.ApplicationMode;

import trader.common.tag.Tag;
import trader.common.tag.Tags;
import trader.constrained.ConstrainedFrameMessage;
import trader.constrained.ConstrainedFrameOption;

public class OptionChainFrameOption extends ConstrainedFrameMessage {

    @Override
    public ConstrainedFrameOption getCurrentOption() {
        // Resolves the stored id against the offered options, passing NEW_OPTION_CHAIN, the
        // config's initial choice, as the last argument.
        return ConstrainedFrameOption.getOption(getClientApp().getSettings().getTraderSettings().getOptionChainConfig().getOpenOption(), getOptions(), ConstrainedFrameOption.NEW_OPTION_CHAIN);
    }

    @Override
    public boolean isNewOption(ConstrainedFrameOption option) {
        return ConstrainedFrameOption.NEW_OPTION_CHAIN == option;
    }

    @Override
    public boolean isRefreshOption(ConstrainedFrameOption option) {
        return ConstrainedFrameOption.REFRESH_OPTION_CHAIN == option;
    }

    @Override
    public Tag getHelpTag() {
        return Tags.OPTION_CHAIN_FRAME_HELP;
    }

    @Override
    public void setOption(ConstrainedFrameOption option) {
        getClientApp().getSettings().getTraderSettings().getOptionChainConfig().setOpenOption(option.id());
    }

    private OptionChainFrameOption(int returnId) {
        super(returnId, 3, Tags.OPTION_CHAIN_FRAME, ApplicationMode.FINANCIAL_DATA, new ConstrainedFrameOption[] {ConstrainedFrameOption.NEW_OPTION_CHAIN, ConstrainedFrameOption.REFRESH_OPTION_CHAIN});
    }

    public static DesktopMessage create(int returnId) {
        return new OptionChainFrameOption(returnId);
    }

}
