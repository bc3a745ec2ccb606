/*
 * Base for news tags: data is requested as type "NEWS" keyed by the contract's symbol, with no
 * price model and zero display decimals, and each scanner tab gets a DefaultTagHandler. The tag is
 * not live-only, yet it accepts no session type, and its session type is just the contract's
 * security type. Subclasses add only an id, a name and parseTick.
 */
package torlerel;

import jclient.Contract2;

import jalrorio.PriceModel;

import jfix.SecType;

public abstract class AbstractNewsTag extends AbstractTorleRelTag {

    @Override
    public boolean isLiveOnly() {
		return false;
	}

    @Override
    public boolean acceptsSessionType(SecType session) {
        return false;
    }

    @Override
    public String getRequestType(Contract2 contract) {
        return "NEWS";
    }

    @Override
    public String getRequestKey(Contract2 contract) {
        return contract.getContractDetails().getSymbol();
    }

	@Override
    public SecType getSessionType(Contract2 guiContract) {
        return guiContract.getSecurityType();
	}
	@Override
	public PriceModel getPriceModel(Contract2 contract) {
		return null;
	}
	
    @Override
    public int getDisplayPrecision(Contract2 contract) {
        return 0;
    }

    @Override
    public TagHandler createHandler(ScannerTab tab) {
		return new DefaultTagHandler(tab, this);
	}
	
	public AbstractNewsTag(int id, String residual) {
		super(id, residual);
	}

	public AbstractNewsTag(int defaultId, int terminalId, String residual) {
		super(defaultId, terminalId, residual);
	}

	public AbstractNewsTag(int defaultId, int terminalId, int phase,
			String residual) {
		super(defaultId, terminalId, phase, residual);
	}

    /**
     * Needs the config switch on and at least one cache entry for the contract's definition state.
     * The && skips the cache lookup when the config is off.
     */
    @Override
	public boolean isValidFor(final Contract2 contract, OverrideValidityCheck override) {
        return getContext().getServices()
                           .getConfig()
                           .isEnabled()
               && getContext().getServices().getRegistry().getCache().getEntries(contract.isDefinitionNew()).length != 0;
	}
}
