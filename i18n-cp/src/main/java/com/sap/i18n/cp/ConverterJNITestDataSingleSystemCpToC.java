package com.sap.i18n.cp;

/**
 * Basic data structure to verify single api call.
 */
class ConverterJNITestDataSingleSystemCpToC {
	public byte []		m_abDataIn;
	public char []		m_acDataOut;
	public int 			m_nReturn;
				
	/**
	 * Holds one byte input, its expected char output and return code; arrays are stored by
	 * reference.
	 */
	public ConverterJNITestDataSingleSystemCpToC(byte abDataIn[], char acDataOut[], int nReturn) {

		m_abDataIn		= abDataIn;
		m_acDataOut		= acDataOut;
		m_nReturn		= nReturn;
		
	}// ConverterJNITestDataSingleSystemCpToC constructor method
}
