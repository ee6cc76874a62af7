/*
 * Checks ConvertCToAscii, created with ignoreErr true, against one fixed table, once through the
 * constructor and once through ConvertCToXFactory.createConvertCToAscii. testMain and testFast
 * both run testConvertCToAscii with false and then true. Each single case is converted, and its
 * bytes and GetLastRet go to verifyConvertCToAscii, which reports through the inherited verify.
 */
package com.sap.i18n.cp;

import com.sap.i18n.verify.intf.VerifyIntf;

/** Test class of ConvertCToAscii. */

public class ConvertCToAsciiTImpl extends ConvertTImplBase
{

  /**
   * Because errors are ignored, each non-ASCII character becomes 0x23 and the return code stays 0.
   * For example, {'A',0xC4,'C'} gives 0x41 0x23 0x43, and {'A',0xFF1D} gives 0x41 0x23.
   */
  public static ConverterJNITestDataCpCToAscii m_aTestDataCToAsciiAll[]={
/* nMode; private char m_acDataIn[]; private byte m_abDataOut[]; private int m_nReturn */

      // Unicode -> ASCII pur ( ignoreErr = true )
      new ConverterJNITestDataCpCToAscii(0,
          new ConverterJNITestDataSingleCToAscii[]{
              new ConverterJNITestDataSingleCToAscii(new char[]{'A','B','C'}, new byte[]{0x41,0x42,0x43},0),
              new ConverterJNITestDataSingleCToAscii(new char[]{'A',(char)(0xC4),'C'},new byte[]{0x41,0x23,0x43}, 0),
              new ConverterJNITestDataSingleCToAscii(new char[]{'A',(char)(0xFF1D)},new byte[]{0x41,0x23},0),
           }) };

  public ConvertCToAsciiTImpl( VerifyIntf oVerObj )
    { super(oVerObj); }

  public void testMain()
  {
      System.out.println("TEST ConvertCToAsciiTImpl BEGIN");
      testConvertCToAscii(false);
      testConvertCToAscii(true);
      System.out.println("testConvertCToAscii done");
      System.out.println("TEST ConvertCToAsciiTImpl END");
  }

  public void testFast()
  {
      System.out.println("TEST FAST ConvertCToAsciiTImpl BEGIN");
      testConvertCToAscii(false);
      testConvertCToAscii(true);
      System.out.println("TEST FAST ConvertCToAsciiTImpl END");
  }

  public void testConvertCToAscii(boolean useFactory)
  {
    for (int nTest = 0;nTest<m_aTestDataCToAsciiAll.length;nTest++)
    {
      ConverterJNITestDataCpCToAscii oTestDataCp = m_aTestDataCToAsciiAll[nTest];
      boolean bInitOk = true;
      // Both branches yield a ConvertCToX, so the same loop checks the factory and the direct
      // constructor. One converter serves all single cases of a group.
      ConvertCToX oConvert = (useFactory)
          ? ConvertCToXFactory.createConvertCToAscii(true)
          : new ConvertCToAscii(true);
      for( int i = 0; i < oTestDataCp.m_aData.length ; i++ )
      {
        ConverterJNITestDataSingleCToAscii oTestDataSingle = oTestDataCp.m_aData[i];
        if( bInitOk )
        {
          byte[] abRet = oConvert.Convert( new String(oTestDataSingle.m_acDataIn) );
          verifyConvertCToAscii( oTestDataSingle.m_acDataIn , abRet , oTestDataSingle.m_abDataOut ,
                                 oConvert.GetLastRet(), oTestDataSingle.m_nReturn ,
                                 "ConverterJNI.ConvertCToX for Ascii pur");
        }
      } // loop over TestDateSingle[]
    } // loop over TestDataCp[]
   } // test Cnv


  /**
   * A return code mismatch is reported, but the bytes are still compared, as strings that
   * StrUtil.buildByteString builds from both arrays.
   */
  void verifyConvertCToAscii( char[] pcDataIn , byte[] pbDataOutAct , byte[] pbDataOutExp , int nRetAct , int nRetExp , String loc )
  {
    if (nRetAct != nRetExp)
    {
        verify(false,"UC->ASCII pur returned: "+nRetAct+" ("+nRetExp+")",loc);
    }
    String sDataOutAct = StrUtil.buildByteString(pbDataOutAct);
    String sDataOutExp = StrUtil.buildByteString(pbDataOutExp);
    String sDataIn = StrUtil.buildByteString(new String(pcDataIn));
    verify( sDataOutAct.equals(sDataOutExp) , "UC->ASCII pur: "+sDataIn+"->"+sDataOutAct+" ("+sDataOutExp+")" , loc );
  }

} // class ConvertCToAsciiTImpl
