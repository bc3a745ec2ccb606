/*
 * View bound to a RatioController: its enabled state, its top view and the accounts it shows.
 */
package feature.company.ratios;

import torlerel.Account;

import jclient.TopView;

public interface RatioView {
	
	public boolean isEnabled();

	public TopView getTopView();
	public void setModel(RatioController model);

	public boolean accepts(Account account);

}
