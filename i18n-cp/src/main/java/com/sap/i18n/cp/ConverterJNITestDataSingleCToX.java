/*
 * Holds one CToX record; besides storing input, expected bytes and return code, the constructor
 * copies the return code into m_nReturnIgnoreErr and sets m_bNative and m_bShortcut to true.
 */
package com.sap.i18n.cp;

class ConverterJNITestDataSingleCToX
{
	
	public char [] m_acDataIn;

	public byte [] m_abDataOut;

	public int m_nReturn;
	public int m_nReturnIgnoreErr;

	public boolean m_bNative;

	public boolean m_bShortcut;


	public ConverterJNITestDataSingleCToX(char [] a_acDataIn, byte [] a_abDataOut,
			int a_nReturn)
	{
		m_acDataIn = a_acDataIn;
		m_abDataOut = a_abDataOut;
		m_nReturn = a_nReturn;
		m_nReturnIgnoreErr = a_nReturn;
		m_bNative = true;
		m_bShortcut = true;
	}
}
