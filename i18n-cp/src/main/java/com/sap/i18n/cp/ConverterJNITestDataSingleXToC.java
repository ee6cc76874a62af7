/*
 * Record for one byte-to-char conversion check: input bytes, expected chars and expected return
 * codes, plus flags that choose which converter paths run it.
 */
package com.sap.i18n.cp;

/**
 * Basic data structure to verify single api call.
 */
class ConverterJNITestDataSingleXToC {
	public byte []		m_abDataIn;
	public char []		m_acDataOut;
	public int 			m_nReturn;
	public int 			m_nReturnIgnoreErr;
	public boolean 		m_bNative;
	public boolean 		m_bShortcut;
		
	public ConverterJNITestDataSingleXToC(byte abDataIn[], char acDataOut[], int nReturn) {
		m_abDataIn			= abDataIn;
		m_acDataOut			= acDataOut;
		m_nReturn			= nReturn;
		// Defaults to m_nReturn; subclasses may override it afterwards.
		m_nReturnIgnoreErr	= nReturn;
		m_bNative			= true;
		m_bShortcut			= true;
	}// ConverterJNITestDataSingleXToC constructor method
}
