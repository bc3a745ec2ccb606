/*
 * Mutable holder for a customer account's identifier, base currency and trading type, read through
 * the CustomerAccountIf getters.
 */
package app.risk;

import com.ib.jolt.ref.interest.Currency;

import calvarel.ia.CustomerAccountIf;

public class CustomerAccount implements CustomerAccountIf {
	public String getAccountId() {
		return this.accountId;
	}

	private String          accountId;
    private String          tradingType;
	private Currency        baseCurrency;

	public Currency getBaseCurrency() {
		return this.baseCurrency;
	}

	public String getTradingType() {
		return this.tradingType;
	}

	public void setAccountId( String acctId )
	{
        this.accountId = acctId;
    }

	public void setBaseCurrency(Currency ccy) {
		this.baseCurrency = ccy;
	}

	public void updateTradingType( String tType )
	{
		this.tradingType = tType;
	}

	/**
	 * Delegates to updateTradingType, so both setters store the value the same way.
	 */
	public void setTradingType( String tType )
	{
		updateTradingType( tType );
	}

	/**
	 * Leaves the account id, currency and trading type null until their setters are called.
	 */
	public CustomerAccount() {}

	public CustomerAccount( String acctId, Currency ccy, String trTy) {
		this.accountId = acctId;
		this.baseCurrency = ccy;
		this.tradingType = trTy;
	}
}
