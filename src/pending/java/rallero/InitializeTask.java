/*
 * Runnable that initializes the owner's eSignal feed, logging start and finish when verbose. A
 * feed error is shown in a dialog over the main frame, with its text looked up by language key,
 * and is logged as a warning. Any other exception is only logged as an error.
 */
package rallero;

import rallero.esignal.ESignalException;

import jclient.ClientApp;

import ji18n.Language;

import jutils.ArrayUtils;

class InitializeTask implements Runnable {
	final ESignalDatafeed owner;
	
	InitializeTask( ESignalDatafeed owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (ESignalDatafeed.isVerbose()) {
		    ArrayUtils.info( "eSignal datafeed: Initialization started");
		}
		try {
		    ESignalDatafeed.getFeed( owner).initialize();
		    if (ESignalDatafeed.isVerbose()) {
			    ArrayUtils.info( "eSignal initialization finished");
		    } 
		}
		catch (ESignalException ex) {
			// Errors that need a parameter format their key with the exception's parameter; the
			// others use the key's plain text.
			if (ex.getError().isParameterRequired()) {
				ArrayUtils.showMessage( ClientApp.getMainFrame(), Language.format( 
					"Esignal_initialization_failed", 
					Language.format( ex.getError().getLanguageKey(), ex.getParameter())));
			}
			else {    
				ArrayUtils.showMessage( ClientApp.getMainFrame(), Language.format( 
					"Esignal_initialization_failed", 
					Language.getText( ex.getError().getLanguageKey())));
			}
			
			ArrayUtils.warn( "eSignal initialization failed. Reason: " + ex.getMessage());
		}    
		catch (Exception ex) {
			ArrayUtils.error( "eSignal initialization failed. Reason: " 
			    + ex.getMessage(), ex);
		}
	}
}
