/*
 * Describes a contract read by the security types for formatting and description: its identifiers,
 * exchanges, naming, definition and combo legs.
 */
package jfix;

import java.util.List;

import elrelin.ComboLeg;
import elrelin.ContractDefinition;

/**
 * A contract as the security types describe and format it (jclient.Contract2 is one).
 */
public interface Contract extends FieldHolder {
	int conid();

	String symbol();

	String getLocalSymbol();

	/**
	 * BasicSecType does not call this; it formats through its own type.
	 */
	SecType secType();

	String exchange();

	String primaryExchange();

	String currency();

	String tradingClass();

	/** The classifier the contract is shown with in place of its trading class; may be empty. */
	String classifier();

	String longName();

	String description();

	/** The server's definition of the contract; null before it was described. */
	ContractDefinition secDefinition();

	/** The price the contract is quoted at, as text (bonds: percent of par). */
	String priceText();

	String isin();

	String cusip();

	String figi();

	/**
	 * The multiplier is kept as text, not as a number.
	 */
	String multiplier();

	boolean isMultiplierAdjusted();

	/** A continuous future (the front month rolled over). */
	boolean isContinuous();

	/**
	 * The trading classes the contract may use, as opposed to the one it has.
	 */
	List<String> tradingClasses();

	/** The legs of a combo; null for a single contract. */
	List<ComboLeg> comboLegs();
}
