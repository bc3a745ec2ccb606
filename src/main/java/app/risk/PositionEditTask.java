/*
 * Position edit that, when applied, writes two weight values into the portfolio store for a chosen
 * position and then tells the analysis frame that a position was edited. The base class receives
 * the holder, the import record and the contract.
 */
package app.risk;

import calvarel.risknav.PortfolioAnalysisFrameIf;
import jclient.ContractRecord;

class PositionEditTask extends PositionEditBase {

	PositionEditTask(ActivePortfolioHolder workspace2,
			Portfolio importRecord,
			ContractRecord contract,
			final Portfolio position, final ContractRecord positionContract,
			float weightSignX, float weightSignY, PortfolioAnalysisFrameIf tPanel) {
		super(workspace2, importRecord, contract);
		this.workspace = workspace2;
		this.position = position;
		this.positionContract = positionContract;
		this.weightX = weightSignX;
		this.weightY = weightSignY;
		this.analysisFrame = tPanel;
	}

	final float weightX;
	final float weightY;
	final Portfolio position;
	final ContractRecord positionContract;
	final PortfolioAnalysisFrameIf analysisFrame;
	final ActivePortfolioHolder workspace;

	/**
	 * Updates the position and contract given to the constructor with weightX and weightY; the q
	 * and c2 arguments are not used.
	 */
	@Override
	protected void applyEdit(Portfolio q, ContractRecord c2) {
		PortfolioStore.getInstance().updatePosition(position, positionContract, weightX, weightY);
		this.analysisFrame.markPositionEdited();
	}
}
