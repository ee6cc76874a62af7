package com.sap.i18n.cp;

/** Test data for class SystemCpToC.
 *
 * @see ConvertSystemCpToC
 */
class ConverterJNITestDataCpSystemCpToC
{
	/** expected return value of the converter */
	public int m_nReturn;

	/** single test records */
	public ConverterJNITestDataSingleSystemCpToC [] m_aData;


	/** Constructor of test data for an complete SystemCpToC conversion within one code page */
	public ConverterJNITestDataCpSystemCpToC(int a_nReturn, ConverterJNITestDataSingleSystemCpToC [] a_aData)
	{
		// The array is stored as given, not copied; later changes to it are visible here.
		m_nReturn = a_nReturn;
		m_aData = a_aData;
	}
}
