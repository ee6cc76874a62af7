package com.sap.i18n.cp;

import com.sap.i18n.verify.intf.VerifyIntf;
import com.sap.tc.jtools.jver.framework.IJverTestAttributes;
import com.sap.tc.jtools.jver.framework.Test;

/**
 * Test of ConverterJNI and it's subclasses that runs the methods of
 * class ConverterJNITImpl.
 *
 * @see ConverterJNI
 */
public class ConverterJNITest extends Test implements VerifyIntf
{
	//--------------------------------Constructor-------------------------------

	/**
	 * Main method.
	 *
	 * @param args command line arguments; not used
	 */
	public static void main(String[] args)
	{
		// Runs the tests outside the JVer runner. Results still go through the inherited verify.
		ConverterJNITest oCnvJNITest = new ConverterJNITest();
		oCnvJNITest.testMain();
	}


	/** Adjusts the standard test attributes to serve the current test needs.

	JVer specific method.

	@param attributes Standard JVer structure, that can be used to set
	different test preconditions.
	*/
	public static void adjustTestAttributes(IJverTestAttributes attributes)
	{
		attributes.setFixtureForMethod(false);
		attributes.setInstantiationForMethod(false);
	}


	//------------------Implementation of abstract methods--------------------


	//--------------------------prepare--------------------------------------

	/** Resource preparation method; nothing to prepare.

		JVer specific method.
	*/
	public void prepare()
	{
	}			
				
				
	//---------------------------------cleanUp--------------------------------------

	/** Resource clean-up method; nothing to clean up.

		JVer specific method.
	*/

	public void cleanUp()
	{
	}


	//------------------------Test methods-------------------------------------


	/** Main test process containing all tests. */
	public void testMain()
	{
		// This object is the VerifyIntf handed to every sub-test.
		new ConverterJNITImpl(this).testMain();
	}


	/** Delegates to verify of Test. */
	public void verifyTest(boolean a_bSavedResult, String a_sTestCaseName, String a_sTestCaseMethod)
	{
		// Arguments are passed in the same order straight to Test.verify.
		this.verify(a_bSavedResult,a_sTestCaseName,a_sTestCaseMethod);
	}

}
