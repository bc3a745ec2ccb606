/*
 * Wraps account and group keys as list items for the configuration screens, keeping one shared
 * instance per key in two static caches, one for accounts and one for groups. The of methods fill
 * the caches. They pick an AliasChoice when the client's account config marks the key as a grouped
 * account. The list helpers build arrays from keys, aliases, codes, account lists or list models.
 * Display names are fetched lazily from the FA controller and kept until resetDisplayName or
 * clearCaches clears them. Equality and hashing go by key alone, while sorting goes by display
 * name.
 */
package feature.configure;

import jalrotor.position.AccountEntry;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.DefaultListModel;

import jclient.ClientApp;

import jfa.FAController;
import jfa.alias.AccountAlias;
import jfa.groups.ListOfAccts;

import jfix.AccountConfig;
import jfix.ConfigurationSource;

import jutils.ArrayUtils;

import trader.common.tag.LabelKeys;

public class AccountChoice implements Comparable, AccountEntry {
   /**
    * Separate maps let one key exist once as an account choice and once as a group choice.
    * ConcurrentHashMap rejects null keys, which is why of() handles a null key before touching
    * either map.
    */
   private static final Map<String, AccountChoice> cache = new ConcurrentHashMap();
   private static final Map<String, AccountChoice> groupCache = new ConcurrentHashMap();
   /**
    * Both All items carry a preset display name, so resolving their name never queries the
    * controller; allItemAlias differs only in how it describes itself.
    */
   public static final AccountChoice allItem = new AccountChoice("All", false, "All");
   public static final AccountChoice allItemAlias = new AllAccountChoice("All", false, "All");
   private final String key;
   private boolean isGroup;
   private String displayName;

   @Override
   public String getKey() {
      return this.key;
   }

   @Override
   public String getDisplayText() {
      return this.resolveName();
   }

   private static ClientApp getClient() {
      return ClientApp.instance();
   }

   public static AccountChoice of(String key) {
      return of(key, false);
   }

   public static AccountChoice of(String key, boolean group) {
      // A null key gets a fresh, uncached choice whose display name is the empty string.
      if (key == null) {
         return new AccountChoice(key, group, "");
      } else {
         // On a miss the new instance is stored under the requested key, even when it is an
         // AliasChoice whose own key comes from config.getName().
         Map choices = group ? groupCache : cache;
         AccountChoice choice = (AccountChoice)choices.get(key);
         if (choice == null) {
            AccountConfig config = getClient().getAccountConfig(key);
            // A null display name defers the name lookup to resolveName on first use.
            choice = config != null && config.isGroupedAccount() ? new AliasChoice(config, group, (String)null, (AllAccountChoice)null) : new AccountChoice(key, group, (String)null);
            choices.put(key, choice);
         }

         return choice;
      }
   }

   private AccountChoice(String key, boolean group, String displayName) {
      this.key = key;
      this.isGroup = group;
      this.displayName = displayName;
   }

   /**
    * Asks the controller for the group or account name once and keeps it; a null answer leaves the
    * field null, so the next call asks again.
    */
   private String resolveName() {
      if (this.displayName == null) {
         this.displayName = this.isGroup ? getClient().getFaController().getGroupName(this.key) : getClient().getFaController().getAccountName(this.key);
      }

      return this.displayName;
   }

   public void resetDisplayName() {
      this.displayName = null;
   }

   /**
    * Looks the key up as a group name whatever isGroup holds; getLabel returns the same text.
    */
   public String getTitle() {
      return getClient().getFaController().getGroupName(this.key);
   }

   public String getLabel() {
      return this.getTitle();
   }

   @Override
   public String toString() {
      return this.describe();
   }

   /**
    * allItem.equals(key) takes the String branch of equals, so a key matching "All" through
    * ArrayUtils.isEqual, or equal to the localized ALL text, describes as that text; otherwise a
    * key that ArrayUtils.isNotEmpty accepts shows its resolved name and any other key an empty
    * string.
    */
   public String describe() {
      if (allItem.equals(this.key)) {
         return LabelKeys.ALL.text();
      } else {
         return ArrayUtils.isNotEmpty(this.key) ? this.resolveName() : "";
      }
   }

   public String getTooltip() {
      return this.describe();
   }

   public String getHelpText() {
      return this.describe();
   }

   /**
    * A choice matches another choice with the same key and a String matching its key; the two All
    * items also match the localized ALL text. A choice with a null key equals only itself.
    */
   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other != null && this.key != null) {
         if (other instanceof AccountChoice) {
            return this.key.equals(((AccountChoice)other).getKey());
         } else if (!(other instanceof String)) {
            return false;
         } else if (ArrayUtils.isEqual(this.key, other)) {
            return true;
         } else {
            return this == allItem || this == allItemAlias ? LabelKeys.ALL.text().equals(other) : false;
         }
      } else {
         return false;
      }
   }

   /**
    * Matches equals among choices: the key's hash, or 0 (the empty string's hash) for a null key.
    */
   @Override
   public int hashCode() {
      String value = this.key;
      if (!RuntimeFlags.bypass) {
         if (value != null) {
            return this.key.hashCode();
         }

         value = "";
      }

      return value.hashCode();
   }

   /**
    * Orders case-insensitively by display name, comparing with toString() for anything that is not
    * a choice; sorting therefore triggers the lazy name lookups.
    */
   @Override
   public int compareTo(Object other) {
      int result = other instanceof AccountChoice ? 1 : 0;
      if (!RuntimeFlags.bypass) {
         result = result != 0 ? this.resolveName().compareToIgnoreCase(((AccountChoice)other).resolveName()) : this.resolveName().compareToIgnoreCase(other.toString());
      }

      return result;
   }

   public static AccountChoice[] ofList(List<String> keys) {
      return ofList(keys, false);
   }

   /**
    * Unlike the other array builders, this one sorts its result by display name, e.g. names "beta"
    * and "Alpha" come out as Alpha, beta.
    */
   public static AccountChoice[] ofList(List<String> keys, boolean group) {
      AccountChoice[] choices = new AccountChoice[keys.size()];
      int index = 0;

      String key;
      for(Iterator iterator = keys.iterator(); iterator.hasNext(); choices[index++] = of(key, group)) {
         key = (String)iterator.next();
      }

      Arrays.sort(choices);
      return choices;
   }

   public static AccountChoice[] fromAliases(List<AccountAlias> aliases) {
      boolean bypass = RuntimeFlags.bypass;
      AccountChoice[] choices = new AccountChoice[aliases.size()];
      int index = 0;

      // Each element is assigned in the loop's update clause, after the body's flag check; the
      // array keeps the input order and is not sorted.
      for(Iterator iterator = aliases.iterator(); iterator.hasNext(); choices[index++] = of(((AccountAlias)iterator.next()).getAccount())) {
         if (bypass) {
            break;
         }
      }

      return choices;
   }

   public static AccountChoice[] fromCodes(List<String> codes) {
      boolean bypass = RuntimeFlags.bypass;
      AccountChoice[] choices = new AccountChoice[codes.size()];
      int index = 0;

      // Each code is first turned into an account key by the controller's code mapper; the array
      // follows the input order.
      for(Iterator iterator = codes.iterator(); iterator.hasNext(); choices[index++] = of(ClientApp.instance().getFaController().getCodeMapper().toAccount((String)iterator.next()))) {
         if (bypass) {
            break;
         }
      }

      return choices;
   }

   public static AccountChoice[] ofAccounts(ListOfAccts accounts) {
      boolean bypass = RuntimeFlags.bypass;
      AccountChoice[] choices = new AccountChoice[accounts.size()];
      int index = 0;

      for(Iterator iterator = accounts.iterator(); iterator.hasNext(); choices[index++] = of((String)iterator.next())) {
         if (bypass) {
            break;
         }
      }

      return choices;
   }

   /**
    * Collects the keys in array order, the reverse direction of ofAccounts.
    */
   public static ListOfAccts toAccounts(AccountChoice[] choices) {
      boolean bypass = RuntimeFlags.bypass;
      ListOfAccts accounts = new ListOfAccts();
      int index = 0;

      while(index < choices.length) {
         if (bypass) {
            return accounts;
         }

         accounts.add(choices[index].getKey());
         ++index;
         if (bypass) {
            break;
         }
      }

      return accounts;
   }

   /**
    * Copies the model's elements in order; any element that is not a choice raises
    * ClassCastException.
    */
   public static AccountChoice[] ofModel(DefaultListModel model) {
      boolean bypass = RuntimeFlags.bypass;
      AccountChoice[] choices = new AccountChoice[model.size()];

      int index;
      for(index = 0; index < model.size(); ++index) {
         if (bypass) {
            return choices;
         }

         choices[index] = (AccountChoice)model.get(index);
         if (bypass) {
            break;
         }
      }

      return choices;
   }

   /**
    * A String is looked up through the controller's findAccount and yields null when no account
    * matches; a choice is returned as is; any other value, null included, yields null.
    */
   public static AccountChoice ofObject(Object value) {
      boolean bypass = RuntimeFlags.bypass;
      boolean matches = value instanceof String;
      if (!bypass) {
         if (matches) {
            String key = getClient().getFaController().findAccount((String)value);
            if (!bypass) {
               if (key == null) {
                  return null;
               }
            }

            return of(key);
         }

         if (bypass) {
            return (AccountChoice)value;
         }

         matches = value instanceof AccountChoice;
      }

      if (!matches) {
         return null;
      }

      return (AccountChoice)value;
   }

   public static AccountChoice resolve(String key) {
      boolean bypass = RuntimeFlags.bypass;
      ConfigurationSource source = getClient().getConfigurationSource();
      ConfigurationSource current = source;
      if (!bypass) {
         if (current == null) {
            return of(key);
         }

         current = source;
      }

      // resolveAlias serves only as a test: a null result keeps the key, while a non-null one
      // re-derives the key either by resolving the alias again, when the controller uses aliases,
      // or by findAccount.
      String resolved = current.resolveAlias(key);
      if (!bypass) {
         if (resolved != null) {
            FAController controller = getClient().getFaController();
            // If findAccount returns null, of(null) hands back an uncached choice with an empty
            // name.
            resolved = bypass ? controller.findAccount(key) : (controller.usesAliases() ? source.resolveAlias(key) : getClient().getFaController().findAccount(key));
         } else {
            resolved = key;
         }
      }

      return of(resolved);
   }

   /**
    * Returns a choice's key, and for any other object the string that ArrayUtils.asString makes of
    * it.
    */
   public static String keyOf(Object object) {
      Object value = object;
      if (!RuntimeFlags.bypass) {
         if (value instanceof AccountChoice) {
            return ((AccountChoice)object).getKey();
         }

         value = object;
      }

      return ArrayUtils.asString(value);
   }

   /**
    * Entries stay cached and shared; only their display names are cleared, so the next lookup
    * reads them from the controller again.
    */
   public static void clearCaches() {
      clearEntries(cache);
      clearEntries(groupCache);
   }

   private static void clearEntries(Map<String, AccountChoice> choices) {
      boolean bypass = RuntimeFlags.bypass;
      Iterator iterator = choices.values().iterator();

      while(iterator.hasNext()) {
         AccountChoice choice = (AccountChoice)iterator.next();
         choice.resetDisplayName();
         if (bypass) {
            break;
         }
      }

   }

   /**
    * Package-visible bridge to the private constructor for the subclasses; the marker argument is
    * ignored.
    */
   AccountChoice(String key, boolean group, String displayName, AllAccountChoice marker) {
      this(key, group, displayName);
   }

   /**
    * Gives subclasses access to the private client lookup.
    */
   static ClientApp getClientContext() {
      return getClient();
   }
}
