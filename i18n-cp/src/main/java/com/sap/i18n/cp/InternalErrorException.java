package com.sap.i18n.cp;

/**
 * Class InternalErrorException. 
 * Thrown when unexpected internal errors occurs
 */
public class InternalErrorException extends RuntimeException {
	/**
	 * Constructor 
	 * @param msg Detail message
	 */
	public InternalErrorException(String msg) {
		// Unchecked; callers are not forced to catch or declare it.
		super(msg);
	}
}
