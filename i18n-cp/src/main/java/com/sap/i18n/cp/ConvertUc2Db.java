/*
 * Converts UTF-16 chars to a single- or double-byte code page through two lookup tables supplied
 * by the caller. m_anUc2ValueTab maps each char to an output code. For a high surrogate it instead
 * gives the upper bits of an index into m_anUc2DbTab, whose lower 10 bits come from the following
 * low surrogate. Codes below 256 emit one byte, and larger ones emit two bytes, high byte first.
 * outLength walks the input with the same two-char lookahead and branching as ConvertArr, so its
 * count matches the bytes ConvertArr writes, with each unpaired surrogate counting one byte for
 * its '#'.
 */
package com.sap.i18n.cp;

public class ConvertUc2Db extends ConvertCToX
{
  private char[] m_anUc2ValueTab;
  private char[] m_anUc2DbTab;

  public ConvertUc2Db(char[] i_achCnvText, boolean i_bIgnoreErr, char[] i_anUc2ValueTab, char[] i_anUc2DbTab)
  {
    super(i_achCnvText, i_bIgnoreErr);

    m_anUc2ValueTab=i_anUc2ValueTab;
    m_anUc2DbTab=i_anUc2DbTab;
  }

  public int outLength(char[] i_ttIn, int i_nStartIn, int i_nEndIn)
  {
    int nPosIn=i_nStartIn;
    int nOutLength=0;

    int nChar0=0;
    int nChar1=0;

    // nChar0 is the current char and nChar1 the next one, or 0 past the end. A 0 lookahead never
    // passes the low-surrogate test, so a high surrogate in the last slot is treated as unpaired.
    if(nPosIn+1<i_nEndIn)
    {
      nChar0=i_ttIn[nPosIn  ]&0xffff;
      nChar1=i_ttIn[nPosIn+1]&0xffff;
    }
    else if(nPosIn<i_nEndIn)
    {
      nChar0=i_ttIn[nPosIn  ]&0xffff;
      nChar1=0;
    }
    else
      return 0;

    int nChar2;
    int nChar3;

    while(nPosIn<i_nEndIn)
    {
      // The 0xf800 mask selects the whole range D800 to DFFF. Within that range, the 0xdc00 mask
      // tells a high surrogate (D800 to DBFF) from a low one (DC00 to DFFF).
      if((nChar0&0xf800)==0xd800)
      {
        // 2 UC codes -> 1 DB code
        if((nChar0&0xdc00)!=0xd800||
           (nChar1&0xdc00)!=0xdc00)
        {
          // Do not try reading "mid-surrogate" or high without low (incomplete).
          ++nOutLength;
          nPosIn+=1;
          if(nPosIn+1<i_nEndIn)
          {
            nChar0=i_ttIn[nPosIn  ]&0xffff;
            nChar1=i_ttIn[nPosIn+1]&0xffff;
          }
          else
          if(nPosIn<i_nEndIn)
          {
            nChar0=i_ttIn[nPosIn  ]&0xffff;
            nChar1=0;
          }
          else
            break;
          continue;
        }

        // Convert surrogate pair.
        nChar2=m_anUc2ValueTab[nChar0];
        // For example, D83D followed by DE00 indexes m_anUc2DbTab at
        // (m_anUc2ValueTab[0xD83D]<<10)|0x200.
        nChar2<<=10;
        nChar2|=(0x3ff&nChar1);
        nChar3=m_anUc2DbTab[nChar2];
        if(nChar3<256)
        {
          nOutLength+=1;
        }
        else
        {
          nOutLength+=2;
        }
        nPosIn+=2;
        if(nPosIn+1<i_nEndIn)
        {
          nChar0=i_ttIn[nPosIn  ]&0xffff;
          nChar1=i_ttIn[nPosIn+1]&0xffff;
        }
        else if(nPosIn<i_nEndIn)
        {
          nChar0=i_ttIn[nPosIn  ]&0xffff;
          nChar1=0;
        }
        else
          break;
        continue;
      }
      else
      {
        // Single UC -> one DB code (single or double byte)
        nChar2=m_anUc2ValueTab[nChar0];
        if(nChar2<256)
        {
          nOutLength+=1;
        }
        else
        {
          nOutLength+=2;
        }
        ++nPosIn;
        nChar0=nChar1;
        if(nPosIn+1<i_nEndIn)
          nChar1=i_ttIn[nPosIn+1]&0xffff;
        else
          nChar1=0;
        continue;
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

    int nChar0Start=0;
    int nChar0=0;
    int nChar1=0;
    int nCharIn=0;

    int nChar2=0;
    int nChar3=0;
    int nPosOut=i_nPosOut;
    boolean bOK=true;

    if(nPosIn+1<i_nEndIn)
    {
      nChar0=i_ttIn[nPosIn  ]&0xffff;
      nChar1=i_ttIn[nPosIn+1]&0xffff;
    }
    else if(nPosIn<i_nEndIn)
    {
      nChar0=i_ttIn[nPosIn  ]&0xffff;
      nChar1=0;
    }
    else
      return 0;

    while(nPosIn<i_nEndIn)
    {
      nCharIn=nChar0;
      nChar0Start=nPosIn;
      if((nChar0&0xf800)!=0xd800)
      {
        // Single UC -> one DB code (single or double byte)
        nChar2=m_anUc2ValueTab[nChar0];
        if(nChar2<256)
        {
          // Output space is checked before each write. On a break, nPosIn still points at the
          // unconverted char, which makes the code after the loop store RSCPETOOLONG.
          if(nPosOut>=i_nLimitOut)
          {
            break;
          }
          i_abOut[nPosOut]=(byte)nChar2;
          ++nPosOut;
          // A code mapped to '#' is not convertible.
          bOK=((byte)nChar2!=(byte)'#');
        }
        else
        {
          if(nPosOut+1>=i_nLimitOut)
          {
            break;
          }
          i_abOut[nPosOut]=(byte)((nChar2&0xff00)>>>8);
          i_abOut[nPosOut+1]=(byte)nChar2;
          nPosOut+=2;
          // Two-byte results always count as converted; only a single '#' byte marks a failure.
          bOK=true;
        }
        ++nPosIn;
        nChar0=nChar1;
        if(nPosIn+1<i_nEndIn)
          nChar1=i_ttIn[nPosIn+1]&0xffff;
        else
          nChar1=0;
      }
      else if((nChar0&0xdc00)==0xd800&&
              (nChar1&0xdc00)==0xdc00)
      {
        // Convert surrogate pair: 2 UC codes -> 1 DB code
        nChar2=m_anUc2ValueTab[nChar0];
        nChar2<<=10;
        nChar2|=(0x3ff&nChar1);
        nChar3=m_anUc2DbTab[nChar2];
        if(nChar3<256)
        {
          if(nPosOut>=i_nLimitOut)
          {
            break;
          }
          i_abOut[nPosOut]=(byte)nChar3;
          ++nPosOut;
          bOK=((byte)nChar3!=(byte)'#');
        }
        else
        {
          if(nPosOut+1>=i_nLimitOut)
          {
            break;
          }
          i_abOut[nPosOut]=(byte)((nChar3&0xff00)>>>8);
          i_abOut[nPosOut+1]=(byte)nChar3;
          nPosOut+=2;
          bOK=true;
        }
        nPosIn+=2;
        if(nPosIn+1<i_nEndIn)
        {
          nChar0=i_ttIn[nPosIn  ]&0xffff;
          nChar1=i_ttIn[nPosIn+1]&0xffff;
        }
        else if(nPosIn<i_nEndIn)
        {
          nChar0=i_ttIn[nPosIn  ]&0xffff;
          nChar1=0;
        }
        else
          nChar0=nChar1=0;
      }
      else
      {
        // Do not try reading "mid-surrogate" or high without low (incomplete).
        if(nPosOut>=i_nLimitOut)
        {
          break;
        }
        // An unpaired surrogate is written as '#' and flagged as not convertible.
        i_abOut[nPosOut]=(byte)'#';
        ++nPosOut;
        bOK=false;
        ++nPosIn;
        nChar0=nChar1;
        if(nPosIn+1<i_nEndIn)
          nChar1=i_ttIn[nPosIn+1]&0xffff;
        else
          nChar1=0;
      }

      if(!bOK)
      {
        // With m_bIgnoreErr unset, the first failure stores RSCPENOCONV at the failing char and
        // stops, and the '#' already written is included in the returned byte count. An input '#'
        // that maps to '#' is not treated as an error.
        if(!m_bIgnoreErr&&nCharIn!='#')
        {
          storeCnvErr("ConvertDb2UcArr", ConvertSimpleBase.RSCPENOCONV, i_ttIn, i_nStartIn, i_nEndIn, nChar0Start, i_abOut, i_nPosOut, nPosOut);
          return nPosOut-i_nPosOut;
        }
      }
    }

    if(nPosIn<i_nEndIn)
    {
      storeCnvErr("ConvertUc2DbArr", ConvertSimpleBase.RSCPETOOLONG, i_ttIn, i_nStartIn, i_nEndIn, nPosIn, i_abOut, i_nPosOut, nPosOut);
    }
    // Returns the number of bytes written, not chars consumed.
    return nPosOut-i_nPosOut;
  }
}
