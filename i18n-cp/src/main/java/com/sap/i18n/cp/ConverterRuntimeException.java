package com.sap.i18n.cp;

/**
 * Unchecked, so converter callers need no throws clause for it.
 */
public class ConverterRuntimeException extends RuntimeException {

	/**
	 * Constructor
	 * @param msg The detail message
	 */
	public ConverterRuntimeException(String msg) {
		super(msg);
	}// ConverterRuntimeException
	
}
