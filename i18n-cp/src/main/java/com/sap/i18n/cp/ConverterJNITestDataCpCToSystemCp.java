package com.sap.i18n.cp;

/** Test data for class CToSystemCp.
 *
 * @see ConvertCToSystemCp
 */
class ConverterJNITestDataCpCToSystemCp
{
	/** expected return value of the converter */
	public int m_nReturn;

	/** single test records */
	public ConverterJNITestDataSingleCToSystemCp [] m_aData;


	/** Constructor of test data for an complete CToSystemCp conversion within one code page */
	public ConverterJNITestDataCpCToSystemCp(int a_nReturn,
			ConverterJNITestDataSingleCToSystemCp [] a_aData)
	{
		// The array is stored as given, not copied; later changes to it are visible here.
		m_nReturn = a_nReturn;
		m_aData = a_aData;
	}
}
