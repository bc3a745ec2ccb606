/*
 * Drives the advisor allocation data of account rows through request chains that share one map of
 * pending replies keyed by request id. requestGroups sends a group request; its reply becomes a
 * GroupRequestResult, stored per account before the row refreshes. requestAccounts sends an
 * accounts request; its reply stores the group's accounts, then fetches their positions through a
 * timed cache, and the positions are stored per row before the row refreshes. Every allocation
 * reply must be fed to onResponse, since that is the only path from a reply to its waiting
 * callback.
 */
package jfa;

import ia.Position;
import ia.PositionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.AccountAdapter;
import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;
import jclient.AccountRow;
import jclient.ClientApp;
import jcolumn.ChameleonAllocationColumn;
import jcolumn.Column;
import jfa.groups.Group;
import jfix.AllocationRequest;
import jfix.ErrorMessage;
import jfix.FixMessage;
import jfix.PositionRequest;
import jfix.Request;
import jfix.StatusMessage;
import jutils.ArString;
import jutils.ArrayUtils;
import jutils.RequestCache;
import jutils.Requester;

/**
 * Advisor allocation for an account row: asks the allocation server for the groups and profiles
 * of the row's account, the accounts of a group, and their positions (cached a while); the replies
 * come back by request id (tag 6556).
 */
public class ChameleonFAController {
	/** How long a group's positions stay cached (and subscribed). */
	static final long POSITIONS_TIMEOUT = 60000;

	/**
	 * Callbacks waiting for a reply, keyed by request id. Entries are added by
	 * ChamRequestor.request before sending and removed by onResponse.
	 */
	private final Map<String, Callback<FixMessage>> m_pending = new ConcurrentHashMap<String, Callback<FixMessage>>();
	/**
	 * Both requesters hold this controller so they can register callbacks in m_pending.
	 */
	private final GroupRequestor m_groupRequester = new GroupRequestor(this);
	private final AccountRequestor m_accountRequester = new AccountRequestor(this);
	/**
	 * Positions are asked through PositionRequestSender and cached per PositionKey for
	 * POSITIONS_TIMEOUT milliseconds (one minute).
	 */
	private final PositionCache m_positions = new PositionCache(this, POSITIONS_TIMEOUT, new PositionRequestSender());
	/**
	 * Latest group result per account name; a new reply for the same account replaces the old one.
	 */
	private final Map<String, GroupRequestResult> m_groups = new ConcurrentHashMap<String, GroupRequestResult>();
	/**
	 * Accounts per group name, stored as the server's entries without splitting on commas.
	 */
	private final Map<String, String[]> m_groupAccounts = new ConcurrentHashMap<String, String[]>();
	/**
	 * Positions keyed by conid, stored per account name of the row.
	 */
	private final Map<String, Map<Integer, Position>> m_rowPositions = new ConcurrentHashMap<String, Map<Integer, Position>>();

	/** A reply of the allocation server: goes to the request waiting under its id. */
	public void onResponse(FixMessage response) {
		// remove rather than get means each callback runs at most once. A reply whose id has no
		// waiting callback is dropped.
		Callback<FixMessage> callback = m_pending.remove(String.valueOf(response.getString(6556)));
		if (callback != null)
			callback.execute(response);
	}

	/** Asks for the groups and profiles of the row's account; the row refreshes when they come. */
	public void requestGroups(AccountRow row) {
		// Keyed by the row's account name, the same name under which getGroups later finds the
		// result.
		m_groupRequester.request(row.getAccount().getName(), new GroupsReceiver(this, new WeakReference<AccountRow>(row)));
	}

	/** Asks for the accounts of the user's group, then for their positions. */
	public void requestAccounts(AccountRow row, String userName, String group) {
		// The key list is [userName, group], in the order AccountRequestor reads it by index. The
		// receiver holds the row strongly, unlike the weak reference of requestGroups.
		m_accountRequester.request(Arrays.asList(userName, group), new AccountsReceiver(this, row, group));
	}

	public GroupRequestResult getGroups(String account) { return m_groups.get(account); }
	public String[] getGroupAccounts(String group) { return m_groupAccounts.get(group); }
	/**
	 * Looked up by the row's account name, so two rows with the same account name share one entry.
	 */
	public Map<Integer, Position> getPositions(AccountRow row) { return m_rowPositions.get(row.getAccount().getName()); }

	/**
	 * Static accessors let the nested requester classes reach the pending map and the client app
	 * instance.
	 */
	static Map<String, Callback<FixMessage>> getPendingRequests(ChameleonFAController c) { return c.m_pending; }
	static ClientApp getClient() { return ClientApp.getInstance(); }

	static void onGroupsReceived(ChameleonFAController c, Object allocation, String account, GroupRequestResult result) {
		// Replaces any earlier result for the account; the row refresh is done by the caller,
		// GroupsReceiver.
		c.m_groups.put(account, result);
	}

	static void onAccountsReceived(ChameleonFAController c, AccountRow row, String group, String[] accounts) {
		c.m_groupAccounts.put(group, accounts);
		// The key is built from the group and its accounts. Since keys compare only the joined
		// accounts, two groups listing the same accounts share one cache entry and one
		// subscription.
		c.m_positions.get(new PositionKey(group, accounts), new PositionsReceiver(c, row)::execute);
	}

	/** The positions of the row's group (null after an error): kept for the row, which refreshes. */
	static void onPositionsReceived(ChameleonFAController c, AccountRow row, Map<Integer, Position> positions) {
		if (positions == null)
			c.m_rowPositions.remove(row.getAccount().getName());
		else
			c.m_rowPositions.put(row.getAccount().getName(), positions);
		// The refresh runs in both cases, so after an error the row redraws without positions.
		row.refresh();
	}

	/**
	 * The account entries of one accounts reply, parsed once in the constructor.
	 */
	public static class AccountRequestResult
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

			// Sizing the array exactly makes toArray fill and return this same array.
			String requestedAccounts[] = new String[accounts.size()];
			return accounts.toArray(requestedAccounts);
		}

		/**
		 * With no accounts field, an empty array is stored, so getAccounts never sees null in that
		 * case.
		 */
		public AccountRequestResult(FixMessage response)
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
		static String[] accountsOf(AccountRequestResult result)
		{
			return result.m_accounts;
		}
	}

	/**
	 * Shared send path for the group and account requests. A subclass builds the request from a
	 * key and turns the reply into a typed result, while this class registers the callback and
	 * sends.
	 */
	abstract static class ChamRequestor<K, R>
	    implements Requester<K, R>
	{
	    final ChameleonFAController controller;

	    abstract R buildResult(FixMessage response);

	    abstract AllocationRequest buildRequest(K key);

	    @Override
	    public void request(K key, Callback<R> callback)
	    {
	        // The request is built before anything is registered, so a key that buildRequest
	        // rejects leaves no entry in m_pending.
	        AllocationRequest request = buildRequest(key);
	        if(!FAController.skipChecks)
	        {
	            // A null request means buildRequest already logged the problem; nothing is sent.
	            if(request == null)
	            {
	                return;
	            }
	            // The callback is registered under the request id before sending, so a reply that
	            // arrives at once still finds its handler.
	            ChameleonFAController.getPendingRequests(controller).put(request.getRequestId(), new ResultForwarder(this, callback));
	        }
	        ChameleonFAController.getClient().send(request);
	    }

	    ChamRequestor(ChameleonFAController controller)
	    {
	        super();
	        this.controller = controller;
	    }

	    /**
	     * Stored in m_pending in place of the caller's callback, so the reply is converted by the
	     * same requester that sent it.
	     */
	    static class ResultForwarder
	        implements Callback<FixMessage>
	    {
	        final Callback callback;
	        final ChamRequestor requestor;

	        /**
	         * Turns the raw FIX reply into the typed result before handing it to the caller's callback.
	         */
	        @Override
	        public void execute(FixMessage response)
	        {
	            callback.execute(requestor.buildResult(response));
	        }

	        ResultForwarder(ChamRequestor requestor, Callback callback)
	        {
	            super();
	            this.requestor = requestor;
	            this.callback = callback;
	        }
	    }
	}

	/**
	 * The groups, their method names, the public group names and the profile names parsed from one
	 * group reply.
	 */
	public static class GroupRequestResult
	{
		/**
		 * Group per name; a name that repeats in the reply keeps only its last Group.
		 */
		private Map<String, Group> m_groups;
		private ArrayList<String> m_publicGroupNames;
		private ArrayList<String> m_profileNames;

		public ArrayList<String> getPublicGroupNames()
		{
			return m_publicGroupNames;
		}

		public ArrayList<String> getProfileNames()
		{
			return m_profileNames;
		}

		public GroupRequestResult(FixMessage response)
		{
			// Insertion-ordered map, so groups keep the order they arrived in, with All first when it
			// is added.
			m_groups = new LinkedHashMap<String, Group>();
			m_publicGroupNames = new ArrayList<String>();
			m_profileNames = new ArrayList<String>();
			// Tags 6160 and 6159 are parallel lists: the group name at index i pairs with the
			// method at index i.
			ArString names = response.getStrings(6160);
			ArString methods = response.getStrings(6159);
			initGroups(names, methods);
			ArString advisorNames = response.getStrings(6161);
			ArrayList<String> profileNames = advisorNames;
			if(!FAController.skipChecks)
			{
				// The advisor names are copied into a new list, and a missing field gives an empty
				// list rather than null.
				profileNames = advisorNames != null ? new ArrayList<String>(advisorNames) : new ArrayList<String>();
			}
			m_profileNames = profileNames;
		}

		public boolean isGroupEnabled(String name)
		{
			// Lookup is by exact name, so a name differing only in case counts as unknown.
			Group group = m_groups.get(name);
			if(!FAController.skipChecks && group == null)
			{
				return false;
			}
			// Note that the result comes from isHidden, not from any enabled flag.
			return !group.isHidden();
		}

		public boolean isPublicGroup(String name)
		{
			// Both lookups scan their list, so their cost grows with the number of names.
			return m_publicGroupNames.contains(name);
		}

		public boolean isProfileGroup(String name)
		{
			return m_profileNames.contains(name);
		}

		/**
		 * Unknown groups and groups with an empty method fall back to AvailableEquity.
		 */
		public String getGroupDisplayName(String name)
		{
			Group group = m_groups.get(name);
			if(!FAController.skipChecks && group == null)
			{
				return "AvailableEquity";
			}
			String title = group.getMethod();
			if(FAController.skipChecks)
			{
				return title;
			}
			// An empty method counts as missing: the check and the fallback below give
			// AvailableEquity for it.
			if(ArrayUtils.isNotEmpty(title))
			{
				return group.getMethod();
			}
			return "AvailableEquity";
		}

		private void initGroups(ArString groups, ArString methods)
		{
			// the "All" group is always present, also when no groups were sent
			if(!FAController.skipChecks && (groups == null || !groups.contains("All")))
			{
				// For example, a reply with groups [G1] and no All stores All first, then G1,
				// giving public names [All, G1] when neither is hidden.
				String s = "All";
				String title = "AvailableEquity";
				Group allGroup = new Group(s, title);
				addGroup(allGroup);
			}
			int start = 0;
			if(FAController.skipChecks)
			{
				start = groups.size();
			}
			else
			{
				if(groups == null)
				{
					// Without a names field nothing more is added, so the result holds only the
					// All group.
					return;
				}
				// A size mismatch is only logged; groups without a method at their index get
				// AvailableEquity.
				if(methods != null && methods.size() != groups.size())
				{
					String s = "fa groups (";
					String s1 = ") and methods (";
					String s2 = ") do not match in size";
					ArrayUtils.logWarning(s + groups + s1 + methods + s2);
				}
			}
			// Worked case: groups [A,B,C] with methods [M1,M2] logs the size warning, then adds
			// A/M1, B/M2 and C/AvailableEquity.
			for(int index = start; index < groups.size(); index++)
			{
				String groupName = groups.get(index);
				String methodName = "AvailableEquity";
				if(methods != null && methods.size() > index)
				{
					methodName = methods.get(index);
				}
				Group fGroup = new Group(groupName, methodName);
				addGroup(fGroup);
			}
		}

		private void addGroup(Group group)
		{
			// Hidden groups are stored but left out of the public names list; a repeated name
			// overwrites the map entry and is listed again.
			if(!FAController.skipChecks)
			{
				if(!group.isHidden())
				{
					m_publicGroupNames.add(group.getName());
				}
				m_groups.put(group.getName(), group);
			}
		}
	}

	/**
	 * The cache key for a group's positions. It holds the group spec used to build the position
	 * request and the accounts joined into one string.
	 */
	static class PositionKey
	{
	    private final AccountSpec m_group;
	    private final String m_accounts;
    
	    PositionKey(String groupSpec, String accounts[])
	    {
	        m_group = new AccountSpec(groupSpec);
	        // Accounts are joined once here, so the key stays stable if the caller's array changes
	        // later.
	        m_accounts = ArrayUtils.join(accounts);
	    }
    
	    /**
	     * Equality and hash use only the joined accounts string, so keys with different group specs
	     * but the same accounts are treated as the same key.
	     */
	    @Override
	    public boolean equals(Object obj)
	    {
	        boolean isKey = obj instanceof PositionKey;
	        if(FAController.skipChecks)
	        {
	            return isKey;
	        }
	        if(!isKey)
	        {
	            return false;
	        }
	        return m_accounts.equals(((PositionKey)obj).m_accounts);
	    }
    
	    @Override
	    public int hashCode()
	    {
	        // Hashes the same joined string that equals compares, keeping equal keys in one
	        // bucket.
	        return m_accounts.hashCode();
	    }
    
	    @Override
	    public String toString()
	    {
	        return m_accounts;
	    }
    
	    /**
	     * Static accessors used by PositionRequestAdapter to build its request from the key.
	     */
	    static AccountSpec groupSpecOf(PositionKey key)
	    {
	        return key.m_group;
	    }
    
	    static String accountsOf(PositionKey key)
	    {
	        return key.m_accounts;
	    }
	}

	/**
	 * One live position subscription. It sends a PositionRequest when constructed, merges each
	 * batch of positions into one map, and reports that map after every batch. It reports null on
	 * an error for its request id.
	 */
	static class PositionRequestAdapter extends AccountAdapter
	    implements PositionListener
	{
	    private final Request m_request;
	    private final Callback<Map<Integer, Position>> m_resultHandler;
	    /**
	     * Accumulates across every batch for the life of the adapter; cancel does not clear it.
	     */
	    private final Map<Integer, Position> m_result = new HashMap<Integer, Position>();
	    /**
	     * Set once an account message arrives; after that, errors are ignored because positions are
	     * expected instead.
	     */
	    private boolean m_expectPositions;

	    @Override
	    public void onAccount(AccountSpec key)
	    {
	        // Any account message sets the flag, whichever account it names, and nothing clears it
	        // again.
	        m_expectPositions = true;
	    }

	    /**
	     * Status messages leave the result and the handler untouched.
	     */
	    @Override
	    public void onStatus(StatusMessage message)
	    {
	    }

	    /**
	     * Each batch is added into one shared map keyed by conid, so a later position for the same
	     * conid replaces the earlier one, and the handler gets the whole map each time.
	     */
	    @Override
	    public void onPositions(List<Position> list)
	    {
	        if(FAController.skipChecks)
	        {
	            return;
	        }
	        if(list != null)
	        {
	            Iterator<Position> iterator = list.iterator();
	            while(iterator.hasNext())
	            {
	                Position position = iterator.next();
	                if(position != null)
	                {
	                    m_result.put(position.getConid(), position);
	                }
	            }
	        }
	        // The same map instance is passed each time, so a receiver that keeps the reference
	        // sees later batches change it. A null or empty batch still calls the handler with the
	        // map as it stands.
	        m_resultHandler.execute(m_result);
	    }

	    @Override
	    public void onError(ErrorMessage message)
	    {
	        if(!FAController.skipChecks)
	        {
	            // Once an account message has arrived, errors no longer reach the handler.
	            if(m_expectPositions || m_request == null)
	            {
	                return;
	            }
	        }
	        // Only an error for this request's id reports a failure, passed to the handler as null.
	        if(ArrayUtils.areEqual(m_request.getId(), message.getRequestId()))
	        {
	            m_resultHandler.execute(null);
	        }
	    }

	    /**
	     * The constructor registers both listeners before sending, so no early reply or error is
	     * missed.
	     */
	    public PositionRequestAdapter(PositionKey key, Callback<Map<Integer, Position>> fHandler)
	    {
	        super();
	        // The request carries the key's group spec and its joined accounts string.
	        m_request = new PositionRequest(PositionKey.groupSpecOf(key), PositionKey.accountsOf(key));
	        m_resultHandler = fHandler;
	        ChameleonFAController.getClient().getPositionListeners().add(this);
	        ChameleonFAController.getClient().getErrorListeners().add(m_request.getId(), this);
	        ChameleonFAController.getClient().send(m_request);
	    }

	    /**
	     * Sends the same request again with subscribe turned off, after removing both listeners so
	     * later messages no longer reach this adapter.
	     */
	    void cancel()
	    {
	        // The same request object is resent with subscribe off, so the unsubscribe carries the
	        // original request id.
	        m_request.setSubscribe(false);
	        ChameleonFAController.getClient().getPositionListeners().remove(this);
	        ChameleonFAController.getClient().getErrorListeners().remove(m_request.getId(), this);
	        ChameleonFAController.getClient().send(m_request);
	    }

	}

	/**
	 * The requester the position cache uses. It creates one adapter per request and remembers it
	 * by key so that expiry can cancel it.
	 */
	static class PositionRequestSender
	    implements Requester<PositionKey, Map<Integer, Position>>
	{
	    /**
	     * A plain HashMap keyed by PositionKey, so keys with equal joined accounts share one slot.
	     */
	    private final Map<PositionKey, PositionRequestAdapter> m_requestMap = new HashMap<PositionKey, PositionRequestAdapter>();
    
	    @Override
	    public void request(PositionKey key, Callback<Map<Integer, Position>> fHandler)
	    {
	        // A new request for an equal key replaces the stored adapter without cancelling the old
	        // one.
	        m_requestMap.put(key, new PositionRequestAdapter(key, fHandler));
	    }
    
	    void cancelRequest(PositionKey key)
	    {
	        PositionRequestAdapter adapter = m_requestMap.get(key);
	        // Unknown keys are ignored; the adapter stays in the map after it is cancelled.
	        if(!FAController.skipChecks && adapter == null)
	        {
	            return;
	        }
	        adapter.cancel();
	    }
    
	    PositionRequestSender()
	    {
	        super();
	    }
	}

	/**
	 * Asks for the groups of one account name and turns the reply into a GroupRequestResult.
	 */
	static class GroupRequestor extends ChamRequestor<String, GroupRequestResult>
	{
	    final ChameleonFAController controller;
	    
	    GroupRequestor(ChameleonFAController controller)
	    {
	        super(controller);
	        this.controller = controller;
	    }
	    
	    @Override
	    ChameleonFAController.GroupRequestResult buildResult(FixMessage response)
	    {
	        return new ChameleonFAController.GroupRequestResult(response);
	    }
	    
	    @Override
	    AllocationRequest buildRequest(String account)
	    {
	        // The account doubles as the log message, so when checks are skipped the account itself is
	        // logged and no request is built.
	        String errMsg = account;
	        if(!FAController.skipChecks)
	        {
	            if(!ArrayUtils.isEmpty(errMsg))
	            {
	                // A non-empty account is sent as the request's only value.
	                return new AllocationRequest(account);
	            }
	            // An empty account is replaced by a fixed message before logging, and null is returned
	            // so no request goes out.
	            errMsg = "User Name is not provided for Chameleon Allocation Request";
	        }
	        ArrayUtils.logError(errMsg, true);
	        return null;
	    }
	}

	/**
	 * Asks for the accounts of a user's group and turns the reply into an AccountRequestResult.
	 */
	static class AccountRequestor extends ChamRequestor<List<String>, AccountRequestResult>
	{
	    final ChameleonFAController controller;
	    
	    AccountRequestor(ChameleonFAController controller)
	    {
	        super(controller);
	        this.controller = controller;
	    }
	    
	    @Override
	    ChameleonFAController.AccountRequestResult buildResult(FixMessage response)
	    {
	        return new ChameleonFAController.AccountRequestResult(response);
	    }
	    
	    @Override
	    AllocationRequest buildRequest(List<String> req)
	    {
	        // The list holds the user name at index 0 and a second value at index 1; a list shorter
	        // than two fails when the request is built.
	        String userName = req.get(0);
	        if(!FAController.skipChecks)
	        {
	            if(!ArrayUtils.isEmpty(userName))
	            {
	                // Sends the user name and the group as the request's two values.
	                return new AllocationRequest(req.get(0), req.get(1));
	            }
	            userName = "User Name is not provided for Chameleon Allocation Request";
	        }
	        // Without a request, the user name or the fixed message is logged and null is returned.
	        ArrayUtils.logError(userName, true);
	        return null;
	    }
	}

	/**
	 * A RequestCache whose expiry also ends the position subscription behind the expired key.
	 */
	static class PositionCache extends RequestCache<PositionKey, Map<Integer, Position>>
	{
	    final ChameleonFAController controller;
	    
	    /**
	     * The sender is typed loosely here; onExpired casts it back, which holds because the
	     * controller always passes a PositionRequestSender.
	     */
	    PositionCache(ChameleonFAController controller, long timeout, Requester sender)
	    {
	        super(timeout, sender);
	        this.controller = controller;
	    }
	    
	    /**
	     * When a cached entry expires, the live position request for that key is cancelled too, so the
	     * subscription does not outlive the entry.
	     */
	    @Override
	    protected void onExpired(ChameleonFAController.PositionKey key)
	    {
	        // The base expiry runs first, then the cancel resends the request with subscribe off.
	        super.onExpired(key);
	        ((ChameleonFAController.PositionRequestSender)getRequester()).cancelRequest(key);
	    }
	}

	/**
	 * Callback for a group reply: it stores the result under the row's account name and refreshes
	 * the row.
	 */
	static class GroupsReceiver
	    implements Callback<GroupRequestResult>
	{
	    /**
	     * The row is held weakly; once it is collected the result is dropped and nothing is refreshed.
	     */
	    final WeakReference rowRef;
	    final ChameleonFAController controller;
	    
	    @Override
	    public void execute(ChameleonFAController.GroupRequestResult result)
	    {
	        AccountRow row = (AccountRow)rowRef.get();
	        if(!FAController.skipChecks && row == null)
	        {
	            return;
	        }
	        // The result is applied only when the row has column 3057, which is cast to
	        // ChameleonAllocationColumn.
	        Column c = row.getColumnModel().getColumn(3057);
	        if(c != null)
	        {
	            // The row's account name is read at reply time, not at request time.
	            ChameleonFAController.onGroupsReceived(controller, ((ChameleonAllocationColumn)c).getAllocation(), row.getAccount().getName(), result);
	            row.refresh();
	        }
	    }
	    
	    GroupsReceiver(ChameleonFAController controller, WeakReference rowReference)
	    {
	        super();
	        this.controller = controller;
	        rowRef = rowReference;
	    }
	}

	/**
	 * Callback for an accounts reply that holds its row and group strongly until the reply
	 * arrives.
	 */
	static class AccountsReceiver
	    implements Callback<AccountRequestResult>
	{
	    final AccountRow row;
	    final String group;
	    final ChameleonFAController controller;

	    /**
	     * Keeps the row and group name so the accounts reply can be routed back to that row and group.
	     */
	    AccountsReceiver(ChameleonFAController controller, AccountRow accountRow, String groupName)
	    {
	        super();
	        this.controller = controller;
	        row = accountRow;
	        group = groupName;
	    }

	    @Override
	    public void execute(ChameleonFAController.AccountRequestResult result)
	    {
	        // Hands on the entries as sent, so m_groupAccounts and the position key get
	        // {"A,B","C"} as two entries, not the three that getAccounts would give.
	        ChameleonFAController.onAccountsReceived(controller, row, group, ChameleonFAController.AccountRequestResult.accountsOf(result));
	    }
	}

	/**
	 * Callback for the position cache that stores each map it gets under its row.
	 */
	static class PositionsReceiver
	    implements Callback<Map<Integer, Position>>
	{
	    final AccountRow row;
	    final ChameleonFAController controller;

	    /**
	     * Passes the positions map straight to the controller for this row; the map may be null after
	     * a request error.
	     */
	    @Override
	    public void execute(Map<Integer, Position> result)
	    {
	        ChameleonFAController.onPositionsReceived(controller, row, result);
	    }

	    PositionsReceiver(ChameleonFAController controller, AccountRow accountRow)
	    {
	        super();
	        this.controller = controller;
	        row = accountRow;
	    }
	}
}
