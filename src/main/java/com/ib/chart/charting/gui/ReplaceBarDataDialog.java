/*
 * An OK/Cancel dialog for overwriting one bar's high, low, open and close, plus volume and WAP
 * when the contract has volume data. The constructor creates spinners formatted for the chart's
 * contract, then builds the layout, which packs and shows the dialog, and only then loads the
 * bar's values. On OK, collectData parses and checks every field into an error list. If any errors
 * are found they are shown and onOk returns false; otherwise the chart replaces the bar with the
 * new data.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartContext;

import solleza.data.HighLowDataItem;

import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JFrame;

import jclient.Contract2;
import jclient.record.MarketDataUnit;

import ji18n.Language;

import belvalio.chart.BarReplacementData;

import veldaren.spinner.PriceFormat;
import veldaren.spinner.PriceSpinner;
import veldaren.spinner.SizeFormat;
import veldaren.spinner.SizeSpinner;

import jutils.ArString;
import jutils.ArrayUtils;
import jutils.OkCancelDialog;

import trader.common.tag.LabelKeys;
import trader.order.entry.GridFormPanel;

public class ReplaceBarDataDialog extends OkCancelDialog{
	
	private static final String title = Language.getString("Replace_Bar_Data");	
	private final HighLowDataItem dataItem;
	private final ChartContext chart;
	private final GridFormPanel panel = new GridFormPanel(2);
	private final trader.common.tag.TagLabel highLabel = new trader.common.tag.TagLabel(LabelKeys.HIGH) ;
	private final trader.common.tag.TagLabel lowLabel = new trader.common.tag.TagLabel(LabelKeys.LOW);
	private final trader.common.tag.TagLabel openLabel = new trader.common.tag.TagLabel(LabelKeys.OPEN);
	private final trader.common.tag.TagLabel closeLabel = new trader.common.tag.TagLabel(LabelKeys.CLOSE);
	private final trader.common.tag.TagLabel volumeLabel = new trader.common.tag.TagLabel(LabelKeys.VOLUME);
	private final trader.common.tag.TagLabel extraLabel = new trader.common.tag.TagLabel(LabelKeys.WAP);
	private final PriceSpinner highSpinner;
	private final PriceSpinner lowSpinner;
	private final PriceSpinner openSpinner;
	private final PriceSpinner closeSpinner;
	private final SizeSpinner volumeSpinner;
	private final PriceSpinner extraSpinner;
	private final Contract2 model;

	public ReplaceBarDataDialog(JFrame parent, ChartContext chart, HighLowDataItem dataItem) {
		super(parent, false);
		this.chart = chart;
		this.dataItem = dataItem;
		model = this.chart.getDataSource().getContract();
		highSpinner = new PriceSpinner(model);
		lowSpinner = new PriceSpinner(model);
		openSpinner = new PriceSpinner(model);
		closeSpinner = new PriceSpinner(model);
		extraSpinner = new PriceSpinner(model);
		volumeSpinner = new SizeSpinner();
		volumeSpinner.setFormat(new SizeFormat(model));
		// Only the WAP spinner gets a format set here, fixed at two decimals. The other four price
		// spinners keep whatever format they start with.
		PriceFormat linked = new PriceFormat(model, extraSpinner);
		linked.setDecimals(2);
		extraSpinner.setFormat(linked);
		// buildLayout already calls showDialog, so the dialog appears before loadValues puts the
		// bar's values into the spinners.
		buildLayout();
		loadValues();
	}
	
	
	@Override
	public boolean onOk(){
		boolean ok = true; 
		ArString errors = new ArString();		
		// collectData returns null when it finds errors, but data is used only on the error-free
		// branch.
		BarReplacementData data = collectData(errors);
		if(!errors.isEmpty()){
			showErrors(errors);
			ok = false;
		} else chart.replaceBar(dataItem, data);
		return ok;
	}
	
	private void buildLayout(){
		panel.addRow(highLabel, highSpinner);		
		panel.addRow(lowLabel, lowSpinner);
		panel.addRow(openLabel, openSpinner);
		panel.addRow(closeLabel, closeSpinner);
		// Without volume data these two rows are not displayed, yet collectData still reads both
		// spinners.
		if(model.getDetails().getDataUnits().contains(MarketDataUnit.VOLUME)){
			panel.addRow(volumeLabel, volumeSpinner);
			panel.addRow(extraLabel, extraSpinner);
		}
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));		
		setContent(panel);
		setTitle(title);
		pack();
		showDialog();		
	}
		
	
	private void loadValues(){
		highSpinner.setValue(dataItem.getHigh());
		lowSpinner.setValue(dataItem.getLow());
		openSpinner.setValue(dataItem.getOpen());
		closeSpinner.setValue(dataItem.getClose());
		// A NaN volume or WAP leaves its spinner untouched. Volume is set as formatted display
		// text, not through setValue.
		if(!Double.isNaN(dataItem.getVolume())){
			volumeSpinner.setDisplayValue(ArrayUtils.formatVolume(dataItem.getVolume()));
		}
		if(!Double.isNaN(dataItem.getWap())){
			extraSpinner.setValue(dataItem.getWap());
		}		
	}
	
	
	private BarReplacementData collectData(ArString errors){
		BarReplacementData data = new BarReplacementData();
		// A field that fails to parse adds its message to errors and comes back as
		// Double.MAX_VALUE.
		data.setHigh(parseValue(highSpinner, errors));
		data.setLow(parseValue(lowSpinner, errors));
		data.setOpen(parseValue(openSpinner, errors));
		data.setClose(parseValue(closeSpinner, errors));
			
		double vol = Double.NaN;
		// Empty volume text means no volume and is stored as NaN.
		if(!ArrayUtils.isEmpty(volumeSpinner.getText())) vol = volumeSpinner.getIntValue();
		data.setVolume(vol);

	    double wap = ArrayUtils.isEmpty(extraSpinner.getText()) ? Double.NaN : extraSpinner.getDoubleValue();
	    data.setWap(wap);
		
		// A NaN volume skips the check; any other volume must pass isValidVolume.
		boolean validate = Double.isNaN(data.getVolume());
		if(!validate){
			validate = ArrayUtils.isValidVolume(data.getVolume());
			if(!validate) errors.add(Language.getFormatted("Invalid_value", volumeLabel.getText()));
		}
		// validate is reused here with the opposite meaning: for WAP it is true when the value is
		// invalid, and that case adds the error.
		validate = Double.isNaN(data.getWap());
		if(!validate){
			validate = ArrayUtils.isInvalid(data.getWap());
			if(validate) errors.add(Language.getFormatted("Invalid_value", extraLabel.getText()));
		}
		// The ordering checks run only when high and low are both valid. For example, high 10 with
		// low 12 reports High_Low_problem and skips the open and close checks.
		validate = ArrayUtils.isValid(data.getHigh());

		if(validate) validate = ArrayUtils.isValid(data.getLow());		
		if(validate){
			if(data.getHigh() < data.getLow()) errors.add(Language.getString("High_Low_problem"));
			else{
				// An invalid open or close is not reported here, but a valid one must lie within
				// [low, high]. For example, open 9 with low 10 fails.
				if(ArrayUtils.isValid(data.getOpen()) && (data.getOpen() < data.getLow() || data.getHigh() < data.getOpen()))
					errors.add(Language.getString("Open_out_of_range"));
				if(ArrayUtils.isValid(data.getClose()) && (data.getClose() < data.getLow() || data.getHigh() < data.getClose()))
					errors.add(Language.getString("Close_out_of_range"));
			}
		}
		// Callers must use the errors list, not a null result, to decide whether the data is
		// usable.
		return errors.isEmpty() ? data : null;
	}
	
	
	private double parseValue(PriceSpinner spinner, ArString errors){
    	// Double.MAX_VALUE is returned on failure, so the caller has to check errors rather than
    	// the value.
    	double value = Double.MAX_VALUE;
    	try{
    		String text = spinner.getText().trim();
    		Number n = spinner.getFormatter().parse(text, true);
    		value = n.doubleValue();
        }
        catch(ParseException t){
        	errors.add(t.getMessage());
        }
    	return value;
	}
	
	
	private void showErrors(ArString errors){
		// The collected messages are handed to an ErrorDialogCallback tied to this dialog through
		// the list's handle method.
		errors.handle(new ErrorDialogCallback(this));		
	}
}
