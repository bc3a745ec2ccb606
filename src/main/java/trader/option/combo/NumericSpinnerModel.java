package trader.option.combo;

/**
 * Price spinner whose getDoubleValue returns Double.MAX_VALUE for any text Double.parseDouble
 * rejects.
 */
class NumericSpinnerModel extends veldaren.spinner.PriceSpinner
{
	NumericSpinnerModel() {
		super();
	}
	
	public double getDoubleValue() {
		try {
			return Double.parseDouble( getText() );
		}catch (Exception ex) {
			return Double.MAX_VALUE;
		}
	}
}
