/*
 * Tests ConvertSystemCpToC with a fixture chosen by the code page that ConvertBase.getSystemCP
 * reports. For 4103 the input stores each char as two bytes, low byte first; for 1100 it uses one
 * byte per char. Both fixtures expect "A", U+00C4, "C" with return code 0, and any other system
 * code page runs no checks. testMain and testFast run the same test. Each case is converted twice,
 * through Convert and through ConvertArr over the whole input. verifyConvertSystemCpToC then
 * checks return code and text through the base class's verify.
 */
package com.sap.i18n.cp;

import com.sap.i18n.verify.intf.VerifyIntf;

public class ConvertSystemCpToCTImpl extends ConvertTImplBase
{
  public ConvertSystemCpToCTImpl(VerifyIntf oVerify)
  {
    super(oVerify);
  }


  public void testMain()
  {
    System.out.println("TEST ConvertSystemCpToCTImpl BEGIN");
    testConvertSystemCpToC();
    System.out.println("testConvertSystemCpToC done");
    System.out.println("TEST ConvertSystemCpToCTImpl END");
    return;
  }

  public void testFast()
  {
    System.out.println("TEST FAST ConvertSystemCpToCTImpl BEGIN");
    testConvertSystemCpToC();
    System.out.println("TEST FAST ConvertSystemCpToCTImpl END");
    return;
  }

 /* Test data for ConvertSystemCpToC with bIgnoreErr set to <false>,
    for the system code pages 4103 and 1100.
  */

  public static ConverterJNITestDataCpSystemCpToC m_aTestData4103ToCFalse[] = {
    new ConverterJNITestDataCpSystemCpToC( 0, new ConverterJNITestDataSingleSystemCpToC[] {
      new ConverterJNITestDataSingleSystemCpToC(new byte[] { 0x41,
                                            (byte) 0x00, (byte) 0xc4,
                                            (byte) 0x00, 0x43,
                                            (byte) 0x00},
                                            new char[] {'A', '\u00c4', 'C'},
                                            0 )
      }),
  };

  /**
   * Each group holds single cases; the group's leading number is not read here, and a case's last
   * argument is the expected return code.
   */
  public static ConverterJNITestDataCpSystemCpToC m_aTestData1100ToCFalse[] = {
    new ConverterJNITestDataCpSystemCpToC( 0, new ConverterJNITestDataSingleSystemCpToC[] {
      new ConverterJNITestDataSingleSystemCpToC(new byte[] { 0x41,
                                            (byte) 0xc4,
                                            0x43},
                                            new char[] {'A', '\u00c4', 'C'},
                                            0 )
      }),
  };

  public void testConvertSystemCpToC()
  {
    String sOut = null;
    char[] acOut = null;

    ConvertSystemCpToC oCnvSystemCpToC = null;

    String sCp;

    // If the system code page cannot be determined, a notice is printed and the test returns
    // without any verify call.
    try
    {
      char[] cpName = ConvertBase.getSystemCP();
      sCp  = new String(cpName);
    }
    catch (Exception e)
    {
      System.out.println("actual SystemCp could not be determined");
      return;
    }

    if (sCp.equals("4103"))
    {
// =====================
// TestData4103 => Unicode
// =====================
      for (int i = 0; i < m_aTestData4103ToCFalse.length; i++)
      {
        ConverterJNITestDataCpSystemCpToC oData = m_aTestData4103ToCFalse[i];

        // A new converter is built per group with bIgnoreErr false, so conversion errors are
        // reported instead of ignored.
        oCnvSystemCpToC = new ConvertSystemCpToC(false);
        for (int j = 0; j < oData.m_aData.length; j++)
        {
          ConverterJNITestDataSingleSystemCpToC oDataSingle = oData.m_aData[j];

          // full array mode
          sOut = oCnvSystemCpToC.Convert(oDataSingle.m_abDataIn);
          // GetLastRet reflects the Convert call just made, so it is read before the next
          // conversion overwrites it.
          verifyConvertSystemCpToC(oDataSingle.m_abDataIn, sOut, oDataSingle.m_acDataOut, oCnvSystemCpToC.GetLastRet(), oDataSingle.m_nReturn, "ConverterJNI.ConvertSystemCpToC");

          // single array mode
          acOut = oCnvSystemCpToC.ConvertArr(oDataSingle.m_abDataIn, 0, oDataSingle.m_abDataIn.length);
          // ConvertArr returns null when the last return code is not SAP_O_K; the null is passed
          // on as a null string for the comparison.
          sOut = null;
          if (acOut != null)
          {
        	sOut = new String(acOut);
          }
          verifyConvertSystemCpToC(oDataSingle.m_abDataIn, sOut, oDataSingle.m_acDataOut, oCnvSystemCpToC.GetLastRet(), oDataSingle.m_nReturn, "ConverterJNI.ConvertSystemCpToC Arrray");
        }
      }
    }
    else if (sCp.equals("1100"))
    {
// =====================
// TestData1100 => Unicode
// =====================
      for (int i = 0; i < m_aTestData1100ToCFalse.length; i++)
      {
        ConverterJNITestDataCpSystemCpToC oData = m_aTestData1100ToCFalse[i];

        oCnvSystemCpToC = new ConvertSystemCpToC(false);
        for (int j = 0; j < oData.m_aData.length; j++)
        {
          ConverterJNITestDataSingleSystemCpToC oDataSingle = oData.m_aData[j];


          // full array mode
          sOut = oCnvSystemCpToC.Convert(oDataSingle.m_abDataIn);
          verifyConvertSystemCpToC(oDataSingle.m_abDataIn, sOut, oDataSingle.m_acDataOut, oCnvSystemCpToC.GetLastRet(), oDataSingle.m_nReturn, "ConverterJNI.ConvertSystemCpToC");

          // single array mode
          acOut = oCnvSystemCpToC.ConvertArr(oDataSingle.m_abDataIn, 0, oDataSingle.m_abDataIn.length);
          sOut = null;
          if (acOut != null)
          {
        	sOut = new String(acOut);
          }
          verifyConvertSystemCpToC(oDataSingle.m_abDataIn, sOut, oDataSingle.m_acDataOut, oCnvSystemCpToC.GetLastRet(), oDataSingle.m_nReturn, "ConverterJNI.ConvertSystemCpToC Array");
        }
      }
    }

    return;
  }

  /**
   * Checks one conversion: nRetCalculated against nRetShouldBe, then sConvertRet against acDataOut
   * turned into a string, with sDescr labelling each report.
   */
  void verifyConvertSystemCpToC(byte[] abIn,
                  String sConvertRet,
                  char[] acDataOut,
                  int nRetCalculated,
                  int nRetShouldBe,
                  String sDescr)
  {
    String sCalcValue = null;
    // ------------------------------------------------------------------------
    // Verify return code.
    // ------------------------------------------------------------------------
    if (nRetCalculated != nRetShouldBe)
    {
      // A wrong return code is reported, but the text comparison below still runs.
      verify(false,
                "SystemCp->UC returned: " +
                nRetCalculated + " (" + nRetShouldBe + ")",
                sDescr);
    }

    // ------------------------------------------------------------------------
    // If there has to be an out value, get the state of the Java string...
    // ------------------------------------------------------------------------
    if (acDataOut != null)
    {
      sCalcValue = new String(acDataOut);
    }

    // Renders the input bytes with StrUtil.buildByteString for the report message.
    String sInput = StrUtil.buildByteString(abIn);

    // A null result matching a null expectation counts as a pass.
    if(sConvertRet == null && sCalcValue == null)
    {
      verify(true, "SystemCp -> UC: " + sInput + "-> null ( null )", sDescr);
    }
    else
    {
        // Otherwise the check passes only if the result is non-null and equal, so a null on
        // exactly one side fails.
        verify(sConvertRet != null && sConvertRet.equals(sCalcValue),
                "SystemCp->UC: " +
                sInput  + "->" + sConvertRet +
                " (" + sCalcValue   + ")",
                sDescr);
    }
  }


}
