/*
 * Represents one transfer between a from-account and a to-account, made for a third account, and
 * writes it as tag/value fields. A CASH request carries a currency and an amount, and an ASSET
 * request carries a contract, quantity, price and side. An END record is built from an existing
 * request and keeps that request's accounts, id and sequence. CASH and ASSET requests each take a
 * new id from a counter shared by all instances. The same type decides which tags appendFields
 * writes, how getSymbol and getSignedValue answer, and which line toString prints.
 */
package jfix;

import feature.configure.AccountChoice;
import jalrotor.def.AccountSpec;

import java.util.concurrent.atomic.AtomicInteger;

import jclient.Contract2;
import jutils.Util;
import obtator.jutils.AppLogger;

public class DimensionTransfer extends FixRequest {
	
	/**
	 * getAndIncrement gives each CASH or ASSET request a distinct id starting at 1, even when
	 * requests are built on several threads at once.
	 */
	private static final AtomicInteger idCounter = new AtomicInteger(1);
	
	private final FixDimensionTransferRequest$RequestType type;
	private final String account, toAccount, fromAccount;
	private final int id;
	/**
	 * These fields are not final because each constructor sets only those its type uses. The
	 * others keep Java defaults: null, 0.0 or '\0'.
	 */
	private String currency;
	private double amount, price;
	private Contract2 asset;
	private char side;
	private final int sequence;

	public int getId() {
		return id;
	}

	public String getFromAccount() {
		return fromAccount;
	}
	
	public String getToAccount() {
		return toAccount;
	}
	
	public String getAccount() {
		return account;
	}
	
	public double getAmount() {
		return amount;
	}

	public double getPrice() {
		return price;
	}
	
	public Contract2 getAsset() {
		return asset;
	}
	
	public String getSymbol() {
		// ASSET reads the symbol from the contract. CASH and END return currency, which END never
		// sets, so END gives null.
		return type == FixDimensionTransferRequest$RequestType.ASSET ? asset.getSymbol() : currency;
	}
	
	public char getSide() {
		return side;
	}
	
	public FixDimensionTransferRequest$RequestType getType() {
		return type;
	}
	
	public DimensionTransfer(
			final String account, 
			final String toAccount, 
			final String fromAccount, 
			final String currency, 
			final double amount,
			final int sequence) {
		this.type = FixDimensionTransferRequest$RequestType.CASH;
		this.account = account;
		this.toAccount = toAccount;
		this.fromAccount = fromAccount;
		this.currency = currency;
		this.amount = amount;
		this.sequence = sequence;
		this.id = idCounter.getAndIncrement();
		
	}
	
	public DimensionTransfer(
			final String account, 
			final String toAccount, 
			final String fromAccount, 
			final Contract2 asset, 
			final double amount,
			final double price,
			final TradeSide side,
			final int sequence) {
		this.type = FixDimensionTransferRequest$RequestType.ASSET;
		this.account = account;
		this.toAccount = toAccount;
		this.fromAccount = fromAccount;
		this.asset = asset;
		this.amount = amount;
		this.price = price;
		// The side is stored as its code character and converted to the FIX side value only when
		// fields are appended.
		this.side = side.code();
		this.sequence = sequence;
		this.id = idCounter.getAndIncrement();
	}
	
	/**
	 * Copies the parent's accounts and reuses its id and sequence. Currency, asset, amount, price
	 * and side stay unset.
	 */
	public DimensionTransfer(final DimensionTransfer parent) {
		this.type = FixDimensionTransferRequest$RequestType.END;
		this.account = parent.account;
		this.toAccount = parent.toAccount;
		this.fromAccount = parent.fromAccount;
		this.id = parent.id;
		this.sequence = parent.sequence;
	}
	
	
	@Override
	protected Appendable createBuffer() {
		return new StringBuilder(128);
	}
	
	@Override
	public void appendFields(final StringBuffer buf) {
		// Only the StringBuilder overload writes fields, matching the 128-capacity StringBuilder
		// from createBuffer. This overload only logs and leaves the buffer unchanged.
		AppLogger.error("Invalid usage");
	}

	@Override
	public void appendFields(final StringBuilder buf) {
		// Without an account nothing is appended: an error is reported and the buffer stays as it
		// was.
		if (Util.isEmpty(account)) {
			Util.error("No account defined");
			return;
		}
		// The shared tags come first in a fixed order. Only CASH and ASSET add their own tags
		// after them, so END carries just the id, type and accounts.
		appendTag(buf, 6556, id);
		appendTag(buf, 6040, 92);
		appendTag(buf, 1, account);
		appendTag(buf, 6712, type.fixTag());
		appendTag(buf, 6700, toAccount);
		appendTag(buf, 6714, fromAccount);
		if (type == FixDimensionTransferRequest$RequestType.CASH) {
			appendTag(buf, 120, currency);
			appendTag(buf, 119, amount);
		} else if (type == FixDimensionTransferRequest$RequestType.ASSET) {
			appendTag(buf, 6008, asset.getContractId());
			appendTag(buf, 38, amount);
			appendTag(buf, 44, price);
			appendTag(buf, 54, TradeSide.toFixSide(side));
		}
	}
	
	public String describeAccounts() {
		return AccountChoice.of(account).describe()+" " + AccountSpec.format(fromAccount) + "->" + AccountSpec.format(toAccount);
	}
	
	public double getSignedValue() {
		if (type == FixDimensionTransferRequest$RequestType.CASH) {
			return amount;
		}
		// CASH returns the raw amount with no sign. Otherwise the value is price times amount,
		// negated for a sell: price 12.5, amount 100 and a sell give -1250.0. END leaves both at
		// 0, which gives zero.
		double value = price * amount;
		return value * ((TradeSide.isSell(side)) ? -1 : 1);
	}
	
	@Override
	public void logSend() {
		Util.log(toString());
	}
	
	@Override
	public String toString() {
		switch (type) {
		case CASH:
			// CASH prints the amount right-aligned in 12 characters with two decimals, so 1234.5
			// shows as "     1234.50". ASSET prints the quantity with no decimals and the side as
			// its code character.
			return String.format(
					"%s %s CASH  Transmit %12.2f of %s from %s to %s for %s",
					sequence,
					id, 
					amount, 
					currency, 
					fromAccount, 
					toAccount, 
					account);
		case ASSET:
			return String.format(
					"%s %s ASSET Transmit %s %6.0f of %s from %s to %s for %s",
					sequence, 
					id, 
					side, 
					amount, 
					asset.getContractId(), 
					fromAccount, 
					toAccount, 
					account);
		case END:
			return String.format(
					"%s %s END  Transmit from %s to %s for %s",
					sequence, 
					id, 
					fromAccount, 
					toAccount, 
					account);
		default:
			return "";
		}
	}
	
}
