/*
 * Byte-to-char case expecting return code 0; the base constructor leaves native and shortcut runs
 * enabled.
 */
package com.sap.i18n.cp;

class ConverterJNITestDataSingleXToCOk extends ConverterJNITestDataSingleXToC {
	ConverterJNITestDataSingleXToCOk (
		byte[] abDataIn,
		char[] acDataOut)
	{
		super(abDataIn, acDataOut, 0);
	}// ConverterJNITestDataSingleXToCOk constructor method
}
