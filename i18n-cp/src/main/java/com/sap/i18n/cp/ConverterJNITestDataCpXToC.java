package com.sap.i18n.cp;

/** Test data for class ConvertXToCTImpl.
 *
 * @see ConvertXToC
 */
class ConverterJNITestDataCpXToC
{
	/** <code>char[]</code> array of Code Page input */
	public char [] m_acCpIn;

	/**
	 * Expected return value of the converter's initialisation for m_acCpIn.
	 */
	public int m_nReturn;


	public ConverterJNITestDataSingleXToC [] m_aData;


	/** Constructor of test data for an complete XToC conversion within one code page */
	public ConverterJNITestDataCpXToC(String a_sCpIn, int a_nReturn, ConverterJNITestDataSingleXToC [] a_aData)
	{
		// toCharArray makes a fresh copy of the name. A null name throws NullPointerException.
		m_acCpIn = a_sCpIn.toCharArray();
		m_nReturn = a_nReturn;
		m_aData = a_aData;
	}
}
