package jfa;

import ia.Position;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.models.Callback;
import jclient.AccountRow;
import jclient.ClientApp;
import jfix.FixMessage;

/**
 * Advisor allocation for an account row: asks the allocation server for the groups and profiles
 * of the row's account, the accounts of a group, and their positions (cached a while); the replies
 * come back by request id (tag 6556).
 */
public class ChameleonFAController {
	/** How long a group's positions stay cached (and subscribed). */
	static final long POSITIONS_TIMEOUT = 60000;

	private final Map<String, Callback<FixMessage>> m_pending = new ConcurrentHashMap<String, Callback<FixMessage>>();
	private final ChameleonFAControllerClosure m_groupRequester = new ChameleonFAControllerClosure(this);
	private final ChameleonFAControllerClosure2 m_accountRequester = new ChameleonFAControllerClosure2(this);
	private final ChameleonFAControllerClosure3 m_positions = new ChameleonFAControllerClosure3(this, POSITIONS_TIMEOUT, new ChameleonFAController$PositionRequestSender());
	private final Map<String, ChameleonFAController$GroupRequestResult> m_groups = new ConcurrentHashMap<String, ChameleonFAController$GroupRequestResult>();
	private final Map<String, String[]> m_groupAccounts = new ConcurrentHashMap<String, String[]>();
	private final Map<String, Map<Integer, Position>> m_rowPositions = new ConcurrentHashMap<String, Map<Integer, Position>>();

	/** A reply of the allocation server: goes to the request waiting under its id. */
	public void onResponse(FixMessage response) {
		Callback<FixMessage> callback = m_pending.remove(String.valueOf(response.getString(6556)));
		if (callback != null)
			callback.execute(response);
	}

	/** Asks for the groups and profiles of the row's account; the row refreshes when they come. */
	public void requestGroups(AccountRow row) {
		m_groupRequester.request(row.getAccount().getName(), new ChameleonFAControllerClosure4(this, new WeakReference<AccountRow>(row)));
	}

	/** Asks for the accounts of the user's group, then for their positions. */
	public void requestAccounts(AccountRow row, String userName, String group) {
		m_accountRequester.request(Arrays.asList(userName, group), new ChameleonFAControllerClosure5(this, row, group));
	}

	public ChameleonFAController$GroupRequestResult getGroups(String account) { return m_groups.get(account); }
	public String[] getGroupAccounts(String group) { return m_groupAccounts.get(group); }
	public Map<Integer, Position> getPositions(AccountRow row) { return m_rowPositions.get(row.getAccount().getName()); }

	static Map<String, Callback<FixMessage>> getPendingRequests(ChameleonFAController c) { return c.m_pending; }
	static ClientApp getClient() { return ClientApp.getInstance(); }

	static void onGroupsReceived(ChameleonFAController c, Object allocation, String account, ChameleonFAController$GroupRequestResult result) {
		c.m_groups.put(account, result);
	}

	static void onAccountsReceived(ChameleonFAController c, AccountRow row, String group, String[] accounts) {
		c.m_groupAccounts.put(group, accounts);
		c.m_positions.get(new ChameleonFAController$PositionKey(group, accounts), new ChameleonFAControllerClosure6(c, row)::execute);
	}

	/** The positions of the row's group (null after an error): kept for the row, which refreshes. */
	static void onPositionsReceived(ChameleonFAController c, AccountRow row, Map<Integer, Position> positions) {
		if (positions == null)
			c.m_rowPositions.remove(row.getAccount().getName());
		else
			c.m_rowPositions.put(row.getAccount().getName(), positions);
		row.refresh();
	}
}
