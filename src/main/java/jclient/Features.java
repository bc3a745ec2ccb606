package jclient;

/**
 * The features switched on for this session, read from the flags the server granted at logon
 * (see {@link ClientApp#setFlag(String, boolean)}); a feature is on when its flag is set.
 */
public class Features {

    private final ClientApp m_app;

    Features(ClientApp app) {
        m_app = app;
    }

    /** Whether the feature of that name (for example "USESTKMD") is on. */
    public boolean isEnabled(String name) {
        return m_app.flag(name);
    }

    public ShortSaleSettings getShortSaleSettings() {
        return new ShortSaleSettings(this);
    }

    /** Cash (currency) positions may be transferred between accounts. */
    public boolean isCashTransferEnabled() {
        return isEnabled("cashTransfer");
    }

    /** Delayed market data may be shown where live data is not subscribed. */
    public boolean isDelayedDataEnabled() {
        return isEnabled("delayedData");
    }

    /** The developer simulations may push a last price of -1 and a last size of 0. */
    public boolean isLastPushAllowed() {
        return isEnabled("lastPush");
    }

    public boolean isOptionChainAvailable() {
        return isEnabled("optionChain");
    }

    public boolean isDesktopEnabled() {
        return isEnabled("desktop");
    }

    public boolean isExtraEnabled() {
        return isEnabled("extra");
    }

    public boolean isOptionalSectionEnabled() {
        return isEnabled("optionalSection");
    }

    public boolean isRelativeCloseEnabled() {
        return isEnabled("relativeClose");
    }

    public boolean isTrailingStopEnabled() {
        return isEnabled("trailingStop");
    }

    public boolean isMAModelEnabled() {
        return isEnabled("maModel");
    }

    public boolean isScannerEnabled() {
        return isEnabled("scanner");
    }

    public boolean hasContainers() {
        return isEnabled("containers");
    }

    public boolean hasOptionSelector() {
        return isEnabled("optionSelector");
    }

    public boolean extraColumnsAllowed() {
        return isEnabled("extraColumns");
    }

    public boolean customSpreadsEnabled() {
        return isEnabled("customSpreads");
    }

    /** Scanner filters can be changed by the user. */
    public boolean canEditFilters() {
        return isEnabled("editFilters");
    }

    /** Scanner filters are shown to the user. */
    public boolean canShowFilters() {
        return isEnabled("showFilters");
    }

    public boolean isPersistentTicketEnabled() {
        return isEnabled("persistentTicket");
    }

    public boolean isToolPanelEnabled() {
        return isEnabled("toolPanel");
    }

    public boolean isExtendedSectionEnabled() {
        return isEnabled("extendedSection");
    }

    public boolean isAdvancedSectionEnabled() {
        return isEnabled("advancedSection");
    }

    public boolean isBetaSectionEnabled() {
        return isEnabled("betaSection");
    }

    public boolean isExtraSectionEnabled() {
        return isEnabled("extraSection");
    }
}
