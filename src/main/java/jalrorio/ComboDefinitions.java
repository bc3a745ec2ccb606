/*
 * Holds a fixed catalogue of combo kinds as static constants and groups them by security type. A
 * static block fills SUPPORTED_TYPES and four per-type lists, then maps each type to its list.
 * getTypesFor and findByName read that table, getDefaultType picks a fallback kind for a type, and
 * byId looks a kind up in an id map. All state is static and built once when the class loads. A
 * definition may sit in several lists, so one kind can be offered for more than one type.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import jfix.SecType;

public class ComboDefinitions
{

	/**
	 * Hands out the id map itself as a raw HashMap, so any change a caller makes is seen by byId.
	 */
	static HashMap getIdMap()
	{
		return definitionsById;
	}

	/**
	 * Declared before the definition constants, so Java's textual order of static initialization
	 * creates this map before any StandardComboDefinition below is constructed.
	 */
	private static HashMap<Integer, StandardComboDefinition> definitionsById =
		new HashMap<Integer, StandardComboDefinition>();

	/**
	 * COMBO_DEFAULT and COMBO_SIMPLE are both built with id 1, so an id alone does not tell these
	 * two apart.
	 */
	public static final ComboDefinition
		COMBO_DEFAULT = new StandardComboDefinition(
			1, "Combo", "combo_definition", false, false, false, null);
	public static final ComboDefinition
		COMBO_SIMPLE = new StandardComboDefinition(
			1, "Combo", "combo_definition", null);
	public static final ComboDefinition
		BUNDLE = new StandardComboDefinition(
			2, "Bundle", "bundle_definition", false, true, true, null);
	public static final ComboDefinition
		STRADDLE = new StandardComboDefinition(
			3, "Straddle", "straddle_definition", null);
	public static final ComboDefinition
		STRANGLE = new StandardComboDefinition(
			4, "Strangle", "strangle_definition", null);
	public static final ComboDefinition
		BUTTERFLY = new StandardComboDefinition(
			5, "Butterfly", "butterfly_definition", null);
	public static final ComboDefinition
		CONVERSION = new StandardComboDefinition(
			6, "Conversion", "conversion_definition", true, false, true, null);
	public static final ComboDefinition
		REVERSAL = new StandardComboDefinition(
			7, "Reversal", "reversal_definition", true, false, true, null);
	public static final ComboDefinition
		VERTICAL_SPREAD = new StandardComboDefinition(
			8,
			"Vertical_Spread",
			"vertical_spread_definition", null);
	/**
	 * BULL_SPREAD, BEAR_SPREAD and the call and put vertical spreads reuse VERTICAL_SPREAD's
	 * resource string but get their own ids, 8 through 12.
	 */
	public static final ComboDefinition
		BULL_SPREAD = new StandardComboDefinition(
			9,
			"Bull_Spread",
			"vertical_spread_definition", null);
	public static final ComboDefinition
		BEAR_SPREAD = new StandardComboDefinition(
			10,
			"Bear_Spread",
			"vertical_spread_definition", null);
	public static final ComboDefinition
		CALL_VERTICAL_SPREAD = new StandardComboDefinition(
			11,
			"Call_Vertical_Spread",
			"vertical_spread_definition", null);
	public static final ComboDefinition
		PUT_VERTICAL_SPREAD = new StandardComboDefinition(
			12,
			"Put_Vertical_Spread",
			"vertical_spread_definition", null);
	public static final ComboDefinition
		HORIZONTAL_SPREAD = new StandardComboDefinition(
			13,
			"Horizontal_Spread", "horizontal_spread_definition", null);
	public static final ComboDefinition
		SYNTHETIC_PUT = new StandardComboDefinition(
			14,
			"Synthetic_Put", "synthetic_put_definition", true, false, true, null);
	public static final ComboDefinition
		SYNTHETIC_CALL = new StandardComboDefinition(
			15,
			"Synthetic_Call",
			"synthetic_call_definition", true, false, true, null);
	public static final ComboDefinition
		BUY_WRITE = new StandardComboDefinition(
			16,
			"Buy_Write",
			"buy_write_definition", true, false, true, null);
	public static final ComboDefinition
		BOX = new StandardComboDefinition(
			17, "Box", "box_definition", null);
	public static final ComboDefinition
		SYNTHETIC_SHORT = new StandardComboDefinition(
			19,
			"Synthetic_Short", "synthetic_definition", null);
	public static final ComboDefinition
		DIAGONAL_SPREAD = new StandardComboDefinition(
			20,
			"Diagonal_Spread", "diagonal_spread_definition", null);
	public static final ComboDefinition
		SYNTHETIC = new StandardComboDefinition(
			21, "Synthetic", "synthetic_definition", null);
	public static final ComboDefinition
		CALENDAR_SPREAD = new StandardComboDefinition(
			22,
			"Calendar_Spread", "calendar_spread_definition", null);
	public static final ComboDefinition
		FUTURE_CALENDAR_SPREAD = new StandardComboDefinition(
			23,
			"Calendar_Spread",
			"future_calendar_spread_defintion", false, true, true, null);
	public static final ComboDefinition
		FUTURE_EFP = new StandardComboDefinition(
			24, "EFP", "future_efp_definition", false, true, true, null);
	public static final ComboDefinition
		RISK_REVERSAL = new StandardComboDefinition(
			25,
			"Risk_Reversal", "risk_reversal_definition", null);
	public static final ComboDefinition
		ISE_DN = new StandardComboDefinition(
			26, "ISE_DN", "stk_opt_definition", true, false, true, null);
	public static final ComboDefinition
		STK_OPT = new StandardComboDefinition(
			27, "Stk_Opt", "stk_opt_definition", true, false, true, null);
	public static final ComboDefinition
		DELTA_NEUTRAL = new StandardComboDefinition(
			28, "Delta_Neutral", "delta_neutral_definition", true, false, true, null);
	public static final ComboDefinition
		SSF_OPT = new StandardComboDefinition(
			29, "SSF_Opt", "ssf_opt_definition", false, true, true, null);
	public static final ComboDefinition
		NATIVE_DELTA_NEUTRAL = new StandardComboDefinition(
			30, "Native_Delta_Neutral", "delta_neutral_definition", false, false, false, null);
	public static final ComboDefinition
		IRON_CONDOR = new StandardComboDefinition(
			31, "Iron_Condor", "iron_condor_definition", false, false, true, null);
	public static final ComboDefinition
		CBOE_DN = new StandardComboDefinition(
			32, "CBOE_DN", "CBOE_Delta_Neutral", false, false, false, null);
	public static final ComboDefinition
		FUTURE_FOP = new StandardComboDefinition(
			33, "Future_Fop", "ssf_fop_definition", false, true, false, null);
	public static final ComboDefinition
		CASH_OPT = new StandardComboDefinition(
			34, "Cash_Opt", "cash_opt_definition", false, true, false, null);
	public static final ComboDefinition
		IC_SPREAD = new StandardComboDefinition(
			35, "Ic_Spread", "Ic_Spread_definition", false, false, true, null);
	/**
	 * Filled in the static block with OPT, FUT and FOP; FUT_OPT has a list in TYPE_LISTS but is
	 * not added to this set.
	 */
	public static final HashSet<jfix.SecType>
		SUPPORTED_TYPES = new HashSet<SecType>();
	
	/**
	 * Per-type lists, each holding in insertion order the definitions offered for one security
	 * type; a definition may appear in more than one list.
	 */
	private static final ArrayList<ComboDefinition>
		STANDARD_LIST = new ArrayList<ComboDefinition>();
	private static final ArrayList<ComboDefinition>
		IC_LIST = new ArrayList<ComboDefinition>();
	private static final ArrayList<ComboDefinition>
		FUTURE_LIST = new ArrayList<ComboDefinition>();
	private static final ArrayList<ComboDefinition>
		FOP_LIST = new ArrayList<ComboDefinition>();
	/**
	 * Maps each security type to its list; a type with no entry makes getTypesFor return null.
	 */
	private static final HashMap<jfix.SecType, ArrayList<ComboDefinition>>
		TYPE_LISTS = new HashMap<SecType, ArrayList<ComboDefinition>>();

	/**
	 * Placed after every static field, so all definition constants and collections are already
	 * initialized when this block runs.
	 */
	static
	{

		SUPPORTED_TYPES.add(jfix.SecType.OPT);
		SUPPORTED_TYPES.add(jfix.SecType.FUT);
		SUPPORTED_TYPES.add(jfix.SecType.FOP);

		
		// OPT's list. SSF_OPT appears here and also in FUTURE_LIST, and every FOP_LIST entry is in
		// this list too.
		STANDARD_LIST.add(BOX);
		STANDARD_LIST.add(BUTTERFLY);
		STANDARD_LIST.add(BUY_WRITE);
		STANDARD_LIST.add(CALENDAR_SPREAD);
		STANDARD_LIST.add(CONVERSION);
		STANDARD_LIST.add(DELTA_NEUTRAL);
		STANDARD_LIST.add(NATIVE_DELTA_NEUTRAL);
		STANDARD_LIST.add(DIAGONAL_SPREAD);
		STANDARD_LIST.add(CASH_OPT);
		STANDARD_LIST.add(IRON_CONDOR);
		STANDARD_LIST.add(ISE_DN);
		STANDARD_LIST.add(REVERSAL);
		STANDARD_LIST.add(RISK_REVERSAL);
		STANDARD_LIST.add(STK_OPT);
		STANDARD_LIST.add(SSF_OPT);
		STANDARD_LIST.add(STRADDLE);
		STANDARD_LIST.add(STRANGLE);
		STANDARD_LIST.add(SYNTHETIC_CALL);
		STANDARD_LIST.add(SYNTHETIC_PUT);
		STANDARD_LIST.add(SYNTHETIC);
		STANDARD_LIST.add(VERTICAL_SPREAD);

		// FUT_OPT's list holds only IC_SPREAD, the same kind getDefaultType returns for FUT_OPT.
		IC_LIST.add(IC_SPREAD);

		FUTURE_LIST.add(FUTURE_EFP);
		FUTURE_LIST.add(FUTURE_CALENDAR_SPREAD);
		FUTURE_LIST.add(SSF_OPT);
		FUTURE_LIST.add(BUNDLE);

		FOP_LIST.add(BUTTERFLY);
		FOP_LIST.add(CALENDAR_SPREAD);
		FOP_LIST.add(NATIVE_DELTA_NEUTRAL);
		FOP_LIST.add(STRADDLE);
		FOP_LIST.add(STRANGLE);
		FOP_LIST.add(VERTICAL_SPREAD);

		TYPE_LISTS.put(jfix.SecType.OPT,
			STANDARD_LIST);
		TYPE_LISTS.put(jfix.SecType.FUT,
			FUTURE_LIST);
		TYPE_LISTS.put(jfix.SecType.FOP,
			FOP_LIST);
		TYPE_LISTS.put(jfix.SecType.FUT_OPT,
			IC_LIST);
	}

	
	public static ComboDefinition getDefaultType(
		jfix.SecType securityType,
		String exchange)
	{
		// The checks run in order. An option type (OPT or FOP) gets CALENDAR_SPREAD; a plain
		// future gets the future calendar spread, or the EFP on IBEFP.
		if (securityType == jfix.SecType.FUT_OPT)
		{
			// FUT_OPT is tested before isOption, so it gets IC_SPREAD whatever isOption reports
			// for it.
			return IC_SPREAD;
		}

		if (securityType.isOption())
		{
			return CALENDAR_SPREAD;
		}

		if (securityType == jfix.SecType.FUT)
		{
			// The exchange matters only for FUT. "IBEFP" gives FUTURE_EFP; any other value, null
			// included, gives FUTURE_CALENDAR_SPREAD.
			if ("IBEFP".equals(exchange))
			{
				return FUTURE_EFP;
			}
			return FUTURE_CALENDAR_SPREAD;
		}
		// Any other type logs an error and returns null, so callers must handle a null kind.
		jutils.ArrayUtils
			.error("don have default combo type for " + securityType);
		return null;
	}

	
	public static ArrayList<?> getTypesFor(
		jfix.SecType securityType)
	{
		// Returns the shared list object from TYPE_LISTS rather than a copy, or null for a type
		// without a list.
		return TYPE_LISTS.get(securityType);
	}

	
	public static ComboDefinition findByName(
		jfix.SecType secType,
		String docName)
	{
		ArrayList
			<?> comboDefinitions = getTypesFor(secType);
		// A type with no list returns null. Otherwise the list is scanned in insertion order, and
		// the first definition whose getName equals docName is returned; null means no match.
		if (comboDefinitions != null)
		{
			for (int i = 0; i < comboDefinitions
				.size(); i++)
			{
				ComboDefinition currentDefinition =
					(ComboDefinition) comboDefinitions
						.get(i);
				if (currentDefinition.getName().equals(
					docName))
				{
					return currentDefinition;
				}
			}
		}
		return null;
	}

	
	public static ComboDefinition byId(int id)
	{
		// An id with no entry in definitionsById yields null.
		ComboDefinition d =
			definitionsById.get(new Integer(id));
		return d;
	}

}
