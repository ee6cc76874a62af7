/*
 * Checks ConvertCToSystemCp, built with false, by converting fixed Unicode input and comparing
 * bytes and return code against the table chosen for the current system code page. testMain and
 * testFast both call testConvertCToSystemCp, which reads the code page from
 * ConvertBase.getSystemCP and runs only the "4103" or the "1100" table. verifyConvertCToSystemCp
 * reports each result through the inherited verify.
 */
package com.sap.i18n.cp;

import com.sap.i18n.verify.intf.VerifyIntf;

/** Test class of ConvertCToSystemCp. */

public class ConvertCToSystemCpTImpl extends ConvertTImplBase
{

  /** C -> 4103 test */
  public static ConverterJNITestDataCpCToSystemCp m_aTestDataCTo4103False[] = {
/* private char m_acDataIn[]; private byte m_abDataOut[]; private int m_nReturn */
    new ConverterJNITestDataCpCToSystemCp( 0,
      new ConverterJNITestDataSingleCToSystemCp[] {
        new ConverterJNITestDataSingleCToSystemCp( new char[] {'A',(char)(0xC4),'C'},new byte[] {0x41,0x00,(byte)(0xC4),0x00,0x43,0x00}, 0 )
      }
    ) };

  /** C -> 1100 test */
  public static ConverterJNITestDataCpCToSystemCp m_aTestDataCTo1100False[] = {
/* private char m_acDataIn[]; private byte m_abDataOut[]; private int m_nReturn */
    new ConverterJNITestDataCpCToSystemCp( 0,
      new ConverterJNITestDataSingleCToSystemCp[] {
        new ConverterJNITestDataSingleCToSystemCp( new char[] {'A',(char)(0xC4),'C'},new byte[] {0x41,(byte)(0xC4),0x43}, 0 )
      }
    ) };

  public ConvertCToSystemCpTImpl( VerifyIntf oVerObj )
    { super(oVerObj); }

  public void testMain()
  {
    System.out.println("TEST ConvertCToSystemCpTImpl BEGIN");
    testConvertCToSystemCp();
    System.out.println("testConvertCToSystemCp done");
    System.out.println("TEST ConvertCToSystemCpTImpl END");
  }

  public void testFast()
  {
    System.out.println("TEST FAST ConvertCToSystemCpTImpl BEGIN");
    testConvertCToSystemCp();
    System.out.println("TEST FAST ConvertCToSystemCpTImpl END");
  }

  public void testConvertCToSystemCp()
  {
    ConverterJNI.GetVersion();
    String sActSystemCp;
    // If getSystemCP throws, the test prints a note and returns without converting. A code page
    // other than the two handled here also runs no case.
    try
    {
      char[] acSystemCp = ConvertBase.getSystemCP();
      sActSystemCp = new String(acSystemCp);
    }
    catch (Exception e)
    {
      System.out.println("actual SystemCp could not be determined");
      return;
    }
    if (sActSystemCp.equals("4103"))
    {
      for (int nTest = 0;nTest<m_aTestDataCTo4103False.length;nTest++)
      {
        ConverterJNITestDataCpCToSystemCp oTestDataCp = m_aTestDataCTo4103False[nTest];
        boolean bInitOk = true;
        // A new converter is made for each data group. Its GetLastRet is read right after each
        // Convert, so the code belongs to that input.
        ConvertCToSystemCp oConvert = new ConvertCToSystemCp(false);
        for( int i = 0; i < oTestDataCp.m_aData.length ; i++ )
        {
          ConverterJNITestDataSingleCToSystemCp oTestDataSingle = oTestDataCp.m_aData[i];
          if( bInitOk )
          {
            byte[] abRet = oConvert.Convert( new String(oTestDataSingle.m_acDataIn) );
            verifyConvertCToSystemCp( oTestDataSingle.m_acDataIn , abRet , oTestDataSingle.m_abDataOut ,
                                   oConvert.GetLastRet(), oTestDataSingle.m_nReturn ,
                                   "ConverterJNI.ConvertCToSystemCp" );
          }
        } // loop over TestDateSingle[]
      } // loop over TestDataCp[]
      return;
    }
    if (sActSystemCp.equals("1100"))
    {
      for (int nTest = 0;nTest<m_aTestDataCTo1100False.length;nTest++)
      {
        ConverterJNITestDataCpCToSystemCp oTestDataCp = m_aTestDataCTo1100False[nTest];
        boolean bInitOk = true;
        ConvertCToSystemCp oConvert = new ConvertCToSystemCp(false);
        for( int i = 0; i < oTestDataCp.m_aData.length ; i++ )
        {
          ConverterJNITestDataSingleCToSystemCp oTestDataSingle = oTestDataCp.m_aData[i];
          if( bInitOk )
          {
            byte[] abRet = oConvert.Convert( new String(oTestDataSingle.m_acDataIn) );
            verifyConvertCToSystemCp( oTestDataSingle.m_acDataIn , abRet , oTestDataSingle.m_abDataOut ,
                                   oConvert.GetLastRet(), oTestDataSingle.m_nReturn ,
                                   "ConverterJNI.ConvertCToSystemCp" );
          }
        } // loop over TestDateSingle[]
      } // loop over TestDataCp[]
      return;
    }
  } // test Cnv


  /**
   * Unlike the other checks here, the input is shown as plain text, not as a byte string. A return
   * code mismatch is reported, and the bytes are still compared. When both outputs are null the
   * case passes. Otherwise the actual bytes are turned into a string and must equal the expected
   * one, which stays null when no output was expected, so equals fails.
   */
  void verifyConvertCToSystemCp( char[] pcDataIn , byte[] pbDataOutAct , byte[] pbDataOutExp , int nRetAct , int nRetExp , String loc )
  {
    String sDataOutExp = null;
    String sDataOutAct = null;
    if (nRetAct != nRetExp)
    {
        verify(false,"UC->SystemCp returned: "+nRetAct+" ("+nRetExp+")",loc);
    }
    if (pbDataOutExp != null)
    {
      sDataOutExp = StrUtil.buildByteString(pbDataOutExp);
    }
    String sDataIn = new String(pcDataIn);

    if (pbDataOutAct == null && pbDataOutExp == null)
    {
      verify( true , "UC -> SystemCp: "+sDataIn+"-> null ( null )" , loc );
    }
    else
    {
      sDataOutAct = StrUtil.buildByteString(pbDataOutAct);
      verify( sDataOutAct.equals(sDataOutExp) , "UC->SystemCp: "+sDataIn+"->"+sDataOutAct+" ("+sDataOutExp+")" , loc );
    }
  }

} // class ConvertCToSystemCpTImpl
