/*
 * Puts the token into the SSO prompt and runs the SSO action for that token only if the user
 * confirms.
 */
package pelbetec;

import feature.ssoserver.SsoAction;

import trader.common.tag.LabelKeys;

final class SsoLogoutRunnable implements Runnable {
   final String token;

   SsoLogoutRunnable(String token) {
      this.token = token;
   }

   @Override
   public void run() {
      if (feature.messages.Prompts.INSTANCE.confirm(LabelKeys.SSO_PROMPT.format(new String[]{this.token}))) {
         SsoAction.INSTANCE.execute(this.token);
      }

   }
}
