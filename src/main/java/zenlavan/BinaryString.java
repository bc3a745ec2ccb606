/*
 * Holds a grid of float prices with one row per risk measure type and one column per position up
 * to the risk measure length, tagged with an asset type string. The constructor fixes the grid
 * size and every cell starts at zero. Values change only through the protected setter, or by
 * writing into a row returned by the row getter. The text form lists each row but cuts off early
 * when the shared debug switch is on.
 */
package zenlavan;

public class BinaryString {
    private final String assetType;

    private final int numRiskMeasureTypes;

    private final int riskMeasureLength;

    private float[][] ultUndPrices;

    

    /**
     * A negative size makes the array allocation throw, while zero gives empty rows.
     */
    public BinaryString(final String assetType,final int measureNum,final int measureLen) {
        this.assetType = assetType;
        this.numRiskMeasureTypes = measureNum;
        this.riskMeasureLength = measureLen;
        this.ultUndPrices = new float[this.numRiskMeasureTypes][this.riskMeasureLength];
        

    }

    

    public String getAssetType() {
        return this.assetType;
    }

    

    public int getNumRiskMeasureType() {
        return this.numRiskMeasureTypes;
    }

    

    public int getRiskMeasureLength() {
        return this.riskMeasureLength;
    }

    

    /**
     * Returns the live row, so writing into it changes this object's prices.
     */
    public float[] getUltUndPriceArray(final int index) {
        return this.ultUndPrices[index];
    }

    
    /**
     * An index out of range throws ArrayIndexOutOfBoundsException.
     */
    public float getUltUndPrice(final int priceTypeIndex, final int undIndex) {
        return this.ultUndPrices[priceTypeIndex][undIndex];
    }

    

    protected void setUltUndPrice(final int priceTypeIndex, final int undIndex, float price) {
        this.ultUndPrices[priceTypeIndex][undIndex]=price;
    }

    

    @Override
    public String toString() {
        boolean debug=RiskTransporter.debugMode;
        StringBuffer strBuff = new StringBuffer();
        strBuff.append(this.getClass().getName());
        strBuff.append("[AssetType=");
        strBuff.append(this.assetType);
        strBuff.append(";");
        strBuff.append("numRiskMeasureType=");
        strBuff.append(this.numRiskMeasureTypes);
        strBuff.append(";");
        strBuff.append("riskMeasureLength=");
        strBuff.append(this.riskMeasureLength);
        strBuff.append(";\n");
        for (int i=0; i<this.numRiskMeasureTypes;i++) {
            strBuff.append("measure");
            strBuff.append(i);
            strBuff.append("=");
            strBuff.append("(");
            if(debug)
            {
                // with the switch set the text ends after the first measure's opening
                return strBuff.toString();
            }
            for (int j=0; j<this.riskMeasureLength;j++) {
                strBuff.append(this.getUltUndPrice(i, j));
                strBuff.append(",");
            }
            // Drops the trailing comma, so a row holding 1.0 and 2.0 prints "(1.0,2.0);", and an
            // empty row gives "();".
            if(strBuff.charAt(strBuff.length()-1)==',')
            {
                strBuff.setLength(strBuff.length()-1);
            }
            strBuff.append(");\n");
        }
        
        strBuff.append("]\n");

        return strBuff.toString();
    }
}
