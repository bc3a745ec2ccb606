/*
 * Callbacks the connection code uses to reach its host: reporting socket data, state and connected
 * changes, showing messages, asking whether a retry attempt is allowed, and reading settings,
 * login session and text bundle.
 */
package obtator.jconnection;

import java.awt.Window;
import java.util.Map;

import obtator.ji18n.ProductTextFilter;
import obtator.jclient.login.LoginSession;

public interface ConnectionContext {
   void setSocketData(DisconnectEvent event);

   void notifyStateChanged();

   void setConnected(boolean connected);

   String getMessage();

   boolean isReady();

   Window getParentWindow();

   void showMessage(String message);

   LoginSession getLoginManager();

   boolean canRetry(int attempt);

   boolean isRunning();

   Map<String, String> getSettings();

   ProductTextFilter getMessageBundle();
}
