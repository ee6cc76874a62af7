package com.sap.i18n.cp;

import com.sap.i18n.verify.intf.VerifyIntf;

/** Controller of all tests for class ConverterJNI
and it's subclasses.

@see ConverterJNI
*/
public class ConverterJNITImpl
{
	//------------------------------Class attributes------------------------------

	private ConvertCToXTImpl m_oTestConvertCToX;
	private ConvertXToCTImpl m_oTestConvertXToC;
	private ConvertXToXTImpl m_oTestConvertXToX;
	private ConvertCToAsciiTImpl m_oTestConvertCToAscii;
	private ConvertSystemCpToCTImpl m_oTestConvertSystemCpToC;
	private ConvertC7bOnlyToSystemCpTImpl m_oTestConvertC7bOnlyToSystemCp;
	private ConvertCToSystemCpTImpl m_oTestConvertCToSystemCp;


	//--------------------------Constructors-----------------------------------
	/** Constructor.

	@param a_oVerify Instance to test message and error reporting. Must implement VerifyIntf.

	*/
	public ConverterJNITImpl (VerifyIntf a_oVerify)
	{
		// All seven test objects share one VerifyIntf, so every failure is reported to the same
		// collector.
		m_oTestConvertCToX = new ConvertCToXTImpl(a_oVerify);
		m_oTestConvertXToC = new ConvertXToCTImpl(a_oVerify);
		m_oTestConvertXToX = new ConvertXToXTImpl(a_oVerify);
		m_oTestConvertCToAscii = new ConvertCToAsciiTImpl(a_oVerify);
		m_oTestConvertSystemCpToC = new ConvertSystemCpToCTImpl(a_oVerify);
		m_oTestConvertC7bOnlyToSystemCp = new ConvertC7bOnlyToSystemCpTImpl(a_oVerify);
		m_oTestConvertCToSystemCp = new ConvertCToSystemCpTImpl(a_oVerify);
	}


	//-----------------------------------testMain----------------------------------
	/** Main method containing simple manual usage test.

	@see VerifyIntf
	@see #testFast()
	*/
	public void testMain() {
		// The sub-tests run in the same order as in testFast. Only testMain prints a marker after
		// the CToSystemCp test.
		System.out.println("TEST BEGIN");

		/*	Test of Basic Tests.*/
		m_oTestConvertXToC.testMain();
		m_oTestConvertCToX.testMain();
		m_oTestConvertCToAscii.testMain();
		m_oTestConvertSystemCpToC.testMain();
		m_oTestConvertC7bOnlyToSystemCp.testMain();
		m_oTestConvertCToSystemCp.testMain();
		System.out.println("testConvertCToSystemCp done");
		m_oTestConvertXToX.testMain();
		
		System.out.println("TEST END");
	}


	/** Runs the fast variant of all tests.

	@see VerifyIntf
	*/
	public void testFast()
	{
		// Runs the same test classes in the same order through their quieter testFast methods.
		System.out.println("TEST BEGIN");

		/*	Test of Basic Tests.*/
		m_oTestConvertXToC.testFast();
		m_oTestConvertCToX.testFast();
		m_oTestConvertCToAscii.testFast();
		m_oTestConvertSystemCpToC.testFast();
		m_oTestConvertC7bOnlyToSystemCp.testFast();
		m_oTestConvertCToSystemCp.testFast();
		m_oTestConvertXToX.testFast();

		System.out.println("TEST END");
	}
}
