/*
 * Submits an applied combo and routes the resulting contract to the window when the window listens
 * for contracts, otherwise to the user; if neither listens, the contract is dropped. Errors always
 * go to an error display on the window.
 */
package jalrorio.proxy;

import java.awt.Window;

import jalrorio.ComboBuilder;
import jclient.Contract2;
import jclient.ClientUser;
import jutils.ArrayUtils;
import trader.common.data.ContractListener;

/**
 * Applies a combo for a window and the party that asked: asks the server for the combo contract
 * and hands it to the window when the window takes contracts, else to the party when it does.
 */
// guess: no caller says how the window takes the combo; a window or user that is a ContractListener gets it
public class WindowComboTarget implements ComboTarget, ContractListener {
	private final Window m_window;
	private final ClientUser m_user;

	public WindowComboTarget(Window window, ClientUser user) {
		m_window = window;
		m_user = user;
	}

	@Override
	public void apply(ComboBuilder combo) {
		// This object is passed as the submit callback, so the outcome comes back through
		// onContract or onError below.
		combo.submit(false, false, this);
	}

	@Override
	public void onContract(Contract2 contract) {
		if (m_window instanceof ContractListener) {
			((ContractListener) m_window).onContract(contract);
		} else if (m_user instanceof ContractListener) {
			((ContractListener) m_user).onContract(contract);
		}
	}

	@Override
	public void onError(String message) {
		ArrayUtils.showError(m_window, message);
	}
}
