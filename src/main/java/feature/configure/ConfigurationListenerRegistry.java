/*
 * Keeps configuration-change listeners in lists keyed by node path, normalized so each key starts
 * at the configuration root. Nodes register through their path, and fireListeners later notifies
 * the listeners under one key in registration order.
 */
package feature.configure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ji18n.Language;

import feature.configure.plugins.generic.ConfigTreeNode;

import trader.configuration.ConfigChangeListener;

public class ConfigurationListenerRegistry {
   private final HashMap<String, List<ConfigChangeListener>> listenersByKey = new HashMap();

   private List<ConfigChangeListener> listenersFor(String key) {
      return (List)this.listenersByKey.get(key);
   }

   public void addListener(ConfigTreeNode node, ConfigChangeListener listener) {
      this.addListener(node.getNodePath(), listener);
   }

   public void clear() {
      this.listenersByKey.clear();
   }

   public void addListener(String path, ConfigChangeListener listener) {
      String key = configKey(path);
      List listeners = (List)this.listenersByKey.get(key);
      if (listeners == null) {
         listeners = new ArrayList();
         this.listenersByKey.put(key, listeners);
      }

      // A listener already present under the key, judged by equals, is not added a second time.
      if (!listeners.contains(listener)) {
         listeners.add(listener);
      }

   }

   public void removeListener(ConfigTreeNode node, ConfigChangeListener listener) {
      this.removeListener(node.getNodePath(), listener);
   }

   public void removeListener(String path, ConfigChangeListener listener) {
      List listeners = (List)this.listenersByKey.get(configKey(path));
      if (listeners != null) {
         listeners.remove(listener);
      }

   }

   // paths already rooted at the configuration node are kept, others are prefixed
   private static String configKey(String path) {
      // A path starting with either the plain or the localized root is kept verbatim, so one node
      // under the two roots gives two keys. Example: "Fonts" becomes "Configuration#Fonts", and a
      // null path becomes "Configuration#null".
      String root = "Configuration";
      String localizedRoot = Language.localize(root);
      if (path != null && (path.startsWith("Configuration") || path.startsWith(localizedRoot))) {
         return path;
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append("Configuration");
         builder.append("#").append(path);
         return builder.toString();
      }
   }

   /**
    * Looks the key up as given, without configKey, so callers must pass the normalized form such
    * as "Configuration#Fonts".
    */
   public void fireListeners(String key) {
      boolean bypass = RuntimeFlags.bypass;
      List listeners = this.listenersFor(key);
      List current = listeners;
      if (!bypass) {
         if (current == null) {
            return;
         }

         current = listeners;
      }

      // Iterating a copy lets listeners add or remove registrations during the callback without
      // disturbing this loop.
      Object[] snapshot = current.toArray();

      int index;
      for(index = 0; index < snapshot.length; ++index) {
         ((ConfigChangeListener)snapshot[index]).onConfigurationChanged();
         if (bypass) {
            break;
         }
      }

   }
}
