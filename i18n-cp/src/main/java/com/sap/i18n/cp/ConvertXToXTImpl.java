/*
 * Runs table-driven tests of ConvertXToX, which converts bytes in one code page straight into
 * bytes of another. testMain and testFast both call testConvertXToX. It builds one converter per
 * code page pair in m_aTestDataXToXAll, checks its initialisation return code, then converts every
 * input record of that pair. verifyConvertXToX compares the converter's last return code and the
 * produced bytes with the expected values and reports mismatches through the inherited verify.
 */
package com.sap.i18n.cp;

import com.sap.i18n.verify.intf.VerifyIntf;

	/** Test of ConvertXToX.

	@see ConvertXToX
	*/
	public class ConvertXToXTImpl extends ConvertTImplBase
	{
		/**
		 * Each entry holds the input code page, the output code page, the expected init return
		 * code, and records of input bytes, expected output bytes and expected conversion return
		 * code. Lengths may change: the 8000→4102 entry turns 3 input bytes into 6, and the
		 * 4102→8000 entry turns 4 bytes into 3 or 2. The entry with empty code page names expects
		 * 16 from initialisation and must stay last, because testConvertXToX stops at it.
		 */
		public static ConverterJNITestDataCpXToX [] m_aTestDataXToXAll = new ConverterJNITestDataCpXToX []
			{
				new ConverterJNITestDataCpXToX ("1100", "1401", 0,
						new ConverterJNITestDataSingleXToX [] {
								new ConverterJNITestDataSingleXToX (new byte [] { 0x41,0x42,0x43 }, new byte [] { 0x41,0x42,0x43 }, 0),
								new ConverterJNITestDataSingleXToX (new byte [] { 0x41,(byte)0xC4,0x43 }, new byte [] { 0x41,(byte)0xC4,0x43 }, 0),
							}),
			    new ConverterJNITestDataCpXToX ("1100", "8000", 0,
			        new ConverterJNITestDataSingleXToX [] {
			        		new ConverterJNITestDataSingleXToX (new byte [] { 0x41,0x42,0x43 }, new byte [] { 0x41,0x42,0x43 }, 0),
			        		new ConverterJNITestDataSingleXToX (new byte [] { 0x41,(byte)0xC4,0x43 }, new byte [] { 0x41,0x23,0x43 }, 0),
			        	}),
			    new ConverterJNITestDataCpXToX ("8000", "4102", 0,
			            new ConverterJNITestDataSingleXToX [] {
			                    new ConverterJNITestDataSingleXToX (new byte [] { 0x41,0x42,0x43 }, new byte []{0x00,0x41,0x00,0x42,0x00,0x43}, 0),
			                    new ConverterJNITestDataSingleXToX (new byte [] { 0x41,(byte)0x81,(byte)0x81 }, new byte []{0x00,0x41,(byte)0xFF,0x1D}, 0),
			                }),
			    new ConverterJNITestDataCpXToX ("4102", "8000", 0,
			            new ConverterJNITestDataSingleXToX [] {
			                    new ConverterJNITestDataSingleXToX (new byte [] {0x00,0x41,0x00,0x42,0x00,0x43}, new byte [] { 0x41,0x42,0x43 }, 0),
			                    new ConverterJNITestDataSingleXToX (new byte []{0x00,0x41,(byte)0xFF,0x1D}, new byte [] { 0x41,(byte)0x81,(byte)0x81 }, 0),
			                    new ConverterJNITestDataSingleXToX (new byte []{0x00,0x41,0x00,(byte)0xC4}, new byte [] { 0x41,0x23 }, 0),
			                }),
			    new ConverterJNITestDataCpXToX ("4102", "4103", 0,
			            new ConverterJNITestDataSingleXToX [] {
			                    new ConverterJNITestDataSingleXToX (new byte [] {0x00,0x41,0x00,0x42,0x00,0x43}, new byte[] {0x41,0x00,0x42,0x00,0x43,0x00}, 0),
			                }),
			    new ConverterJNITestDataCpXToX ("", "", 16,
			        new ConverterJNITestDataSingleXToX [] {
			        		new ConverterJNITestDataSingleXToX (new byte [] { 0x41,0x42,0x43 }, new byte [] { }, 16),
			        	}),
			};

		
		//--------------------------Constructors-----------------------------------
		/** Constructor.

		@param a_oVerify Instance to test message and error reporting. Must implement VerifyIntf.
		*/
		public ConvertXToXTImpl (VerifyIntf a_oVerify)
		{
			super (a_oVerify);
		}


		//--------------------------main-------------------------------------

		/** Main method containing simple manual usage test.

		@see VerifyIntf
		@see #testFast()
		*/
		public void testMain()
		{
			System.out.println("TEST ConvertXToXTImpl BEGIN");

			testConvertXToX();
			System.out.println("testConvertXToX done");

			System.out.println("TEST ConvertXToXTImpl END");
		}


		//--------------------------------testFast------------------------------------

		/** Runs the same tests as testMain with less console output.

		@see VerifyIntf
		*/
		public void testFast()
		{
			// Runs the same conversions as testMain; only the progress line printed after them is
			// left out.
			System.out.println("TEST FAST ConvertXToXTImpl BEGIN");

			testConvertXToX();

			System.out.println("TEST FAST ConvertXToXTImpl END");
		}


		/** Test of ConvertXToX.

		@see ConvertXToX
		*/
		public void testConvertXToX()
		{
			ConverterJNITestDataCpXToX cpData;
			ConverterJNITestDataSingleXToX singleData;
			// shortcut conversion is requested
			boolean bShortcut = true;

			for (int i = 0; i < m_aTestDataXToXAll.length; i++)
			{
				cpData = m_aTestDataXToXAll[i];

				// A shortcut is requested for every pair, and the code page names come from the
				// entry as char arrays.
				ConvertXToX oConvertXToX = new ConvertXToX (cpData.m_acCpIn, cpData.m_acCpOut, bShortcut);
				// Checks the initialisation return code against the entry's expectation; a nonzero
				// expectation returns from the whole method, so no later entry is tested.
				verifyConvertInit ("ConvertXToX", oConvertXToX, cpData.m_nReturn);

				// skip further tests in case of error
				if (cpData.m_nReturn != 0) return;

				for (int j = 0; j < cpData.m_aData.length; j++)
				{
					singleData = cpData.m_aData[j];

					// GetLastRet is read inside verifyConvertXToX, so each result is checked right
					// after its Convert call and before the next one.
					byte [] abDataOut = oConvertXToX.Convert (singleData.m_abDataIn);
					verifyConvertXToX ("ConverterJNI.ConvertXToX", oConvertXToX, singleData, abDataOut);
				}
			}
		}

		void verifyConvertXToX (String a_sFromClass, ConvertSimpleBase a_oConv, ConverterJNITestDataSingleXToX a_data, byte [] a_abDataOut)
		{
			int nRetRef = a_data.m_nReturn;
			int nRet = a_oConv.GetLastRet();
			// A mismatched return code is reported with the actual and expected values, and the
			// byte comparison below still runs.
			if (nRet != nRetRef)
			{
				verify (false, a_oConv.getCnvDisplayText() + " returned: " + nRet + " (" + nRetRef + ")", a_sFromClass);
			}

			// Input, actual and expected bytes are rendered as strings; the two outputs are
			// compared as strings, and all three go into the failure message.
			String sDataIn = StrUtil.buildByteString (a_data.m_abDataIn);
			String sDataOut = StrUtil.buildByteString (a_abDataOut);
			String sRefDataOut = StrUtil.buildByteString (a_data.m_abDataOut);

			verify (sDataOut.equals (sRefDataOut), a_oConv.getCnvDisplayText() + ": "
					+ sDataIn + "->"
					+ sDataOut + " (" + sRefDataOut + ")", a_sFromClass);
		}
	}
