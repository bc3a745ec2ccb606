package trader.option.combo;

import jclient.SelectionModel;

import trader.common.data.table.RowModel;

import trader.common.data.table.QuoteRow;

/**
 * Quote row for the combo table. On the first update after PeriodPresets raises its first-update
 * flag, it requests a layout pass.
 */
class ComboTableRow extends QuoteRow
{
	final PeriodPresets actionPanel;
	
	ComboTableRow(PeriodPresets panel, RowModel row, SelectionModel model) 
	{
		super( row, model );
		
		this.actionPanel = panel;
	}
	
	@Override
	public void update( boolean updateOnly ) 
	{
		// The flag lives on the shared PeriodPresets, so only the first row update to see it set
		// triggers a layout request.
		if ( PeriodPresets.isFirstUpdate( actionPanel ) ) {
			PeriodPresets.setFirstUpdate( actionPanel, false );
			PeriodPresets.setNeedsLayout( actionPanel, true );
		}
		
		super.update( updateOnly );

	}
	
}
