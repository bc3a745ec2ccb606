/*
 * A fixed set of nine price-modification kinds, each with a numeric id, a localized display name,
 * an optional localized short name and a price instruction number. The id and the instruction are
 * the only non-transient fields, so the names are rebuilt from the constants when readResolve maps
 * a read id back to its shared instance. Unknown ids fall back to LAST. The five absolute kinds
 * carry instructions 5 down to 1, and the four relative kinds carry NO_INSTRUCTION.
 */
package pelbetec;

import ji18n.Language;

import jutils.Utils;

import jxmlable.DontObfuscate;
import jxmlable.IReadResolvable;

public class ModifyPriceType implements DontObfuscate, IReadResolvable
{
	/**
	 * Marker for kinds without a price instruction: the deserialization constructor and
	 * LESS_AGGRESSIVE, MORE_AGGRESSIVE, DOWN and UP all use -1.
	 */
	private final static int NO_INSTRUCTION = -1;

	/**
	 * The instruction numbers go from CLOSE = 5 down to BID = 1; each id from 1 to 9 is used once.
	 */
	public final static ModifyPriceType CLOSE	= new ModifyPriceType(1, "Close", null, 5);
	public final static ModifyPriceType LAST		= new ModifyPriceType(2, "Last", null, 4);
	public final static ModifyPriceType MID_RELATIVE = new ModifyPriceType(3, "Mid_Relative", "Mid", 3);
	public final static ModifyPriceType ASK = new ModifyPriceType(4, "Ask", null, 2);
	public final static ModifyPriceType BID = new ModifyPriceType(5, "Bid", null, 1);

    public final static ModifyPriceType LESS_AGGRESSIVE = new ModifyPriceType(6, "Less_aggressive", "Less_aggr", -1);

    public final static ModifyPriceType MORE_AGGRESSIVE = new ModifyPriceType(7, "More_aggressive", "More_aggr", -1);

    public final static ModifyPriceType DOWN = new ModifyPriceType(8, "Down", null, -1);

    public final static ModifyPriceType UP = new ModifyPriceType(9, "Up", null, -1);

	private final int m_id;
    private final int m_priceInsctruction;
	private final transient String displayName;
	private final transient String shortName;

    public int getPriceInstruction()
    {
        return m_priceInsctruction;
    }

	/**
	 * Returns the short name, which will be identical to {@link #toString()}
	 * if no short name was given.
	 */
	public String getShortName()	{ return shortName; }

	/**
	 * Used when an instance is created for deserialization; id -1 is replaced in readResolve.
	 */
	private ModifyPriceType()
	{
		this(-1, null, null, NO_INSTRUCTION);
	}

	private ModifyPriceType(int id, String name, String shortName, int priceInstruction)
	{
		m_id = id;
	    m_priceInsctruction = priceInstruction;
		displayName = (name == null) ? null :
                Language.get(name);
		// When no short name is given, the short name is the already localized display name. For
		// example, CLOSE's short name equals its toString, while MID_RELATIVE localizes the
		// separate key "Mid".
		this.shortName = (shortName == null)?displayName:Language.get(shortName);
	}

	@Override
	public String toString()	{		return displayName;	}
	@Override
	public Object readResolve() { return fromId(m_id); }

	private static ModifyPriceType fromId(int id)
	{
        // The ids are checked in the order 5, 4, 3, 2, 1, 9, 8, 7, 6; ids are unique, so the order
        // does not change the result.
        ModifyPriceType type = BID.m_id == id
            ? BID

            : ASK.m_id == id
                ? ASK

                : MID_RELATIVE.m_id == id
                    ? MID_RELATIVE

                    : LAST.m_id == id
                        ? LAST

                        : CLOSE.m_id == id
                            ? CLOSE
                            : (UP.m_id == id
                            ? UP
                            : (DOWN.m_id == id
                            ? DOWN
                            : ((MORE_AGGRESSIVE.m_id == id
                            ? MORE_AGGRESSIVE
                            : (LESS_AGGRESSIVE.m_id == id
                            ? LESS_AGGRESSIVE
                            : null)))));
        // An unrecognized id, such as -1 from the deserialization constructor, is logged and
        // resolved to LAST.
        if (type == null)
        {
            Utils.logError("unrecognized modify price action type id [" + id + "]");
            return LAST;
        }
        return type;
	}
}
