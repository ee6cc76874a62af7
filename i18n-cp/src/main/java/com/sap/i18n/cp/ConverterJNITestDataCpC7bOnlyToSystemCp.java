package com.sap.i18n.cp;

/** Test data for class C7bOnlyToSystemCp.
 *
 * @see ConvertC7bOnlyToSystemCp
 */
class ConverterJNITestDataCpC7bOnlyToSystemCp
{
	/** expected return value of the converter */
	public int m_nReturn;

	/** single test records */
	public ConverterJNITestDataSingleC7bOnlyToSystemCp [] m_aData;


	/** Constructor of test data for an complete C7bOnlyToSystemCp conversion within one code page */
	public ConverterJNITestDataCpC7bOnlyToSystemCp(int a_nReturn,
			ConverterJNITestDataSingleC7bOnlyToSystemCp [] a_aData)
	{
		// The array is stored as given, not copied, so later changes to it show up in the test
		// data.
		m_nReturn = a_nReturn;
		m_aData = a_aData;
	}
}
