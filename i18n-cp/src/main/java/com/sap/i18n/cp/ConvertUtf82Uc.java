/*
 * Decodes UTF-8 bytes into UTF-16 chars under converter id "4110". ConvertArr reads a lead byte,
 * checks that enough bytes remain, and checks that each continuation byte has the form 10xxxxxx.
 * It then emits one char, or a surrogate pair for values from 0x10000 to 0x10FFFF. A malformed
 * lead, a bad continuation or a sequence cut off by the end of input becomes one '#', and no error
 * is stored for it. outLength follows the same branches to count the chars ConvertArr produces.
 */
package com.sap.i18n.cp;

public class ConvertUtf82Uc extends ConvertXToC
{
  public ConvertUtf82Uc(boolean i_bIgnoreErr)
  {
    super("4110".toCharArray(), i_bIgnoreErr);
  }

  public int outLength(byte[] i_abIn, int i_nStartIn, int i_nEndIn)
  {
    int nPosIn=i_nStartIn;
    int nOutLength=0;
    int nByte0;
    int nByte1;
    int nByte2;
    int nByte3;

    while(nPosIn<i_nEndIn)
    {
      // Bytes are signed, so a value of 0 or more is ASCII. For a negative value, &0xF0 yields
      // 0x80 to 0xF0. The lead nibbles 0x80 to 0xB0 (stray continuation bytes) match no case and
      // fall through to the one-char default.
      nByte0=i_abIn[nPosIn];
      if(nByte0>=0)
      {
        ++nPosIn;
        ++nOutLength;
        continue;
      }
      switch(nByte0&0xF0)
      {
        case 0xE0:
        {
          if(! (nPosIn+3<=i_nEndIn))
          {
            // A sequence cut off at the end jumps to the last byte, so the default step below
            // counts it as one char and the loop ends.
            nPosIn=i_nEndIn-1;
            break;
          }
          if(! ((i_abIn[nPosIn+1]&0xc0)==0x80))
          {
            break;
          }
          else if(! ((i_abIn[nPosIn+2]&0xc0)==0x80))
          {
            break;
          }
          else
          {
            nPosIn+=3;
            ++nOutLength;
            continue;
          }
        }

        case 0xC0:
        case 0xD0:
        {
          if(! (nPosIn+2<=i_nEndIn))
          {
            nPosIn=i_nEndIn-1;
            break;
          }
          if(! ((i_abIn[nPosIn+1]&0xc0)==0x80))
          {
            break;
          }
          else
          {
            nPosIn+=2;
            ++nOutLength;
            continue;
          }
        }

        case 0xF0:
        {
          // Only the leads F0 to F7 start a four-byte sequence; F8 to FF count as one invalid
          // byte.
          if((byte)(i_abIn[nPosIn]&0x08)!=0)
          {
            break;
          }
          if(! (nPosIn+4<=i_nEndIn))
          {
            nPosIn=i_nEndIn-1;
            break;
          }
          if(! ((i_abIn[nPosIn+1]&0xc0)==0x80))
          {
            break;
          }
          else if(! ((i_abIn[nPosIn+2]&0xc0)==0x80))
          {
            break;
          }
          else if(! ((i_abIn[nPosIn+3]&0xc0)==0x80))
          {
            break;
          }
          else
          {
            nByte1=((nByte0&0x07)<<6)|(i_abIn[nPosIn+1]&0x3F);
            nByte2=(nByte1<<6)|(i_abIn[nPosIn+2]&0x3F);
            nByte3=(nByte2<<6)|(i_abIn[nPosIn+3]&0x3F);
            nPosIn+=4;

            // Values below 0x10000 take one char, values up to 0x10FFFF take two (a surrogate
            // pair), and larger ones take one '#'.
            if(nByte3<65536)
            {
              ++nOutLength;
              continue;
            }
            else if(nByte3<1114112)
            {
              nOutLength+=2;
              continue;
            }
            else
            {
              ++nOutLength;
              continue;
            }
          }
        }
      }

      ++nPosIn;
      ++nOutLength;
    }
    return nOutLength;
  }

  protected boolean isOutLengthFast()
  {
    return true;
  }

  public int ConvertArr(byte[] i_abIn, int i_nStartIn, int i_nEndIn, char[] i_acOut, int i_nPosOut, int i_nLimitOut)
  {
    m_oCnvLastErr=null;
    int nPosIn=i_nStartIn;
    int nPosOut=i_nPosOut;
    boolean bOutOverflow=false;

    int nByte0;
    int nByte1;
    int nByte2;
    int nByte3;

    while(nPosIn<i_nEndIn && nPosOut<i_nLimitOut)
    {
      nByte0=i_abIn[nPosIn];
      if(nByte0>=0)
      {
        i_acOut[nPosOut++]=(char)i_abIn[nPosIn++];
        continue;
      }
      switch (nByte0&0xF0)
      {
        case 0xE0:
          if (! (nPosIn+3<=i_nEndIn))
          {
            nPosIn=i_nEndIn-1;
            break;
          }
          if (! ((i_abIn[nPosIn+1]&0xc0)==0x80))
          {
            // A bad continuation byte turns only the lead into '#'; the bytes after it are then
            // read again as new leads.
            break;
          }
          else if(! ((i_abIn[nPosIn+2]&0xc0)==0x80))
          {
            break;
          }
          else
          {
            nByte1=((nByte0&0x0F)<<6)|(i_abIn[nPosIn+1]&0x3F);
            nByte2=(nByte1<<6)|(i_abIn[nPosIn+2]&0x3F);
            nPosIn+=3;

            i_acOut[nPosOut++]=(char)nByte2;
            continue;
          }

        case 0xC0:
        case 0xD0:
          if(! (nPosIn+2<=i_nEndIn))
          {
            nPosIn=i_nEndIn-1;
            break;
          }
          if(! ((i_abIn[nPosIn+1]&0xc0)==0x80))
          {
            break;
          }
          else
          {
            // For example, C3 A9 gives (0x03<<6)|0x29 = 0xE9.
            i_acOut[nPosOut++]=(char)(((nByte0&0x1F)<<6)|(i_abIn[nPosIn+1]&0x3F));
            nPosIn+=2;
            continue;
          }

        case 0xF0:
          if((byte)(i_abIn[nPosIn]&0x08)!=0)
          {
            break;
          }
          if(! (nPosIn+4<=i_nEndIn))
          {
            nPosIn=i_nEndIn-1;
            break;
          }
          if(! ((i_abIn[nPosIn+1]&0xc0)==0x80))
          {
            break;
          }
          else if(! ((i_abIn[nPosIn+2]&0xc0)==0x80))
          {
            break;
          }
          else if(! ((i_abIn[nPosIn+3]&0xc0)==0x80))
          {
            break;
          }
          else
          {
            nByte1=((nByte0&0x07)<<6)|(i_abIn[nPosIn+1]&0x3F);
            nByte2=(nByte1<<6)|(i_abIn[nPosIn+2]&0x3F);
            nByte3=(nByte2<<6)|(i_abIn[nPosIn+3]&0x3F);
            nPosIn+=4;

            if(nByte3<65536)
            {
              i_acOut[nPosOut++]=(char)nByte3;
              continue;
            }
            else if(nByte3<1114112)
            {
              // When the pair does not fit, nPosIn moves back to the lead so the four bytes stay
              // unconsumed, and RSCPETOOLONG is stored after the loop.
              if(! (nPosOut+2<=i_nLimitOut))
              {
                nPosIn-=4;
                bOutOverflow=true;
                break;
              }
              else
              {
                // For example, F0 9F 98 80 decodes to 0x1F600; minus 0x10000 gives 0xF600, which
                // becomes D83D and DE00.
                nByte3=nByte3-65536;
                i_acOut[nPosOut++]=(char)(((nByte3>>10)&0x3FF)|0xD800);
                i_acOut[nPosOut++]=(char)((nByte3&0x3FF)|0xDC00);
                continue;
              }
            }
            else
            {
              i_acOut[nPosOut++]='#';
              continue;
            }
          }
      }

      if(bOutOverflow)
      {
        break;
      }
      // This is the default step for every case that broke out of the switch: one '#' for one
      // consumed byte, with room for it guaranteed by the loop condition.
      i_acOut[nPosOut++]='#';
      ++nPosIn;
    }

    if(nPosIn<i_nEndIn)
    {
      storeCnvErr("ConvertUtf82UcArr", ConvertSimpleBase.RSCPETOOLONG, i_abIn, i_nStartIn, i_nEndIn, nPosIn, i_acOut, i_nPosOut, nPosOut);
    }
    return nPosOut-i_nPosOut;
  }
}
