/*
 * Encodes UTF-16 chars as UTF-8 under converter id "4110". outLength mirrors ConvertArr's branches
 * to predict the exact byte count: 1 byte below 0x80, 2 below 0x800, and 3 for other
 * non-surrogates. A high surrogate followed by a low one takes 4 bytes. Each unpaired surrogate
 * takes 1 byte, which ConvertArr writes as '#' without storing an error.
 */
package com.sap.i18n.cp;

public class ConvertUc2Utf8 extends ConvertCToX
{
  public ConvertUc2Utf8(boolean i_bIgnoreErr)
  {
    super("4110".toCharArray(), i_bIgnoreErr);
  }

  public int outLength(char[] i_ttIn, int i_nStartIn, int i_nEndIn)
  {
    int nPosIn=i_nStartIn;
    int nOutLength=0;
    int nChar0;
    int nChar1;

    while(nPosIn<i_nEndIn)
    {
      nChar0=i_ttIn[nPosIn]&0xffff;
      if(nChar0<0x0080)
      {
        ++nPosIn;
        ++nOutLength;
        continue;
      }
      else if(nChar0<0x0800)
      {
        ++nPosIn;
        nOutLength+=2;
        continue;
      }
      else
      {
        if(nChar0<0xd800 || nChar0>0xdfff)
        {
          ++nPosIn;
          nOutLength+=3;
          continue;
        }
        else if(! (nChar0<=0xdbff))
        {
          ++nPosIn;
          nOutLength+=1;
          continue;
        }
        else if(nPosIn==i_nEndIn-1)
        {
          nPosIn+=1;
          ++nOutLength;
          break;
        }
        else // High surrogate
        {
          nChar1=i_ttIn[nPosIn+1]&0xffff;
          if(! (nChar1>=0xdc00&&nChar1<=0xdfff))
          {
            nPosIn+=1;
            ++nOutLength;
            continue;
          }
          else
          {
            nPosIn+=2;
            nOutLength+=4;
            continue;
          }
        }
      }
    }
    return nOutLength;
  }

  protected boolean isOutLengthFast()
  {
    return true;
  }

  public int ConvertArr(char[] i_ttIn, int i_nStartIn, int i_nEndIn, byte[] i_abOut, int i_nPosOut, int i_nLimitOut)
  {
    m_oCnvLastErr=null;
    int nPosIn=i_nStartIn;
    int nPosOut=i_nPosOut;

    int nChar0;
    int nChar1;
    int nChar2;

    // Requiring one free output byte lets single-byte and '#' writes go ahead without further
    // checks. Longer sequences test their own size and break, which leaves nPosIn on the char that
    // did not fit, so RSCPETOOLONG is stored after the loop.
    while(nPosIn<i_nEndIn && nPosOut<i_nLimitOut)
    {
      nChar0=i_ttIn[nPosIn];
      if(nChar0<0x0080)
      {
        i_abOut[nPosOut++]=(byte)i_ttIn[nPosIn++];
        continue;
      }
      else
      {
        if(nChar0<0x0800)
        {
          if(! (nPosOut+2<=i_nLimitOut))
          {
            break;
          }
          // For example, 0xE9 gives 0xC3 (3|0xC0) and then 0xA9 (0x29|0x80).
          i_abOut[nPosOut++]=(byte)((i_ttIn[nPosIn]>>6)|0xC0);
          i_abOut[nPosOut++]=(byte)((i_ttIn[nPosIn++]&0x3F)|0x80);
          continue;
        }
        else
        {
          if(nChar0<0xd800 || nChar0>0xdfff)
          {
            if(! (nPosOut+3<=i_nLimitOut))
            {
              break;
            }
            i_abOut[nPosOut++]=(byte)((i_ttIn[nPosIn]>>12)|0xE0);
            i_abOut[nPosOut++]=(byte)(((i_ttIn[nPosIn]>>6)&0x3F)|0x80);
            i_abOut[nPosOut++]=(byte)((i_ttIn[nPosIn++]&0x3F)|0x80);
            continue;
          }
          else if(! (nChar0<=0xdbff))
          {
            i_abOut[nPosOut++]=(byte)'#';
            ++nPosIn;
            continue;
          }
          else if(nPosIn==i_nEndIn-1)
          {
            i_abOut[nPosOut++]=(byte)'#';
            ++nPosIn;
            continue;
          }
          else // High surrogate
          {
            nChar1=i_ttIn[nPosIn+1]&0xffff;
            if(! (nChar1>=0xdc00&&nChar1<=0xdfff))
            {
              i_abOut[nPosOut++]=(byte)'#';
              ++nPosIn;
              continue;
            }
            else if(! (nPosOut+4<=i_nLimitOut))
            {
              break;
            }
            else
            {
              // For example, D83D DE00 gives (0x3D<<10)|0x200 = 0xF600; adding 0x10000 gives
              // 0x1F600, which is written as F0 9F 98 80.
              nChar2=((nChar0&0x03ff)<<10)|(nChar1&0x03ff);
              nChar2+=0x10000;

              i_abOut[nPosOut++]=(byte)((nChar2>>18)|0xF0);
              i_abOut[nPosOut++]=(byte)(((nChar2>>12)&0x3F)|0x80);
              i_abOut[nPosOut++]=(byte)(((nChar2>>6)&0x3F)|0x80);
              i_abOut[nPosOut++]=(byte)((nChar2&0x3F)|0x80);

              nPosIn+=2;
              continue;
            }
          }
        }
      }
    }

    if(nPosIn<i_nEndIn)
    {
      storeCnvErr("ConvertUc2Utf8Arr", ConvertSimpleBase.RSCPETOOLONG, i_ttIn, i_nStartIn, i_nEndIn, nPosIn, i_abOut, i_nPosOut, nPosOut);
    }
    return nPosOut-i_nPosOut;
  }
}
