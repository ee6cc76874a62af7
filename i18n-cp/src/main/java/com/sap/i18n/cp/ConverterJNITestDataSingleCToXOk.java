/*
 * Passes char input, expected byte output and a return code of 0 to its base test record.
 */
package com.sap.i18n.cp;

class ConverterJNITestDataSingleCToXOk extends ConverterJNITestDataSingleCToX {
	ConverterJNITestDataSingleCToXOk (
		char[] abDataIn,
		byte[] abDataOut)
	{
		super(abDataIn, abDataOut, 0);
	}// ConverterJNITestDataSingleCToXOk constructor method
}
