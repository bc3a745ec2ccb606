/*
 * Gives access to the current account, account-type flags, available user currencies and a set of
 * analytics settings, each setting exposed as an overloaded pair whose no-argument form returns it
 * and whose one-argument void form takes a new value.
 */
package calvarel;

import jalvatra.api.AccountITF;

public interface JConQueryToolAdapterIf {
	
	public AccountITF getCurrentAccount();
	public String analyticsSettingReport1(); 		public void analyticsSettingReport1(final String main);  
	public String analyticsSettingReport2(); 		public void analyticsSettingReport2(final String main2);  
	public String analyticsSettingReport3(); 		public void analyticsSettingReport3(final String main3);  
	public String analyticsSettingReport4(); 		public void analyticsSettingReport4(final String main4);  
	
	public int analyticsSettingActualReport(); 	public void analyticsSettingActualReport(final int reportId);
	
	public boolean analyticsSettingDownloadGlobalRisk();   	public void analyticsSettingDownloadGlobalRisk(final boolean downloadGR);
	
	public boolean analyticsSettingHedgeColumn();  			public void analyticsSettingHedgeColumn (final boolean showHC);
	
	public int	clonedRealPf() ; public void	clonedRealPf(final int clonedTypeIndex) ;
	
	/**
	 * MODE_A to MODE_F run from 0 to 5; MODE_A and MODE_B share their values with the IaAdapterIf
	 * constants of the same names.
	 */
	public final static int MODE_A = 0;
	public final static int MODE_B = 1;
	public final static int MODE_C = 2;
	public final static int MODE_D = 3;
	public final static int MODE_E = 4;
	public final static int MODE_F = 5;
	
	public boolean isMultiClearedAccount();

	
	public boolean isIBIS();  

	public boolean isIBAffiliate();
	
	public String[] getAvailableUserCurrencies();
}
