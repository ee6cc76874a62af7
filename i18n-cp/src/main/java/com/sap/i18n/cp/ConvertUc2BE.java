/*
 * Encodes UTF-16 chars as two bytes each, high byte first, under converter id "4102". Because
 * every char takes exactly two bytes, outLength is twice the char count and ConvertArr needs no
 * lookahead.
 */
package com.sap.i18n.cp;

public class ConvertUc2BE extends ConvertCToX
{
  public ConvertUc2BE(boolean i_bIgnoreErr)
  {
    super("4102".toCharArray(), i_bIgnoreErr);
  }

  public int outLength(char[] i_ttIn, int i_nStartIn, int i_nEndIn)
  {
    return (i_nEndIn-i_nStartIn)<<1;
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
    // Converts only as many chars as whole byte pairs fit: 3 chars into 5 free bytes converts 2,
    // writes 4 bytes and stores RSCPETOOLONG. The return value counts chars, not bytes.
    int nLenWork=(nLenIn<=(nLenOutMax/2)?nLenIn:(nLenOutMax/2));

    for(int i=0; i<nLenWork; ++i)
    {
      int cChar=i_ttIn[i_nStartIn+i]&0x0000ffff;
      int bChar0=(cChar&0xff00)>>>8;
      int bChar1=cChar&0xff;
      i_abOut[i_nPosOut  +(i<<1)]=(byte)bChar0;
      i_abOut[i_nPosOut+1+(i<<1)]=(byte)bChar1;
    }

    if(nLenIn>nLenWork)
    {
      storeCnvErr("ConvertUc2BE", ConvertSimpleBase.RSCPETOOLONG, i_ttIn, i_nStartIn, i_nEndIn, i_nStartIn+nLenWork, i_abOut, i_nPosOut, i_nPosOut+nLenOutMax);
      return nLenWork;
    }
    return nLenWork;
  }
}
