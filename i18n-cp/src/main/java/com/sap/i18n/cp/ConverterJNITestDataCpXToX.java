package com.sap.i18n.cp;

/** Test data for class XToX.
 *
 * @see ConvertXToX
 */
class ConverterJNITestDataCpXToX
{
	/** <code>char[]</code> array of Code Page input */
	public char [] m_acCpIn;
	/** <code>char[]</code> array of Code Page output */
	public char [] m_acCpOut;
	/** expected return value of the converter */
	public int m_nReturn;
	/** single test records */
	public ConverterJNITestDataSingleXToX [] m_aData;


	/** Constructor of test data for an complete XToX conversion from one to another code page */
	public ConverterJNITestDataCpXToX(String a_sCpIn, String a_sCpOut, int a_nReturn,
			ConverterJNITestDataSingleXToX [] a_aData)
	{
		// Both names are copied into new char arrays, and a null name throws NullPointerException.
		// An empty name gives an empty array, which the XToX test data uses for its failing entry.
		m_acCpIn = a_sCpIn.toCharArray();
		m_acCpOut = a_sCpOut.toCharArray();
		m_nReturn = a_nReturn;
		m_aData = a_aData;
	}
}
