/*
 * Checks the conversion of UC_7bOnly Unicode input into the system code page against fixed
 * expectations, with one static table for each system code page it handles. testMain and testFast
 * both call testConvertC7bOnlyToSystemCp. That method reads the current code page from
 * ConvertBase.getSystemCP, picks the "4103" or the "1100" table, and feeds each single case
 * through a ConvertC7bOnlyToSystemCp built with false. Each output and its GetLastRet code go to
 * verifyConvertC7bOnlyToSystemCp, which reports through the inherited verify method.
 */
package com.sap.i18n.cp;

import com.sap.i18n.verify.intf.VerifyIntf;

/** Test class of ConvertC7bOnlyToSystemCp. */

public class ConvertC7bOnlyToSystemCpTImpl extends ConvertTImplBase
{

  /** UC_7bOnly -> 4103 test */
  public static ConverterJNITestDataCpC7bOnlyToSystemCp m_aTestDataC7bOnlyTo4103False[] = {
/* private char m_acDataIn[]; private byte m_abDataOut[]; private int m_nReturn */
    new ConverterJNITestDataCpC7bOnlyToSystemCp( 0,
      new ConverterJNITestDataSingleC7bOnlyToSystemCp[] {
        new ConverterJNITestDataSingleC7bOnlyToSystemCp( new char[] {'A','B','C'},new byte[] {0x41,0x00,0x42,0x00,0x43,0x00}, 0 ),
        new ConverterJNITestDataSingleC7bOnlyToSystemCp( new char[] {'A',(char)(0xC4),'C'},null, 2 * 0x400 + 0x00 ),
        new ConverterJNITestDataSingleC7bOnlyToSystemCp( new char[] {'A',(char)(0xFF1D)},null, 2 * 0x400 + 0x00 ),
      }
    ) };

  /** UC_7bOnly -> 1100 test */
  public static ConverterJNITestDataCpC7bOnlyToSystemCp m_aTestDataC7bOnlyTo1100False[] = {
/* private char m_acDataIn[]; private byte m_abDataOut[]; private int m_nReturn */
    new ConverterJNITestDataCpC7bOnlyToSystemCp( 0,
      new ConverterJNITestDataSingleC7bOnlyToSystemCp[] {
        new ConverterJNITestDataSingleC7bOnlyToSystemCp( new char[] {'A','B','C'},new byte[] {0x41,0x42,0x43}, 0 ),
        new ConverterJNITestDataSingleC7bOnlyToSystemCp( new char[] {'A',(char)(0xC4),'C'},null, 2 * 0x400 + 0x00 ),
        new ConverterJNITestDataSingleC7bOnlyToSystemCp( new char[] {'A',(char)(0xFF1D)},null, 2 * 0x400 + 0x00 ),
      }
    ) };

  public ConvertC7bOnlyToSystemCpTImpl( VerifyIntf oVerObj )
    { super(oVerObj); }

  public void testMain()
  {
    System.out.println("TEST ConvertC7bOnlyToSystemCpTImpl BEGIN");
    testConvertC7bOnlyToSystemCp();
    System.out.println("testConvertC7bOnlyToSystemCp done");
    System.out.println("TEST ConvertC7bOnlyToSystemCpTImpl END");
  }

  public void testFast()
  {
    System.out.println("TEST FAST ConvertC7bOnlyToSystemCpTImpl BEGIN");
    testConvertC7bOnlyToSystemCp();
    System.out.println("TEST FAST ConvertC7bOnlyToSystemCpTImpl END");
  }


  /**
   * If getSystemCP throws, the test prints a note and stops before any conversion. Any system code
   * page other than "4103" or "1100" runs no case and returns after printing the version.
   */
  public void testConvertC7bOnlyToSystemCp()
  {
    String sVersion = ConverterJNI.GetVersion();
    System.out.println("version: "+sVersion);
    String sActSystemCp;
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
      System.out.println("using SystemCp: 4103");
      for (int nTest = 0;nTest<m_aTestDataC7bOnlyTo4103False.length;nTest++)
      {
        ConverterJNITestDataCpC7bOnlyToSystemCp oTestDataCp = m_aTestDataC7bOnlyTo4103False[nTest];
        boolean bInitOk = true;
        // One converter serves every single case of the group, so GetLastRet is read right after
        // each Convert to pair the return code with that input.
        ConvertC7bOnlyToSystemCp oConvert = new ConvertC7bOnlyToSystemCp(false);
        for( int i = 0; i < oTestDataCp.m_aData.length ; i++ )
        {
          ConverterJNITestDataSingleC7bOnlyToSystemCp oTestDataSingle = oTestDataCp.m_aData[i];
          if( bInitOk )
          {
            byte[] abRet = oConvert.Convert( new String(oTestDataSingle.m_acDataIn) );
            verifyConvertC7bOnlyToSystemCp( oTestDataSingle.m_acDataIn , abRet , oTestDataSingle.m_abDataOut ,
                                   oConvert.GetLastRet(), oTestDataSingle.m_nReturn ,
                                   "ConverterJNI.ConvertC7bOnlyToSystemCp" );
          }
        } // loop over TestDateSingle[]
      } // loop over TestDataCp[]
      return;
    }
    if (sActSystemCp.equals("1100"))
    {
      System.out.println("using SystemCp: 1100");
      for (int nTest = 0;nTest<m_aTestDataC7bOnlyTo1100False.length;nTest++)
      {
        ConverterJNITestDataCpC7bOnlyToSystemCp oTestDataCp = m_aTestDataC7bOnlyTo1100False[nTest];
        boolean bInitOk = true;
        ConvertC7bOnlyToSystemCp oConvert = new ConvertC7bOnlyToSystemCp(false);
        for( int i = 0; i < oTestDataCp.m_aData.length ; i++ )
        {
          ConverterJNITestDataSingleC7bOnlyToSystemCp oTestDataSingle = oTestDataCp.m_aData[i];
          if( bInitOk )
          {
            byte[] abRet = oConvert.Convert( new String(oTestDataSingle.m_acDataIn) );
            verifyConvertC7bOnlyToSystemCp( oTestDataSingle.m_acDataIn , abRet , oTestDataSingle.m_abDataOut ,
                                   oConvert.GetLastRet(), oTestDataSingle.m_nReturn ,
                                   "ConverterJNI.ConvertC7bOnlyToSystemCp" );
          }
        } // loop over TestDateSingle[]
      } // loop over TestDataCp[]
      return;
    }
  } // test Cnv


  /**
   * A wrong return code is reported through verify(false, ...), but the output is still compared,
   * so one case can log two failures. Outputs are compared as strings from
   * StrUtil.buildByteString. When both are null the case passes. When only the expected output is
   * null, sDataOutExp stays null and equals fails, so data returned for a failing input is
   * reported.
   */
  void verifyConvertC7bOnlyToSystemCp( char[] pcDataIn , byte[] pbDataOutAct , byte[] pbDataOutExp , int nRetAct , int nRetExp , String loc )
  {
    String sDataOutAct = null;
    String sDataOutExp = null;
    if (nRetAct != nRetExp)
    {
        verify(false,"UC_7bOnly->SystemCp returned: "+nRetAct+" ("+nRetExp+")",loc);
    }
    if (pbDataOutAct != null)
    {
      sDataOutAct = StrUtil.buildByteString(pbDataOutAct);
    }
    if (pbDataOutExp != null)
    {
      sDataOutExp = StrUtil.buildByteString(pbDataOutExp);
    }
    String sDataIn = StrUtil.buildByteString(new String(pcDataIn));

    if (pbDataOutAct == null && pbDataOutExp == null)
    {
      verify( true , "UC_7bOnly -> SystemCp: "+sDataIn+"-> null ( null )" , loc );
    }
    else
    {
      verify( sDataOutAct != null && sDataOutAct.equals(sDataOutExp) , "UC_7bOnly->SystemCp: "+sDataIn+"->"+sDataOutAct+" ("+sDataOutExp+")" , loc );
    }
  }

} // class ConvertC7bOnlyToSystemCpTImpl
