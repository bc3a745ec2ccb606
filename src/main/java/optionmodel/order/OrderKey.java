/*
 * Identifies an order context by user id, optional division and IR code. Each key takes a serial
 * number from a class-wide counter at construction and holds a watcher that refers back to it.
 * sameKeyAs compares only the text key, so serial, watcher and model do not affect it.
 */
package optionmodel.order;

import jclient.Watcher;

public class OrderKey
{
	public static final OrderKey EMPTY = new OrderKey(-1, null, null, null);

	public int getSerial()
	{
		return serial;
	}

	public int getUid()
	{
		return uid;
	}

	public String getDivision()
	{
		return division;
	}

	public String getIrCode()
	{
		return irCode;
	}

	private int serial;
	private final int uid;
	private final String division;
	private final String irCode;

	public Watcher getListener()
	{
		return listener;
	}

	public OptionModelSource getModel()
	{
		return model;
	}

	private final Watcher listener = new OrderKeyHolder(this);
	private final OptionModelSource model;

	public OrderKey(int uid, String division, String irCode, OptionModelSource model)
	{
		super();
		this.uid = uid;
		this.model = model;
		this.division = division;
		this.irCode = irCode;
		synchronized (OrderKey.class)
		{
			// Locking on the class keeps concurrent constructions from reading and bumping the
			// shared counter at the same time.
			serial = ++nextSerial;
		}
	}


	private static int nextSerial = 0;

	/**
	 * Null parts are left out: uid 7, division "A" and no IR code give u=7;div=A.
	 */
	public String toKey()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("u=");
		sb.append(uid);
		if (division != null)
		{
			sb.append(";div=");
			sb.append(division);
		}
		if (irCode != null)
		{
			sb.append(";ir=");
			sb.append(irCode);
		}
		String key = sb.toString();
		return key;
	}

	public boolean sameKeyAs(OrderKey c)
	{
		if (c == null)
		{
			return false;
		}
		if (c == this)
		{
			return true;
		}
		String k1 = this.toKey();
		String k2 = c.toKey();
		return k1.equals(k2);
	}
}
