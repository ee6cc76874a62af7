package com.sap.i18n.cp;

/**
 * Exception that occurred while converting from one code page to another.
 */
public class ConverterException extends Exception
{
	/**
	 * Initializes a new instance of ConverterException with the specified message.
	 * @param a_sMessage a <code>String</code> that describes the exception.
	 */
	public ConverterException(String a_sMessage)
	{
		// Only a message is kept; no cause is chained to this exception.
		super(a_sMessage);
	}
}
