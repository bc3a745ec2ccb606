/*
 * Declares the read-only view of a contract definition on top of jfix.ContractInfo. It covers
 * identity (conid, symbols, ISIN), listing details (exchanges, routes, currency, expiry, strike,
 * right) and descriptive text. It also gives attached objects such as the price rule, pricing
 * legs, market figures, option details and market rules. Callers read a definition through it
 * without depending on the concrete definition type.
 */
package elrelin;

import java.util.List;

import feature.evrule.ProductKey;
import jfix.SecType;
import jmarketrules.FilterOptions;
import syvivio.TypeInfo;

/**
 * The read side of a contract definition (what ContractDefinition overrides).
 */
public interface ContractInfo
	extends jfix.ContractInfo
{
	boolean evaluate();
	int getConId();
	String getDisplayName();
	String getRawSymbol();
	String getLocalSymbol();
	SecType getSecType();
	String getOptionInfoDescription();
	String getSymbol();
	double getStrike();
	String getCurrency();
	String getUnderlyingName();
	String getRoutes();
	String getContractName();
	String getComment();
	int getMaturityDays();
	String getSymbolBase();
	String getSymbolSuffix();
	String getSector();
	PriceRule getPriceRule();
	String getComments();
	String getExchangeCode();
	String getFxCurrency();
	String getLocalExchange();
	String getPrimaryExchangeCode();
	String getCurrencyCode();
	String getSecTypeLabel();
	boolean isOvernight();
	PricingInfo getPricingInfo();
	List<String> getTags();
	boolean isHalted();
	String getUnderlyingKey();
	/**
	 * The knockout price comes back as text, unlike getStrike; getStrikeString gives the strike as
	 * text too.
	 */
	String getKnockoutPrice();
	boolean hasUnderlyingKey();
	ProductKey getEvalRule();
	String getStrikeString();
	String getRouting();
	String getSecIdentifier();
	FilterOptions getMarketRules();
	char getRight();
	String getLocalTradingClass();
	TypeInfo getSettlement();
	String getTicker();
	String getCompanyName();
	String getExchangeLabel();
	String getRouteExchange();
	String getRouteSymbol();
	ContractMetrics getMarketData();
	KnockoutInfo getOptionInfo();
	String getIsin();
	boolean isRestricted();
	String getSymbolString();
	String getExpiry();
	String getFullExpiry();
	boolean matchesSymbol(String s);
}
