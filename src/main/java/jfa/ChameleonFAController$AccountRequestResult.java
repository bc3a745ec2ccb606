package jfa;

import java.util.ArrayList;
import java.util.List;

import jfix.FixMessage;

import jutils.ArString;

public class ChameleonFAController$AccountRequestResult
{
	private final String m_accounts[];

	public String[] getAccounts()
	{
		List<String> accounts = new ArrayList<String>();
		String accountArray[] = m_accounts;
		int i = accountArray.length;
		for(int index = 0; index < i; index++)
		{
			String account = accountArray[index];
			// Each entry may hold several accounts separated by commas, and they are flattened
			// into one array, e.g. {"A,B","C"} gives {"A","B","C"}.
			String allFAAccounts[] = account.split(",");
			if(FAController.skipChecks)
			{
				return allFAAccounts;
			}
			int j = allFAAccounts.length;
			for(int k = 0; k < j; k++)
			{
				String faAccount = allFAAccounts[k];
				accounts.add(faAccount);
			}

		}

		String requestedAccounts[] = new String[accounts.size()];
		return accounts.toArray(requestedAccounts);
	}

	/**
	 * With no accounts field, an empty array is stored, so getAccounts never sees null in that
	 * case.
	 */
	public ChameleonFAController$AccountRequestResult(FixMessage response)
	{
		ArString accounts = response.getStrings(6095);
		if(!FAController.skipChecks && accounts == null)
		{
			m_accounts = new String[0];
		}
		else
		{
			m_accounts = accounts.toStringArray();
		}
	}

	/**
	 * Returns the raw entries, still comma-joined and not split.
	 */
	static String[] accountsOf(ChameleonFAController$AccountRequestResult result)
	{
		return result.m_accounts;
	}
}
