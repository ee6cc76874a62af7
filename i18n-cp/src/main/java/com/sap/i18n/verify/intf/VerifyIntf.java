package com.sap.i18n.verify.intf;

/**
 * <p/>
 * Title: VerifyIntf<br/>
 * <p/>
 * Description:<br/> 
 *   This interfaceis implemented by 
 *   Classes that are called with verify tests.<br/>
 */
public interface VerifyIntf {

	/**
	 * this method is implemented by classes that 
	 * are used to perform the testing
	 * 
	 * @param bTest the result of the test
	 * @param sText the information that should be used in case the test fails
	 * @param sName name of the test that is performed; does not have to be know at time of the call
	 */
	public abstract void verifyTest(boolean bTest, String sText, String sName);

}// VerifyIntf
