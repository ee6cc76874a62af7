/*
 * Holds one CToX test group: the output code page as chars, the expected return code and its
 * single records.
 */
package com.sap.i18n.cp;

class ConverterJNITestDataCpCToX
{
	public char [] m_acCpOut;
	public int m_nReturn;
	public ConverterJNITestDataSingleCToX [] m_aData;


	public ConverterJNITestDataCpCToX(String a_sCpOut, int a_nReturn,
			ConverterJNITestDataSingleCToX [] a_aData)
	{
		m_acCpOut = a_sCpOut.toCharArray();
		m_nReturn = a_nReturn;
		m_aData = a_aData;
	}
}
