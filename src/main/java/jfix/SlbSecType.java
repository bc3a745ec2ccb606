/*
 * Defines the SLB security type, which has fixed sizes and supports market data of every type. It
 * uses "SLB" for display names but "SBL" as its code. Its contract and execution-line text is
 * built from code() plus detail text from SecType.formatDetails.
 */
package jfix;

import jccp.MarketDataType;

import jclient.ContractFieldTag;
import jclient.Contract2;

import talrenex.ExecLine;

import trader.common.tag.LabelKeys;

class SlbSecType extends SecType {

	SlbSecType() {
	}

	@Override
	public int tickerSize() {
		return 2;
	}

	@Override
	public int priceDecimals() {
		return 4;
	}

	@Override
	public String toString() {
		return "SLB";
	}

	@Override
	public String suffix() {
		return "SLB";
	}

	@Override
	public String displayName() {
		return "SLB";
	}

	@Override
	public String code() {
		return "SBL";
	}

	@Override
	public String fullName() {
		return LabelKeys.SLB_FULL_NAME.getText();
	}

	@Override
	public boolean supportsMarketData(final MarketDataType type) {
		return true;
	}

	@Override
	protected String getUnderlyingCode(final Contract ec) {
		// The underlying code is the contract's own sec type code.
		return ec.secType().code();
	}

	@Override
	public String formatContract(final Contract ec, final boolean incSecType,
			final boolean rightAsWord, final boolean isCompact, final boolean incExpiry,
			final SecType$FormatHint hint) {
		// All flags and the hint are ignored, and no space separates the code from the details,
		// unlike formatLg.
		final StringBuffer sb = new StringBuffer();
		sb.append(code());
		sb.append(SecType.formatDetails(null, null, ec.getLocalSymbol(), ec.currency()));
		return sb.toString();
	}

	@Override
	public String formatLg(final ExecLine cd) {
		final StringBuffer sb = new StringBuffer();
		sb.append(code());
		sb.append(" " + SecType.formatDetails(cd.getSymbol(), null, cd.getLocalSymbol(), cd.getCurrency()));
		return sb.toString();
	}

	@Override
	public String formatLgLong(final ExecLine cd, final boolean primexch, final boolean incSeconType) {
		final StringBuffer sb = new StringBuffer();
		// The long form puts the exchange-based details first, then the code, then the symbol,
		// local symbol and currency details.
		sb.append(formatDetails(cd.getSymbol(), cd.getExchange(), null, cd.getCurrency(), primexch, true, incSeconType) + " ");
		sb.append(code());
		sb.append(" " + SecType.formatDetails(cd.getSymbol(), null, cd.getLocalSymbol(), cd.getCurrency(), !incSeconType, false, incSeconType));
		return sb.toString();
	}

	@Override
	public ContractFieldTag[] contractFieldTags() {
		// Always the same four tags in this order: ticker, listing exchange, asset class, directed
		// exchange.
		final ContractFieldTag[] arr = new ContractFieldTag[4];
		arr[0] = ContractFieldTag.TICKER;
		arr[1] = ContractFieldTag.LISTING_EXCHANGE;
		arr[2] = ContractFieldTag.ASSET_CLASS;
		arr[3] = ContractFieldTag.DIRECTED_EXCHANGE;
		return arr;
	}

	@Override
	public String getUpperName(final Contract2 ec) {
		// Yields "SBL" for any contract, since ec is not read.
		return code().toUpperCase();
	}
}
