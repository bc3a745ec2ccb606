/*
 * Holds one contract's tick size, display decimals and size increment. From these it derives price
 * rounding and stepping, size stepping, size choice lists and text formatting. Prices equal to
 * Double.MAX_VALUE, NaN or an infinity count as unset: they pass through unchanged or format as
 * "". A separate mutable unitScale, changed only on copies made by autoScale, divides values
 * before display and adds a K, M, B or T suffix.
 */
package jmarketrules;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Market rules of a contract: the price grid (minimum tick) with the decimals prices are shown
 * with, and the size increment. Unset prices are Double.MAX_VALUE and pass unchanged.
 */
public class FilterOptions
{
	/** One cent, two decimals, sizes in steps of one. */
	public static final FilterOptions DEFAULT = new FilterOptions( 0.01, 2, 1);

	/** Whole quantities with grouping. */
	public static final NumberFormat QUANTITY_FORMAT = new DecimalFormat( "#,##0");

	private final double minTick;
	private final int decimals;
	private final int sizeIncrement;

	public FilterOptions( double minTick, int decimals, int sizeIncrement) {
		this.minTick = minTick;
		this.decimals = decimals;
		// Increments below 1 are raised to 1, so size arithmetic never divides by zero.
		this.sizeIncrement = Math.max( 1, sizeIncrement);
	}

	public double getMinTick()    { return minTick; }
	public int getDecimals()      { return decimals; }
	public int getSizeIncrement() { return sizeIncrement; }

	private static boolean isSet( double d) {
		return d != Double.MAX_VALUE && !Double.isNaN( d) && !Double.isInfinite( d);
	}

	/** True when the price lies on the tick grid. */
	public boolean isValidPrice( double price) {
		// A tick of zero or less means there is no grid, so every price is valid. With tick 0.05,
		// 1.07 rounds to 1.05 and fails, while 1.10 passes because both sides are normalized,
		// which hides that 22 × 0.05 is 1.1000000000000001.
		if ( !isSet( price) || minTick <= 0)
			return true;
		return roundPrice( price) == normalize( price);
	}

	/** The nearest price on the tick grid. */
	public double roundPrice( double price) {
		if ( !isSet( price) || minTick <= 0)
			return price;
		// Math.round rounds the tick count half up: with tick 0.25, price 10.1 is 40.4 ticks,
		// which rounds to 40 and gives 10.0.
		return normalize( Math.round( price / minTick) * minTick);
	}

	/** The nearest price on the tick grid: roundPrice under the name contract price rules are called with. */
	public double round( double price) {
		return roundPrice( price);
	}

	/** The price one tick up or down from the price rounded onto the grid. */
	public double nextPrice( double price, boolean up) {
		if ( !isSet( price) || minTick <= 0)
			return price;
		// An off-grid price is snapped first and then stepped: with tick 0.05, 1.07 up gives 1.10
		// and 1.07 down gives 1.00.
		return normalize( roundPrice( price) + ( up ? minTick : -minTick));
	}

	/** The value with the decimals of the rules (at least those of the tick), so float noise is gone. */
	public double normalize( double value) {
		if ( !isSet( value))
			return value;
		// The scale is at least the tick's own number of decimals: tick 0.005 with 2 decimals
		// keeps 3, so grid prices are not cut.
		int scale = Math.max( decimals, 0);
		if ( isSet( minTick) && minTick > 0)
			scale = Math.max( scale, BigDecimal.valueOf( minTick).stripTrailingZeros().scale());
		// Rounding first to two extra places removes binary noise before the final rounding:
		// 0.30000000000000004 becomes 0.3000, then 0.30.
		return BigDecimal.valueOf( value).setScale( scale + 2, RoundingMode.HALF_UP)
			.setScale( scale, RoundingMode.HALF_UP).doubleValue();
	}

	/** The size one increment up or down, on the increment grid; never below zero. */
	public int nextSize( int size, boolean up) {
		// With increment 100, size 250 gives base 200, so up gives 300 and down gives 200. Size
		// 200 down gives 100, and size 0 down gives -100, which is clamped to 0.
		int base = ( size / sizeIncrement) * sizeIncrement;
		int next = up ? base + sizeIncrement : ( base == size ? base - sizeIncrement : base);
		return Math.max( 0, next);
	}

	/** The kind of rules: converting rules (feature.market.ConvertingPriceRule) show prices in another unit than sent. */
	/** How many sizes a size chooser offers. */
	// guess: ten sizes a list
	public static final int SIZE_CHOICES = 10;

	/**
	 * The sizes a size chooser offers: from the base up, stepping by the settings' increment when
	 * it sets one, else by the given step.
	 */
	public java.util.List<Integer> getValues( int base, int step, jclient.SizeSettings settings) {
		// The settings' increment is used when it is positive and not Integer.MAX_VALUE; otherwise
		// the step is used, at least 1.
		int increment = settings != null && settings.getIncrement() > 0 && settings.getIncrement() != Integer.MAX_VALUE
				? settings.getIncrement() : Math.max( 1, step);
		java.util.List<Integer> sizes = new java.util.ArrayList<>();
		// The base is cut down to a multiple of the increment and is never below one increment:
		// base 250 with step 100 gives 200, 300 … 1100, and base 0 starts at 100.
		int first = Math.max( increment, base - base % increment);
		for (int i = 0; i < SIZE_CHOICES; i++) {
			sizes.add( first + i * increment);
		}
		return sizes;
	}

	@SuppressWarnings( "rawtypes")
	public java.util.Vector getSizes( int base, int step, jclient.SizeSettings settings) {
		return new java.util.Vector<>( getValues( base, step, settings));
	}

	/** The sizes of the account's size filter (a comma-separated list) from the base up; all offered sizes without one. */
	@SuppressWarnings( "rawtypes")
	public java.util.Vector getFilteredSizes( int base, int step, jclient.SizeSettings settings, String filter) {
		if (filter == null || filter.trim().isEmpty()) {
			return getSizes( base, step, settings);
		}
		java.util.Vector<Integer> sizes = new java.util.Vector<>();
		for (String part : filter.split( ",")) {
			try {
				int size = Integer.parseInt( part.trim());
				// The filter "100, 500,abc,50" with base 100 gives 100 and 500, in the order
				// written; step and settings are ignored and duplicates are kept.
				if (size >= base) {
					sizes.add( size);
				}
			}
			catch (NumberFormatException e) {
				// a word in the filter is no size
			}
		}
		return sizes;
	}

	public enum RuleType {
		PLAIN, CONVERTING;

		public boolean isConverting() { return this == CONVERTING; }
	}

	public RuleType getRuleType() {
		// Decided by the runtime class: only instances of ConvertingPriceRule report CONVERTING.
		return this instanceof feature.market.ConvertingPriceRule ? RuleType.CONVERTING : RuleType.PLAIN;
	}

	/** The value with the decimals of the rules; "" when unset. */
	public String format( double value) {
		if ( !isSet( value))
			return "";
		// Builds a new DecimalFormat in the default locale on every call; 2 decimals gives
		// "#,##0.00", so 1234.5 shows as "1,234.50". The value is not divided by unitScale here;
		// only the suffix is added.
		DecimalFormat f = new DecimalFormat( decimals > 0 ? "#,##0." + "0".repeat( decimals) : "#,##0");
		return f.format( value) + unitSuffix();
	}

	/** The mark of a scaled unit after its values: K, M, B, T; none unscaled. */
	private String unitSuffix() {
		// Thresholds are checked from the largest down, so a scale of 1e6 gives M.
		return unitScale >= 1e12 ? "T" : unitScale >= 1e9 ? "B" : unitScale >= 1e6 ? "M" : unitScale >= 1e3 ? "K" : "";
	}

	/** The value with the decimals of the rules between the currency symbol and the decoration (a unit or "%"); "" when unset. */
	public String format( double value, jfix.SecType secType, String currencySymbol, String decoration) {
		String v = format( value);
		// An empty formatted value stays empty, with no currency or decoration added; a null
		// symbol or null decoration counts as none.
		return v.isEmpty() ? v : (currencySymbol == null ? "" : currencySymbol) + v + (decoration == null ? "" : decoration);
	}

	/**
	 * The value with the decimals of the rules, rounded with the given mode (a position's mark is
	 * rounded down or up); with onGrid it is first put on the tick grid with that mode (what the
	 * boolean of the callers means is a guess). "" when unset.
	 */
	public String format( double value, RoundingMode mode, boolean onGrid) {
		if ( !isSet( value))
			return "";
		BigDecimal v = BigDecimal.valueOf( value);
		// Snapping uses the given mode instead of the nearest tick: with tick 0.05, 1.07 gives
		// 1.05 with DOWN and 1.10 with UP. No unit suffix is added here.
		if ( onGrid && minTick > 0) {
			BigDecimal tick = BigDecimal.valueOf( minTick);
			v = v.divide( tick, 0, mode).multiply( tick);
		}
		DecimalFormat f = new DecimalFormat( decimals > 0 ? "#,##0." + "0".repeat( decimals) : "#,##0");
		// The same mode also applies when the value is cut to the display decimals.
		f.setRoundingMode( mode);
		return f.format( v);
	}

	/** What values are divided by before they are shown as a chart unit: 1, 1000, a million, ... */
	private double unitScale = 1;

	public double getUnitScale() {
		return unitScale;
	}

	/** The same rules as a unit scaled by thousands so that the largest value shows under 1000. */
	public FilterOptions autoScale( double maxValue) {
		// The copy starts at scale 1, so the receiver's own scale is not carried over, and the
		// receiver itself is left unchanged.
		FilterOptions scaled = new FilterOptions( minTick, decimals, sizeIncrement);
		// Multiplies the scale by 1000 until the value falls below 1000: 2,500,000 moves through
		// 1, 1e3 and 1e6, then stops at 2.5 with suffix M. An unset or negative maximum keeps
		// scale 1.
		while ( isSet( maxValue) && maxValue / scaled.unitScale >= 1000)
			scaled.unitScale *= 1000;
		return scaled;
	}

	/** The value in the unit (divided by its scale); unset stays unset. */
	public double scale( double value) {
		return isSet( value) ? value / unitScale : value;
	}

	/**
	 * An amount of the contract (times the multiplier) in the unit, with the decimals of the rules
	 * and, when asked, the contract's currency after it; "" when unset.
	 */
	public String formatValue( double amount, boolean withCurrency, jclient.Contract2 contract, int multiplier) {
		// The amount is multiplied before it is scaled: 25,000 times multiplier 100, under scale
		// 1e6 with 2 decimals, shows "2.50M". " USD" follows when asked and the contract has that
		// currency.
		String v = format( scale( isSet( amount) ? amount * multiplier : amount));
		return withCurrency && !v.isEmpty() && contract != null && contract.getCurrency() != null ? v + " " + contract.getCurrency() : v;
	}

	public String formatPrice( double price) {
		return format( price);
	}

	/** A size in whole units; "" when unset. */
	public static String formatSize( int size) {
		if ( size == Integer.MAX_VALUE)
			return "";
		// DecimalFormat is not safe for concurrent use, so every use of the shared format locks
		// it.
		synchronized ( QUANTITY_FORMAT) {
			return QUANTITY_FORMAT.format( size);
		}
	}

	public static String formatRounded( long value) {
		// Long.MAX_VALUE marks an unset value and shows as empty.
		if ( value == Long.MAX_VALUE)
			return "";
		synchronized ( QUANTITY_FORMAT) {
			return QUANTITY_FORMAT.format( value);
		}
	}
}
