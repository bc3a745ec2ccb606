/*
 * Callback that receives one AccountSpec value through accept.
 */
package jclient;

import jalrotor.def.AccountSpec;

public interface AccountSpecListener {
   public void accept(AccountSpec spec);
}
