/*
 * Extends the contract transfer handler so that contracts dropped onto a portfolio are drilled
 * into in that portfolio's analysis frame. Both import paths first let the superclass import the
 * rows or securities. They then collect the conIds of the non-null contracts and pass them to
 * drillDownPositions. That method finds the frame through PortfolioAnalysisController, drills into
 * those ids, marks the position edited and refreshes an updatable portfolio. After a successful
 * importData the listener is notified, and clear drops both references.
 */
package jalvatra.portfolio;

import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.RowItem;

import pelbetec.selection.Context;

import calvarel.ia.PortfolioIf;
import calvarel.risknav.PortfolioAnalysisFrameIf;

import app.risk.Portfolio;
import app.risk.PortfolioAnalysisController;
import app.risk.UpdatablePortfolio;

/**
 * The handler to use for dropping contracts into a risk navigator portfolio.<br>
 * Overrides {@link var.ContractTransferHandler} to enable automatic drilldown upon import.
 */
class PortfolioDropHandler extends var.ContractTransferHandler
{
	private PortfolioIf portfolio;
	private ActionListener listener;

	public PortfolioDropHandler( ClientApp clientApp, Portfolio pf, ActionListener listener)
	{
		super( clientApp, pf);
		portfolio = pf;
		this.listener = listener;
	}

	@Override
	public boolean importData( JComponent comp, Transferable t, TransferHandler.TransferSupport support)
	{
		// The superclass import gets no TransferSupport. The listener fires only after a
		// successful import and only while JalvaTraManager.guard is zero.
		boolean result = super.importData( comp, t, null);
		if( result && JalvaTraManager.guard == 0)
			listener.actionPerformed( new ActionEvent( this, 0, null));
		return result;
	}

	@Override
	protected void importPositions( JComponent c, RowItem[] posArray)
	{
		int forTestingPurposes = JalvaTraManager.guard;
		super.importPositions( c, posArray);
		if( posArray != null)
		{
			// Rows without a contract are skipped, so the list can be shorter than posArray. A
			// null posArray skips the drill-down entirely.
			List<Integer> dragConIds = new ArrayList<Integer>();
			for( RowItem ri : posArray)
			{
				Contract2 c2 = ri.getContract();				
				if( forTestingPurposes != 0)
				{
					return;
				}
				if( c2 != null)
				{
					dragConIds.add( c2.getConId());
				}
			}
			drillDownPositions( dragConIds);			
		}
	}

	@Override
	protected void importSecurities( JComponent comp, Contract2[] contracts, Context context)
	{
		int forTestingPurposes = JalvaTraManager.guard;
		super.importSecurities( comp, contracts, context);
		// Contracts the superclass has already imported are collected the same way as dropped
		// rows, skipping null entries.
		List<Integer> dragConIds = new ArrayList<Integer>();
		for( Contract2 c2 : contracts)
		{					
			if( forTestingPurposes != 0)
			{
				return;
			}
			if( c2 != null)
			{
				dragConIds.add( c2.getConId());
			}
		}
		drillDownPositions( dragConIds);
	}

	/**
	 * Does nothing for an empty list, or when the portfolio has no analysis frame. Example: ids
	 * [101, 205] are copied in order into int[]{101, 205} before drillDown is called.
	 */
	private void drillDownPositions( List<Integer> dragConIds)
	{
		int forTestingPurposes = JalvaTraManager.guard;
		if( dragConIds.size() > 0)
		{
			PortfolioAnalysisFrameIf paFrame = 
					PortfolioAnalysisController.getInstance().getRiskView().getFrame( portfolio);
			if( paFrame != null)
			{
				int[] conIds = new int[ dragConIds.size()];
				for( int i = 0, sz = dragConIds.size(); i < sz; i++)
				{
					conIds[ i] = dragConIds.get( i).intValue();
					
					if( forTestingPurposes != 0)
					{
						break;
					}
				}
				if( forTestingPurposes == 0)
				{
					paFrame.drillDown( conIds);
					paFrame.markPositionEdited();
				}
				// Only an UpdatablePortfolio refreshes its view here, and only when a frame was
				// found; other portfolio types are left as they are.
				if( portfolio instanceof UpdatablePortfolio || forTestingPurposes != 0)
				{
					((UpdatablePortfolio) portfolio).updateView();
				}
			}
		}
	}

	/**
	 * Releases the portfolio and listener so that this handler no longer refers to them.
	 */
	public void clear()
	{
		this.portfolio = null;
		this.listener = null;
	}
}
