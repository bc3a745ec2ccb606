package feature.customspread;

import jclient.ClientUser;

/**
 * An action performed on a custom spread for a given user.
 */
public interface SpreadAction {
	public void accept(ClientUser user, CustomSpread spread);
}
