package com.sap.i18n.cp;

class ConverterJNITestDataSingleCToXShortcut extends ConverterJNITestDataSingleCToX {
	ConverterJNITestDataSingleCToXShortcut (
		char[] abDataIn,
		byte[] abDataOut,
		int nReturn,
		int nReturnIgnoreErr)
	{
		super(abDataIn, abDataOut, nReturn);
		// The ignore-errors run may expect a different code than m_nReturn.
		m_nReturnIgnoreErr = nReturnIgnoreErr;
		// don't test with native converter
		m_bNative = false;
	}// ConverterJNITestDataSingleCToXShortcut constructor method
}
