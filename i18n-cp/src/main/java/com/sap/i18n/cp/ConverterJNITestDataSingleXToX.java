package com.sap.i18n.cp;

/**
 * Basic data structure to verify single api call.
 */
class ConverterJNITestDataSingleXToX {
	public byte []		m_abDataIn;
	public byte []		m_abDataOut;
	public int 			m_nReturn;
				
	/**
	 * Byte-to-byte case; both arrays are kept by reference, not copied.
	 */
	public ConverterJNITestDataSingleXToX(byte abDataIn[], byte abDataOut[], int nReturn) {

		m_abDataIn		= abDataIn;
		m_abDataOut		= abDataOut;
		m_nReturn		= nReturn;
		
	}// ConverterJNITestDataSingleXToX constructor method
}
