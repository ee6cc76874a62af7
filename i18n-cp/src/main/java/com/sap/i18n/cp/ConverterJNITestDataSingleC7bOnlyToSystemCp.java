/*
 * Holds one C7bOnlyToSystemCp record: character input, expected output bytes and expected return
 * code, all stored as passed.
 */
package com.sap.i18n.cp;

class ConverterJNITestDataSingleC7bOnlyToSystemCp
{
	
	public char [] m_acDataIn;
	public byte [] m_abDataOut;
	public int m_nReturn;


	public ConverterJNITestDataSingleC7bOnlyToSystemCp(char [] a_acDataIn, byte [] a_abDataOut, int a_nReturn)
	{
		m_acDataIn = a_acDataIn;
		m_abDataOut = a_abDataOut;
		m_nReturn = a_nReturn;
	}

}
