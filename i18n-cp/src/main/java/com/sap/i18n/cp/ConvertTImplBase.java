/*
 * Base for converter test classes. It holds the verification sink given to the constructor and
 * routes every check through verify. It compares a converter's last return code and output against
 * expected test data, and adds timing output and small array-resizing helpers. The check methods
 * read GetLastRet and GetLastError, so they must run right after the conversion call they judge.
 * Both sides of an output comparison go through StrUtil.buildByteString, and a mismatch is
 * reported with the text that describeTestCToX or describeTestXToC builds.
 */
package com.sap.i18n.cp;

import com.sap.i18n.verify.intf.VerifyIntf;

public class ConvertTImplBase
{
  protected VerifyIntf m_oVerify;

  protected static final long m_nStressRepeat=1;

  protected ConvertTImplBase(VerifyIntf i_oVerify)
  {
    m_oVerify=i_oVerify;
  }

  /**
   * A failing check first reaches verifyTest inside a try block, so any exception it throws is
   * printed. verifyTest is then called again outside the try for every outcome, so a passing check
   * makes one call and a failing one makes two.
   */
  protected void verify(boolean i_bOK, String i_sStatus, String i_sLoc)
  {
    if(!i_bOK)
    {
      try
      {
        m_oVerify.verifyTest(i_bOK, i_sStatus, i_sLoc);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }

    m_oVerify.verifyTest(i_bOK, i_sStatus, i_sLoc);
  }

  protected void printLogln(String i_sPrintLine)
  {
    System.out.println(i_sPrintLine);
  }

  /**
   * Compares the return code left by the converter's init with the expected one, and logs the
   * stored error text when a nonzero code was expected.
   */
  protected void verifyConvertInit(String i_sLoc, ConvertSimpleBase i_oConvert, int i_nInitExpectedRet)
  {
    int nRetIs=i_oConvert.GetLastRet();
    verify(nRetIs==i_nInitExpectedRet, "" + i_oConvert.getCnvDisplayText() + ": Init returned " + nRetIs + " (" + i_nInitExpectedRet + ")", i_sLoc);
    if(i_nInitExpectedRet!=0)
    {
      printLogln("Expected error occured:\n" + i_oConvert.GetLastError().GetText());
    }
  }

  String describeTestCToX(ConvertSimpleBase i_oConvert, ConverterJNITestDataSingleCToX i_oCX, byte[] i_abResult)
  {
    int nRetIs=i_oConvert.GetLastRet();
    int nRetExpected=i_oCX.m_nReturn;
    String sInputDesc=StrUtil.buildByteString(new String(i_oCX.m_acDataIn));
    String sResultDesc=StrUtil.buildByteString(i_abResult);
    String sExpectedDesc=StrUtil.buildByteString(i_oCX.m_abDataOut);
    return i_oConvert.getCnvDisplayText() + " " + sInputDesc + "->" + sResultDesc
      + " ret:" + nRetIs + " (" + sExpectedDesc + ", ret:" + nRetExpected + ")";
  }

  void verifyConvertCToX(String i_sLoc, ConvertSimpleBase i_oConvert, ConverterJNITestDataSingleCToX i_oCX, byte[] i_abResult)
  {
    int nRetIs=i_oConvert.GetLastRet();
    int nRetExpected=i_oCX.m_nReturn;
    // A return-code mismatch is reported on its own, and the output comparison below still runs,
    // so one bad case can yield two failures.
    if(nRetIs!=nRetExpected)
    {
      // Print detailed message only if needed.
      verify(false, describeTestCToX(i_oConvert, i_oCX, i_abResult), i_sLoc);
    }
    verify(StrUtil.buildByteString(i_abResult).equals(StrUtil.buildByteString(i_oCX.m_abDataOut)), describeTestCToX(i_oConvert, i_oCX, i_abResult), i_sLoc);
    if(nRetExpected!=0 && i_oConvert.GetLastError()!=null)
    {
      printLogln("Expected error occured:\n" + i_oConvert.GetLastError().GetText());
    }
  }

  String describeTestXToC(ConvertSimpleBase i_oConvert, ConverterJNITestDataSingleXToC i_oXC, String i_sResult)
  {
    int nRetIs=i_oConvert.GetLastRet();
    int nRetExpected=i_oXC.m_nReturn;
    String sInputDesc=StrUtil.buildByteString(new String(i_oXC.m_abDataIn));
    String sResultDesc=StrUtil.buildByteString(i_sResult);
    String sExpectedDesc=StrUtil.buildByteString(new String(i_oXC.m_acDataOut));
    return i_oConvert.getCnvDisplayText() + " " + sInputDesc + "->" + sResultDesc
      + " ret:" + nRetIs + " (" + sExpectedDesc + ", ret:" + nRetExpected + ")";
  }

  protected void verifyConvertXToC(String i_sLoc, ConvertSimpleBase i_oConvert, ConverterJNITestDataSingleXToC i_oXC, String i_sResult)
  {
    int nRetIs=i_oConvert.GetLastRet();
    // Expected codes that ConvertSimpleBase treats as ignorable count as 0, so such a case passes
    // when the converter reports success.
    int nRetExpected=ConvertSimpleBase.isIgnorableReturn(i_oXC.m_nReturn)?0:i_oXC.m_nReturn;
    if(nRetIs!=nRetExpected)
    {
      // Print detailed message only if needed.
      verify(false, describeTestXToC(i_oConvert, i_oXC, i_sResult), i_sLoc);
    }
    verify(StrUtil.buildByteString(i_sResult).equals(StrUtil.buildByteString(new String(i_oXC.m_acDataOut))), describeTestXToC(i_oConvert, i_oXC, i_sResult), i_sLoc);
    if(nRetExpected!=0 && i_oConvert.GetLastError()!=null)
    {
      printLogln("Expected error occured:\n" + i_oConvert.GetLastError().GetText());
    }
  }

  protected void timecheckPrintResult(String i_sStreamName, long i_nTimeStart, long i_nTimeEnd, long i_lStreamLen, long i_lCharLen)
  {
    long nLoop=i_nTimeEnd-i_nTimeStart;
    // Times are taken as milliseconds, and scaling by 1000*1000 gives nanoseconds before dividing
    // by the op count. For example, 50 ms over 1000 ops gives 50000 ns per op, and 10 chars per op
    // then gives 5000 ns per char. A zero i_lStreamLen or i_lCharLen throws ArithmeticException.
    long nPerOp=(1000*1000)*(i_nTimeEnd-i_nTimeStart)/i_lStreamLen;
    printLogln("Time " + i_sStreamName + " Loop (ms): " + nLoop + "; per op (ns): " + nPerOp + "; per char (ns): " + (nPerOp/i_lCharLen));
  }

  protected byte[] appendByteArr(byte[] i_abInp, byte i_bByte)
  {
    byte[] abOut=new byte[i_abInp.length+1];
    System.arraycopy(i_abInp, 0, abOut, 0, i_abInp.length);
    abOut[i_abInp.length]=i_bByte;
    return abOut;
  }

  /**
   * Returns a copy with i_nMoveLen zero elements in front, so {1,2} with 2 gives {0,0,1,2}.
   * moveByteArrBeginBack reverses this by dropping the first i_nMoveLen elements, and a move
   * larger than the array throws NegativeArraySizeException.
   */
  protected byte[] moveByteArrBegin(byte[] i_abInp, int i_nMoveLen)
  {
    byte[] abOut=new byte[i_abInp.length+i_nMoveLen];
    System.arraycopy(i_abInp, 0, abOut, i_nMoveLen, i_abInp.length);
    return abOut;
  }

  protected byte[] moveByteArrBeginBack(byte[] i_abInp, int i_nMoveLen)
  {
    byte[] abOut=new byte[i_abInp.length-i_nMoveLen];
    System.arraycopy(i_abInp, i_nMoveLen, abOut, 0, abOut.length);
    return abOut;
  }

  protected char[] appendCharArr(char[] i_acInp, char i_cChar)
  {
    char[] acOut=new char[i_acInp.length+1];
    System.arraycopy(i_acInp, 0, acOut, 0, i_acInp.length);
    acOut[i_acInp.length]=i_cChar;
    return acOut;
  }

  /**
   * Char counterpart of moveByteArrBegin, with the same padding and the same reverse in
   * moveCharArrBeginBack.
   */
  protected char[] moveCharArrBegin(char[] i_acInp, int i_nMoveLen)
  {
    char[] acOut=new char[i_acInp.length+i_nMoveLen];
    System.arraycopy(i_acInp, 0, acOut, i_nMoveLen, i_acInp.length);
    return acOut;
  }

  protected char[] moveCharArrBeginBack(char[] i_acInp, int i_nMoveLen)
  {
    char[] acOut=new char[i_acInp.length-i_nMoveLen];
    System.arraycopy(i_acInp, i_nMoveLen, acOut, 0, acOut.length);
    return acOut;
  }
}
