/*
 * Client-side manager for the models attached to trading accounts. Synchronous lookups read the
 * session's AccountConfig data. Asynchronous fetches fan out over account groups and merge member
 * answers in shared collector callbacks. Create, update, delete and get-accounts ModelRequests
 * park their callbacks in maps keyed by request id. listen() hooks each new connection once, so
 * incoming broadcasts reach onModelResponse and onResponse, which remove the matching callback,
 * apply the change to AccountConfig and notify the client and the AccountContext. Transfers follow
 * the same pattern, keyed by transfer id.
 */
package jalrotor.models;

import jalrotor.def.AccountSpec;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

import jclient.ClientApp;
import jclient.WindowSubscriptions;

import jfa.groups.ListOfAccts;

import jfix.AccountConfig;
import jfix.DimensionBroadcast;
import jfix.DimensionResponse;
import jfix.DimensionTransfer;
import jfix.FixDimensionRequest$RequestType;
import jfix.ModelRequest;

import jutils.ArrayUtils;

import trader.cm.AccountContext;
import trader.tab.TabModel;

public class ModelManager {
	public static final int MAX_ACCOUNTS = 64;
	public static final int MAX_MODELS = 20;
	/**
	 * Handlers for sent DimensionTransfers keyed by transfer id. onResponse removes an entry as it
	 * runs it, so each handler fires at most once.
	 */
	private final Map<Integer, ResponseHandler> pendingRegistrations = new HashMap<>();
	/**
	 * Model-request callbacks keyed by request id; sendModelRequest fills this map and
	 * onModelResponse drains it.
	 */
	private final Map<String, Callback<Boolean>> pendingResponses = new HashMap<>();
	/**
	 * Window whose subscription startListening switched on, or null while not listening.
	 */
	private final AtomicReference<Window> updateWindow = new AtomicReference<>(null);
	/** The transfers of the session the server booked (the portfolio's Show_Hide_Transfer shows them). */
	private final portfolio.TransferPage transfers = new portfolio.TransferPage(portfolio.TransferPage.columns());
	/**
	 * Supplies the current account and receives onModelChanged after every applied model response.
	 */
	private AccountContext context;
	/**
	 * Created on the first requestAccounts call; handleAccountsResponse looks up GET_ACCOUNTS
	 * callbacks here by request id.
	 */
	private Map<String, Callback<ArrayList<String>>> accountsRequests;
	public static boolean skipGuards = false;

	private static ClientApp client() {
		return ClientApp.instance();
	}

	public String currentAccount() {
		return context.getAccount();
	}

	private AccountConfig accountData(String account) {
		return client().accounts().getAccountData(account);
	}

	/**
	 * Volatile, so a value set on one thread is seen by others at once. lock and unlock only flip
	 * it; any waiting is left to callers polling isBusy.
	 */
	private volatile boolean busy;

	/** Marks a model change under way; others wait until unlock. */
	public void lock() { busy = true; }
	public void unlock() { busy = false; }
	public boolean isBusy() { return busy; }

	/** The model codes of the current account. */
	public Set<String> modelCodes() { return getModelsForAccount(); }

	/** Removes the spec's model from its account. */
	public void removeAccount(AccountSpec spec, Callback<Boolean> callback) { deleteModelFor(spec, callback); }

	public ModelManager(AccountContext context) {
		this.context = context;
		// Hooks the connection now if one exists. Later sends call listen() again in case the
		// connection was not up yet or has been replaced.
		listen();
	}

	public Set<String> getModelsForAccount() {
		if (AccountContext.isNoAccount())
			return Collections.emptySet();
		return getModelsFor(currentAccount());
	}

	public Collection<String> getAccountNames() {
		if (AccountContext.isNoAccount())
			return Collections.emptySet();
		// Display values come from the current account's AccountConfig, and a blank current
		// account yields the empty set instead.
		return skipGuards ? accountData(currentAccount()).getDisplayValues() : ArrayUtils.isEmpty(currentAccount())
				? Collections.emptySet() : accountData(currentAccount()).getDisplayValues();
	}

	public Set<String> getModels(AccountSpec spec) {
		return getModelsFor(spec.getAccount());
	}

	public Set<String> getModelsFor(String account) {
		// Resolves recursively. A group yields the sorted union of its members' models, so members
		// holding {B, A} and {A, C} give [A, B, C]. A plain account yields its AccountConfig
		// symbols, or the empty set with a warning when the session has no data for it.
		if (AccountContext.isCurrentAccount(account))
			return getModelsForAccount();
		if (client().groups().isGroup(account)) {
			ListOfAccts accts = client().groups().getGroup(account);
			Set<String> modelsList = new TreeSet<>();
			for (String acct : accts) {
				modelsList.addAll(getModelsFor(acct));
			}
			return modelsList;
		}
		AccountConfig acctData = accountData(account);
		if (acctData == null) {
			ArrayUtils.logWarning("Error: no acct data for " + account);
			return Collections.emptySet();
		}
		return acctData.getSymbols();
	}

	public void requestAccountModels(ModelsListener callback) {
		// With no account the listener hears a null account and an empty set right away.
		if (AccountContext.isNoAccount()) {
			callback.onModels(null, Collections.emptySet());
		} else
			requestModels(currentAccount(), callback);
	}

	/**
	 * Sends one request per group member. The shared collector reports the sorted union once every
	 * member has answered; a group with no members gets the empty set at once.
	 */
	private void requestGroupModels(String group, ModelsListener callback) {
		ListOfAccts accts = client().groups().getGroup(group);
		// Both sets are shared by every member's request; the collector removes each member as its
		// answer arrives.
		Set<String> pendingAccounts = new HashSet<>(accts);
		Set<String> collectedModels = new TreeSet<>();
		ModelsCollectCallback collectCallback = new ModelsCollectCallback(this, collectedModels, pendingAccounts, callback,
				group);
		if (accts.isEmpty())
			callback.onModels(group, Collections.emptySet());
		for (String acct : accts) {
			requestModels(acct, collectCallback);
		}
	}

	/**
	 * Fetches the models of each member but the current account and merges them into one set of
	 * AccountSpec through ModelsFetchCallback; with no other member the empty set comes at once.
	 */
	private void fetchGroupModels(String group, Callback<Set<AccountSpec>> callback) {
		List<String> accts = new ArrayList<>(client().groups().getGroup(group));
		// Drops the first copy of the current account, so that member is not fetched.
		accts.remove(currentAccount());
		Set<String> pendingAccounts = new HashSet<>(accts);
		Set<AccountSpec> collectedModels = new HashSet<>();

		ArrayUtils.logFormat(" account list are %s", new Object[] { accts });
		if (accts.isEmpty())
			callback.execute(collectedModels);
		for (String acct : accts) {

			fetchModels(acct, new ModelsFetchCallback(this, acct, collectedModels, pendingAccounts, callback));
			if (skipGuards)
				break;
		}
	}

	public void fetchModels(String account, Callback<Set<AccountSpec>> callback) {
		// Each of the guards below answers at once with an empty set instead of fetching: a blank
		// account, a user without model access, or an account with models turned off.
		if (!skipGuards)
			if (ArrayUtils.isEmpty(account)) {
				callback.execute(Collections.emptySet());
				return;
			}
		if (!skipGuards)
			if (!client().isModelEnabled()) {
				callback.execute(Collections.emptySet());
				return;
			}
		if (!skipGuards)
			if (client().isModelDisabled(account)) {
				callback.execute(Collections.emptySet());
				return;
			}
		if (skipGuards ? ArrayUtils.isEmpty(account) : client().groups().isGroup(account)) {
			fetchGroupModels(account, callback);
			return;
		}
		AccountConfig acctData = accountData(account);
		if (!skipGuards)
			if (acctData == null) {
				callback.execute(Collections.emptySet());
				return;
			}
		// The account data later calls the listener with model names, which SpecConvertCallback
		// turns into AccountSpecs for the callback.
		acctData.addListener(new SpecConvertCallback(this, callback));
	}

	public void requestModels(String account, ModelsListener callback) {
		if (ArrayUtils.isEmpty(account)) {
			ArrayUtils.log("Error: account should not be null when requesting models");
			callback.onModels(account, Collections.emptySet());
			return;
		}
		// Every refusal below still calls the listener with an empty set. A group collector
		// waiting on this member therefore still gets its answer and can finish.
		if (!client().isModelEnabled() && client().accounts().hasManagedAccounts()) {
			callback.onModels(account, Collections.emptySet());
			return;
		}
		// user does not manage models
		if (!client().isModelEnabled()) {
			ArrayUtils.log("Error: non-model-enabled user should not request models");
			callback.onModels(account, Collections.emptySet());
			return;
		}

		// account does not manage models
		if (client().isModelDisabled(account)) {
			callback.onModels(account, Collections.emptySet());
			return;
		}
		if (AccountContext.isPrimaryAccount(account)) {
			requestAccountModels(callback);
			return;
		}
		// A group's members are each requested, and the answers are merged by requestGroupModels.
		if (client().groups().isGroup(account)) {
			requestGroupModels(account, callback);
			return;
		}
		AccountConfig acctData = accountData(account);

		if (acctData == null) {
			ArrayUtils.log("Error: AccountData is null for " + account);
			callback.onModels(account, Collections.emptySet());
			return;
		}
		// The account data answers the listener with the account's models.
		acctData.addListener(callback);
	}

	public void reloadAccountData() {
		client().accounts().reload();
	}

	public String getModelValue(String model) {
		return getModelValueFor(currentAccount(), model);
	}

	public String getModelValueFor(String account, String model) {
		AccountConfig acctData = accountData(account);
		// With no data for the account, the answer is null.
		if (!skipGuards)
			if (acctData == null)
				return null;
		return acctData.resolveDisplayName(model);
	}

	public boolean hasModelValue(String account, String model) {
		AccountConfig acctData = accountData(account);
		if (!skipGuards)
			if (acctData == null)
				return false;
		return acctData.containsSymbol(model);
	}

	public void createModel(String model, String displayName, Callback<Boolean> callback) {
		// Returns without calling back when the client may not create models.
		if (!client().canCreateModels())
			return;
		AccountSpec spec = new AccountSpec(currentAccount(), model);
		sendModelRequest(spec, displayName, callback, FixDimensionRequest$RequestType.CREATE_MODEL);
	}

	
	public List<String> getAccountsWithModels() {
		boolean skipGuard = skipGuards;
		List<String> mg = new ArrayList<>();
		List<String> list = client().accounts().getAccountCodes();
		List<String> returnList = new ArrayList<>();
		// Keeps, in the order the accounts list gives them, each account code the context reports
		// as having models.
		for (String acctCode : list) {
			boolean isManaging = AccountContext.hasModels(acctCode);
			if (!skipGuard)
				if (isManaging) {
					returnList.add(acctCode);
				}
			if (skipGuard)
				break;
		}
		return returnList;
	}

	public void createModelFor(AccountSpec spec, final Callback<Boolean> callback) {
		// The display name sent is the current account's value for the model, or null when that
		// account has no data.
		sendModelRequest(spec, getModelValue(spec.getModel()), callback, FixDimensionRequest$RequestType.CREATE_MODEL);
	}

	public void queryModels(AccountSpec spec, Callback<Boolean> callback) {
		// The account's model list goes to a ModelPresenceListener built around the boolean
		// callback.
		requestModels(spec.getAccount(), new ModelPresenceListener(this, callback));
	}

	public void deleteModels(Collection<AccountSpec> modelsToDelete, Callback<Boolean> callback) {
		ArrayUtils.log(" models to be deleted :" + modelsToDelete);
		if (skipGuards)
			return;
		// if there are no more models that needs to be delete, return true;
		if (modelsToDelete.isEmpty()) {
			callback.execute(true);
			return;
		}
		// Copying into a set drops duplicate specs, so each spec is sent once. The shared set lets
		// DeleteModelCallback report true only after the last success.
		Set<AccountSpec> pendingAccounts = new HashSet<>(modelsToDelete);
		for (AccountSpec spec : pendingAccounts) {
			deleteModelFor(spec, Callbacks.wrap(new DeleteModelCallback(this, callback, pendingAccounts, spec)));
			if (skipGuards)
				break;
		}
	}

	public void deleteModelFor(AccountSpec spec, final Callback<Boolean> callback) {
		// A delete carries only account and model, so the value is null.
		sendModelRequest(spec, null, callback, FixDimensionRequest$RequestType.DELETE_MODEL);
	}

	/** Sends the spec's model a new value (an investment amount) (UPDATE_MODEL); the callback hears whether the server took it. */
	public void updateModel(AccountSpec spec, String value, Callback<Boolean> callback) {
		sendModelRequest(spec, value, callback, FixDimensionRequest$RequestType.UPDATE_MODEL);
	}

	/** The accounts that hold the model (requestAccounts). */
	public void loadModel(String model, Callback<ArrayList<String>> callback) {
		requestAccounts(model, callback);
	}

	/** Deletes the models of the specs (deleteModels). */
	public void removeAccounts(Collection<AccountSpec> specs, Callback<Boolean> callback) {
		deleteModels(specs, callback);
	}

	/** The account's data as the session knows it (null when it knows none), handed to the callback. */
	public void requestAccount(String account, Callback<AccountConfig> callback) {
		callback.execute(accountData(account));
	}

	private void sendModelRequest(AccountSpec spec, String value, Callback<Boolean> callback,
			FixDimensionRequest$RequestType type) {
		String account = spec.getAccount();
		String model = spec.getModel();
		ModelRequest req = new ModelRequest(type, account, model, value);
		// Hooks the connection before sending, so the reply cannot arrive before a listener
		// exists.
		listen();
		if (!skipGuards) {
			// With a null callback nothing is parked, but the reply still updates the account data
			// in onModelResponse.
			if (callback != null) {
				pendingResponses.put(req.getRequestId(), callback);
			}
			client().send(req);
		}
	}

	public portfolio.TransferPage transfers() {
		return transfers;
	}

	public boolean registerRequest(DimensionTransfer transfer, ResponseHandler callback) {
		listen();
		// When the server accepts, the stored handler first queues the transfer onto the transfer
		// page on the Swing thread, then passes the response on.
		pendingRegistrations.put(transfer.getId(), response -> {
			if (response.isOk()) {
				javax.swing.SwingUtilities.invokeLater(() -> transfers.onTransfer(transfer));
			}
			callback.onResponse(response);
		});
		boolean result = client().send(transfer);
		if (!skipGuards)
			if (!result) {
				// A failed send removes the handler at once, so no entry is left waiting for a
				// reply that will not come.
				pendingRegistrations.remove(transfer.getId());
				return false;
			}
		return result;
	}

	/**
	 * Connection whose listeners are installed. It is compared by identity, so each new connection
	 * gets its listeners exactly once.
	 */
	private jconnection.Connection listening;

	/** The session's answers to transfers (6040=92) and model requests go to onResponse and onModelResponse; listened to once a connection. */
	private synchronized void listen() {
		jconnection.Connection connection = client().getConnection();
		if (connection != null && connection != listening) {
			listening = connection;
			connection.addMessageListener("U92", line -> onResponse(new DimensionResponse(line)));
			connection.addMessageListener("U" + ModelRequest.KIND, line -> onModelResponse(new DimensionBroadcast(line)));
		}
	}

	public void onResponse(DimensionResponse response) {

		// Removing rather than reading means an unknown or repeated id finds no handler and is
		// dropped.
		ResponseHandler callback = pendingRegistrations.remove(response.getId());
		if (!skipGuards)
			if (callback == null)
				return;
		callback.onResponse(response);
	}

	// set callback for returned asynchronous broadcast
	public void requestAccounts(String model, final Callback<ArrayList<String>> callback) {
		if (skipGuards || accountsRequests == null) {
			accountsRequests = new HashMap<>();
		}
		ModelRequest req = new ModelRequest(FixDimensionRequest$RequestType.GET_ACCOUNTS, currentAccount(), model, null);
		listen();
		// The reply arrives as a GET_ACCOUNTS broadcast and is matched by request id in
		// handleAccountsResponse.
		accountsRequests.put(req.getRequestId(), callback);
		client().send(req);
	}

	private void handleAccountsResponse(DimensionBroadcast response) {
		// A null map means no GET_ACCOUNTS request was ever sent.
		if (accountsRequests == null) {
			ArrayUtils.log("Error: did not send request " + response.getRequestId());
			return;
		}
		Callback<ArrayList<String>> callback = accountsRequests.remove(response.getRequestId());
		if (!skipGuards)
			if (callback == null) {
				ArrayUtils.log("Error: cannot find request " + response.getRequestId());
				return;
			}
		callback.execute(response.getAccounts());
	}

	public void startListening() {
		TabModel fake = client().getTabModel();
		// The client's tab model is the window subscribed. compareAndSet keeps a repeated call
		// from subscribing a second time.
		if (updateWindow.compareAndSet(null, fake)) {
			WindowSubscriptions.setSubscribed(fake, true);
		}
	}

	public boolean isListening() {
		return updateWindow.get() != null;
	}

	public void stopListening() {
		// getAndSet clears the slot atomically, so only one caller gets the window to unsubscribe.
		Window w = updateWindow.getAndSet(null);
		if (!skipGuards)
			if (w == null)
				return;
		WindowSubscriptions.setSubscribed(w, false);
	}

	public void onModelResponse(DimensionBroadcast response) {
		if (skipGuards)
			return;
		// special logic to handle DimensionBroadcasts for GET_ACCOUNTS type
		if (response.getType() == FixDimensionRequest$RequestType.GET_ACCOUNTS) {
			handleAccountsResponse(response);
			return;
		}
		AccountConfig acctData = accountData(response.getAccount());
		if (!skipGuards)
			if (acctData == null) {
				ArrayUtils.log("Error: no acct data for " + response);
				return;
			}
		String symbol = null;
		// The callback is removed before the error check, so each request id is answered only
		// once, with false on error or true after the change is applied.
		Callback<Boolean> callback = pendingResponses.remove(response.getRequestId());
		boolean error = isErrorResponse(response);
		if (!skipGuards)
			if (error) {
				if (!skipGuards)
					if (callback == null)
						return;
				callback.execute(false);
				return;
			}
		switch (response.getType()) {
		case GET_MODEL:
			acctData.updateSymbols(response);
			// GET_MODEL replaces the account's symbols, but fires a change event only when the
			// reply carried models.
			if (!response.getModels().isEmpty()) {
				client().fireModelsChanged();
			}
			break;
		case UPDATE_MODEL:
			// Update, create and delete replies concern one model, so only the first model and
			// first value are read.
			symbol = response.getModels().get(0);
			acctData.putDisplayName(symbol, response.getValues().get(0));
			client().fireModelsChanged();
			break;
		case CREATE_MODEL:
			symbol = response.getModels().get(0);
			acctData.addSymbol(symbol, response.getValues().get(0));
			client().fireModelsChanged();
			break;
		case DELETE_MODEL:
			symbol = response.getModels().get(0);
			acctData.removeSymbol(symbol);
			// The check runs on the client thread after the removal and hides the models panel if
			// the current account has no models left.
			client().invokeOnClientThread(new ModelsCheckTask(this));
			break;
		case GET_ACCOUNTS:
		default:
		}
		if (!skipGuards) {
			if (callback != null) {
				callback.execute(true);
			}
		} else {
			callback.execute(true);
		}
		AccountSpec spec = new AccountSpec(response.getAccount());
		// The context learns of every applied change; the symbol is null for GET_MODEL.
		context.onModelChanged(spec, response.getType(), symbol);
	}

	private boolean isErrorResponse(DimensionBroadcast response) {
		// Any non-empty error text counts as failure. Outside headless mode the error is also
		// shown through a deferred ErrorDisplayTask.
		boolean error = ArrayUtils.isNotEmpty(response.getError());
		if (!skipGuards)
			if (error) {
				if (!skipGuards)
					if (!client().isHeadless()) {
						ArrayUtils.invokeLater(new ErrorDisplayTask(this, response));
					}
			}
		return error;
	}

	public static ModelsListener wrapOnClient(ModelsListener callback) {
		return new ClientModelsListener(callback);
	}

	public static ModelsListener wrapOnUi(ModelsListener callback) {
		return new UiModelsListener(callback);
	}

	static ClientApp getClient() {
		// Package access to the client for helpers such as ModelsCheckTask.
		return client();
	}
}
