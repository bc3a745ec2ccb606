/*
 * Reads a model broadcast from its text and exposes its fields. Each comma-separated field becomes
 * a fresh list, and the models and values also serve as the symbols and display names of a
 * SymbolList.
 */
package jfix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The server's answer to a model request: 6556 the request id, 6712 what was asked, Account (1),
 * the models (6701) with their values (6702) and the accounts (6703), each a list separated by
 * commas, and Text (58) when it failed.
 */
public class DimensionBroadcast extends FixMessage implements SymbolList {

	public DimensionBroadcast(String text) {
		super(text);
	}

	private ArrayList<String> list(int tag) {
		String v = getString(tag);
		// Null or empty text gives an empty list. The limit -1 keeps trailing empties, so "a,b,"
		// gives [a, b, ""]. Each call builds a new list that callers may change.
		return v == null || v.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(v.split(",", -1)));
	}

	public String getRequestId() {
		return getString(SampleData.REQUEST_ID);
	}

	public FixDimensionRequest$RequestType getType() {
		// A missing or non-numeric 6712 reads as 0, which fromTag turns into GET_MODEL.
		return FixDimensionRequest$RequestType.fromTag(getInt(6712));
	}

	public String getAccount() {
		return getString(1);
	}

	public List<String> getModels() {
		return list(6701);
	}

	public List<String> getValues() {
		return list(6702);
	}

	public ArrayList<String> getAccounts() {
		return list(6703);
	}

	public String getError() {
		return getString(58);
	}

	@Override
	public List<String> getSymbols() {
		return getModels();
	}

	@Override
	public List<String> getDisplayNames() {
		return getValues();
	}
}
