package com.sap.i18n.cp;

/** Test data for class CToAscii.
 *
 * @see ConvertCToAscii
 */
class ConverterJNITestDataCpCToAscii
{
	/** expected return value of the converter */
	public int m_nReturn;

	/** single test records */
	public ConverterJNITestDataSingleCToAscii [] m_aData;


	/** Constructor of test data for an complete CToAscii conversion within one code page */
	public ConverterJNITestDataCpCToAscii(int a_nReturn,
			ConverterJNITestDataSingleCToAscii [] a_aData)
	{
		// The array is stored as given, not copied; later changes to it are visible here.
		m_nReturn = a_nReturn;
		m_aData = a_aData;
	}
}
