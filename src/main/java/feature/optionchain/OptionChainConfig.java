/*
 * Settings for the option chain window. It supplies the chain's own hotkey manager, no buttons or
 * column manager, and keeps the window fixed: not pinnable, resizable or closeable. It holds the
 * chain's display flags, its strike-range settings and the id of the open option chosen in
 * OptionChainFrameOption. Activation marks the window content active, and addTabs builds the
 * hotkeys, chain and settings pages in that order.
 */
package feature.optionchain;

import feature.optionchain.ui.OptionChainHotkeyMgr;

import jclient.ClientApp;

import talrenex.ExecTableColumnCollection;
import talrenex.ExecTableColumnMgr;

import pelbetec.HotkeyMgr;

import trader.common.tag.Tags;
import trader.configuration.data.ConfigType;
import trader.configuration.data.HotkeysConfigPage;
import trader.configuration.data.SettingsConfigPage;
import trader.configuration.data.button.ButtonsMgr;
import trader.constrained.ConstrainedFrameOption;
import trader.option.data.OptionTraderConfig;

public class OptionChainConfig extends OptionTraderConfig {
            
    /**
     * Stores a ConstrainedFrameOption id, not the option itself; OptionChainFrameOption.setOption
     * writes it, and getCurrentOption maps it back, passing NEW_OPTION_CHAIN, this field's initial
     * value, as the last argument.
     */
    private int m_optionChainsOpenOption = ConstrainedFrameOption.NEW_OPTION_CHAIN.id();

    @Override
    protected HotkeyMgr createHotkeyMgr() {
        return new OptionChainHotkeyMgr();
    }
    
    @Override
    protected ButtonsMgr createButtonsMgr() {
        return null;
    }

    @Override
    public boolean isPinnable() {
        return false;
    }

    @Override
    public String getTag() {
        return Tags.OPTION_CHAIN_CONFIG.getText();
    }

    @Override
    public boolean isResizable() {
        return false;
    }
    
    @Override
    public boolean isCloseable() {
        return false;
    }

    private boolean m_showPricesInVolatility;
    private boolean m_showExpirationHeaders = true;
    /** true: the primary view (prices) is shown first; false: the secondary one. */
    private boolean m_viewSelection = true;

    public boolean isShowPricesInVolatility() { return m_showPricesInVolatility; }
    public void setShowPricesInVolatility(boolean value) { m_showPricesInVolatility = value; }
    public boolean isShowExpirationHeaders() { return m_showExpirationHeaders; }
    public void setShowExpirationHeaders(boolean value) { m_showExpirationHeaders = value; }
    public boolean getViewSelection() { return m_viewSelection; }
    public void setViewSelection(boolean primary) { m_viewSelection = primary; }

    /** The chain the window is set to show (strikes around the price; 0: all). */
    private trader.option.chain.PredefinedChainConfig m_chainSettings = new trader.option.chain.PredefinedChainConfig(0);

    public trader.option.chain.PredefinedChainConfig getChainSettings() { return m_chainSettings; }

    public int getOpenOption() {
        return m_optionChainsOpenOption;
    }

    public void setOpenOption(int m_optionChainsOpenOption) {
        this.m_optionChainsOpenOption = m_optionChainsOpenOption;
    }

    public OptionChainConfig() {
        // Registered as ConfigType.OPTION_CHAIN with WinType.UNKNOWN; createColumnMgr below
        // returns null as well.
        super(ConfigType.OPTION_CHAIN, ExecTableColumnCollection.WinType.UNKNOWN);
    }

    @Override
    public void activate(ClientApp app) {
        // Whether content existed is read before super.activate, so outside legacy mode only
        // content that was missing beforehand gets setActive(true) afterwards; content that
        // already existed keeps its active flag.
        boolean isNull = getContent() == null;
        if (!OptionChainController.legacyMode) {
            super.activate(app);
            if (isNull) {
                getContent().setActive(true);
            }
        } else {
            // Legacy mode skips the superclass activation and marks the current content active
            // directly.
            getContent().setActive(true);
        }
    }

    @Override
    public void addTabs() {
        addPage(new HotkeysConfigPage(getHotkeyMgr(), getHotkeyScope()));
        addPage(new OptionChainConfigItem(getConfigRoot(), this));
        addPage(new SettingsConfigPage(getDisplayName(), getPresetKey(), Tags.OPTION_CHAIN_SETTINGS));
    }

    public ExecTableColumnMgr createColumnMgr() {
        return null;
    }
    
}
