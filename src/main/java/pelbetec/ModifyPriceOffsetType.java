/*
 * A fixed set of two price-offset kinds, each with a numeric id and a localized display name. Only
 * the id is kept when an instance is serialized, because the name is transient. readResolve maps
 * the id back to the shared constant, so deserialized values are the same objects as TICKS or
 * AMOUNT.
 */
package pelbetec;

import ji18n.Language;

import jutils.Utils;

import jxmlable.DontObfuscate;
import jxmlable.IReadResolvable;

public class ModifyPriceOffsetType implements DontObfuscate, IReadResolvable
{
	public static final ModifyPriceOffsetType TICKS = new ModifyPriceOffsetType(1, "Ticks");

	public static final ModifyPriceOffsetType AMOUNT = new ModifyPriceOffsetType(2, "Amount");

	private final int m_id;
	private final transient String displayName;

	/**
	 * Used when an instance is created for deserialization; id -1 matches no constant until
	 * readResolve replaces it.
	 */
	private ModifyPriceOffsetType()
	{
		this(-1, null);
	}

	private ModifyPriceOffsetType(int id, String name)
	{
		m_id = id;
		displayName = (name == null) ? null :
                Language.get(name);
	}

	@Override
	public String toString()	{		return displayName;	}
	@Override
	public Object readResolve() { return fromId(m_id); }

	private static ModifyPriceOffsetType fromId(int id)
	{
		ModifyPriceOffsetType type = AMOUNT.m_id == id
            ? AMOUNT

                : TICKS.m_id == id
                    ? TICKS

                    : null;
		// Any unknown id, including the -1 of the no-argument constructor, is logged and mapped to
		// AMOUNT.
		if (type == null)
		{
			Utils.logError("unrecognized modify price action offset type id [" + id + "]");
			return AMOUNT;
		}
		return type;
	}
}
