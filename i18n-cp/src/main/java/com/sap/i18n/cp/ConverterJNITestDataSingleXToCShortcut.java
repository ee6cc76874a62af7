package com.sap.i18n.cp;

class ConverterJNITestDataSingleXToCShortcut extends ConverterJNITestDataSingleXToC {
	ConverterJNITestDataSingleXToCShortcut (
		byte[] abDataIn,
		char[] acDataOut,
		int nReturn,
		int nReturnIgnoreErr)
	{
		super(abDataIn, acDataOut, nReturn);
		// The ignore-errors run may expect a different code than m_nReturn.
		m_nReturnIgnoreErr = nReturnIgnoreErr;
		// don't test with native converter
		m_bNative = false;
	}// ConverterJNITestDataSingleXToCShortcut constructor method
}
