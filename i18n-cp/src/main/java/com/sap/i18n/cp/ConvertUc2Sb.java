/*
 * Converts UTF-16 chars to one byte each through a caller-supplied table indexed by char value.
 * Chars past the table's end map to '#', so the output length equals the input length.
 */
package com.sap.i18n.cp;

public class ConvertUc2Sb extends ConvertCToX
{
  private byte[] m_abUc2SbTab;

  public ConvertUc2Sb(char[] i_achCnvText, boolean i_bIgnoreErr, byte[] i_abUc2SbTab)
  {
    super(i_achCnvText, i_bIgnoreErr);
    m_abUc2SbTab=i_abUc2SbTab;
  }

  public int outLength(char[] i_ttIn, int i_nStartIn, int i_nEndIn)
  {
    return i_nEndIn-i_nStartIn;
  }

  protected boolean isOutLengthFast()
  {
    return true;
  }

  public int ConvertArr(char[] i_ttIn, int i_nStartIn, int i_nEndIn, byte[] i_abOut, int i_nPosOut, int i_nLimitOut)
  {
    m_oCnvLastErr=null;
    int nLenIn=i_nEndIn-i_nStartIn;
    int nLenOutMax=i_nLimitOut-i_nPosOut;
    int nLenWork=(nLenIn<=nLenOutMax?nLenIn:nLenOutMax);
    int nUc;
    byte bByte;

    int nUcMax=m_abUc2SbTab.length;

    for(int i=0; i<nLenWork; ++i)
    {
      nUc=i_ttIn[i_nStartIn+i]&0x0000ffff;
      bByte=(byte)'#';
      if(nUc<nUcMax)
      {
        bByte=m_abUc2SbTab[nUc];
      }
      // A '#' result from any input other than '#' means the char is not convertible. Unless
      // m_bIgnoreErr is set, RSCPENOCONV is stored and the return is the count written before this
      // char, which itself is not written.
      if(bByte==(byte)'#' && nUc!='#')
      {
        if(! m_bIgnoreErr)
        {
          storeCnvErr("ConvertSb2UcArr", ConvertSimpleBase.RSCPENOCONV, i_ttIn, i_nStartIn, i_nEndIn, i_nStartIn+i, i_abOut, i_nPosOut, i_nPosOut+i);
          return i;
        }
      }
      i_abOut[i_nPosOut+i]=bByte;
    }

    if(nLenIn>nLenOutMax)
    {
      storeCnvErr("ConvertSb2UcArr", ConvertSimpleBase.RSCPETOOLONG, i_ttIn, i_nStartIn, i_nEndIn, i_nStartIn+nLenWork, i_abOut, i_nPosOut, i_nPosOut+nLenWork);
      return nLenWork;
    }
    return nLenWork;
  }
}
