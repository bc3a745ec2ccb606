package scanner;

import jutils.ArrayUtils;

import jxmlable.DontObfuscate;

/**
 * Represents the response to a scanner request.
 * 
 */
public class ScanResponse
    implements DontObfuscate
{
    /**
     * Every field stays null until its setter runs, and the getters return the stored values
     * unchanged.
     */
    private String m_id;
    private String m_errorText;
    private String m_warningText;
    /**
     * The scan time is kept as the text received, with no parsing here.
     */
    private String m_scanTime;
    private Contracts m_contracts;
    private MetricList m_metricList;

    /**
     * Returns the id.
     * 
     * @return The id.
     */
    public String getId()
    {
        return m_id;
    }

    /**
     * Returns the error or null.
     * 
     * @return The error string.
     */
    public String getErrorText()
    {
        return m_errorText;
    }

    /**
     * Returns any warning text.
     * 
     * @return The warning text or null.
     */
    public String getWarningText()
    {
        return m_warningText;
    }

    /**
     * Returns the time the scan ran.
     * 
     * @return The scan time.
     */
    public String getScanTime()
    {
        return m_scanTime;
    }

    /**
     * Returns the contracts.
     * 
     * @return The contracts.
     */
    public Contracts getContracts()
    {
        return m_contracts;
    }

    /**
     * Returns the metrics.
     * 
     * @return The metrics.
     */
    public MetricList getMetricList()
    {
        return m_metricList;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(String id)
    {
        m_id = id;
    }

    /**
     * @param errorText
     *            the errorText to set
     */
    public void setErrorText(String errorText)
    {
        m_errorText = errorText;
    }

    /**
     * @param warningText
     *            the warningText to set
     */
    public void setWarningText(String warningText)
    {
        m_warningText = warningText;
    }

    /**
     * @param scanTime
     *            the scanTime to set
     */
    public void setScanTime(String scanTime)
    {
        m_scanTime = scanTime;
    }

    /**
     * @param contracts
     *            the contracts to set
     */
    public void setContracts(Contracts contracts)
    {
        m_contracts = contracts;
    }

    /**
     * @param metricList
     *            the metricList to set
     */
    public void setMetricList(MetricList metricList)
    {
        m_metricList = metricList;
    }

    /**
     * @return error text exists
     */
    public boolean hasError()
    {
        // Only text that ArrayUtils.isNotEmpty accepts counts, so an empty error text means no
        // error.
        return ArrayUtils.isNotEmpty(m_errorText);
    }

    /**
     * @return warning text exists
     */
    public boolean hasWarning()
    {
        // Same rule as hasError, applied to the warning text.
        return ArrayUtils.isNotEmpty(m_warningText);
    }
}
