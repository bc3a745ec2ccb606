package com.ib.chart.charting.rendering;

/**
 * Tag parameter type of the package-visible BoxShape constructor.
 */
class AccessTag{}
