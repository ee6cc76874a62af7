/*
 * Decodes bytes in a code page that mixes one-byte and two-byte characters into UTF-16, using
 * lookup tables passed to the constructor. ConvertArr and outLength walk the input the same way.
 * Each keeps a two-byte window of lead byte and following byte, using 0 for the following byte
 * once the input ends. Each lead byte is classified by m_abLeadByte2LengthTab: length 1 gives one
 * char directly, and any other length needs a lookup of the pair in m_anDb2UcTab. outLength counts
 * the chars ConvertArr would write, so callers can size the output first.
 */
package com.sap.i18n.cp;

public class ConvertDb2Uc extends ConvertXToC
{
  /**
   * Stores the four table references as given; the length, value and broken-pair tables are
   * indexed by a lead byte from 0 to 255, and m_anDb2UcTab by a block offset plus the second byte.
   */
  public ConvertDb2Uc(char[] sCpName,
                      boolean bIgnoreErr,
                      byte[] abLeadByte2LengthTab,
                      char[] anLeadByte2ValueTab,
                      int [] anDb2UcTab,
                      char[] anBrokenDb2UcTab)
  {
    super(sCpName, bIgnoreErr);

    m_abLeadByte2LengthTab = abLeadByte2LengthTab;
    m_acLeadByte2ValueTab = anLeadByte2ValueTab;
    m_anDb2UcTab = anDb2UcTab;
    m_acBrokenDb2UcTab = anBrokenDb2UcTab;
  }


  public int ConvertArr(byte[] abIn,     int nInStart,  int nInEnd,
                        char[] acOut,    int nOutStart, int nOutEnd)

  {
    // Set last convert info to null
    m_oCnvLastErr = null;

    int nInPos = nInStart;
    int nOutPos = nOutStart;
    int nCurEntryStart;
    int nLeadByte;
    int nByte2;
    int nUcVal;

    // Primes the window before the loop; empty input returns 0 with the last error already
    // cleared.
    if (nInPos + 1 < nInEnd)
    {
      nLeadByte = abIn[nInPos] & 0xff;
      nByte2    = abIn[nInPos + 1] & 0xff;
    }
    else if (nInPos < nInEnd)
    {
      nLeadByte = abIn[nInPos] & 0xff;
      nByte2 = 0;
    }
    else
    {
      return 0;
    }

    while (nInPos < nInEnd)
    {
      if (m_abLeadByte2LengthTab[nLeadByte] == 1)
      {
        // Single byte character
        char cUc = m_acLeadByte2ValueTab[nLeadByte];
        if (nOutPos < nOutEnd)
        {
          acOut[nOutPos++] = cUc;
          nInPos++;

          // Shifts the window by one byte: the old second byte becomes the lead, and the byte
          // after it is read if one exists.
          nLeadByte = nByte2;
          if (nInPos + 1 < nInEnd)
          {
            nByte2 = abIn[nInPos + 1] & 0xff;
          }
          else
          {
            nByte2 = 0;
          }
          continue;
        }
        nOutPos = nOutEnd;
      }
      else
      {
        // Double byte character
        nCurEntryStart = m_acLeadByte2ValueTab[nLeadByte] & 0xffff;
        // For a two-byte lead, m_acLeadByte2ValueTab holds the offset of its block in m_anDb2UcTab
        // rather than a char; for example, offset 512 and second byte 0x41 read entry 577.
        nUcVal = m_anDb2UcTab[nCurEntryStart + nByte2];
        // 0xffff marks an undefined pair: only the lead byte is consumed and written as its
        // m_acBrokenDb2UcTab char, so the second byte is tried again as the next lead.
        if ( nUcVal == 0xffff )
        {
          // Invalid character sequence
          char cUc = m_acBrokenDb2UcTab[nLeadByte];
          if (nOutPos < nOutEnd)
          {
            acOut[nOutPos++] = cUc;
            nInPos++;

            nLeadByte = nByte2;
            if (nInPos + 1 < nInEnd)
            {
              nByte2 = abIn[nInPos + 1] & 0xff;
            }
            else
            {
              nByte2 = 0;
            }
            continue;
          }
        }
        else if ((nUcVal & ~0xffffL) == 0)
        {
          // Single UTF-16 character
          char cUc = (char) nUcVal;
          if (nOutPos < nOutEnd)
          {
            acOut[nOutPos++] = cUc;
            // A mapped pair consumes both bytes, so the window is reloaded at the new position
            // instead of shifted.
            nInPos += 2;

            if (nInPos + 1 < nInEnd)
            {
              nLeadByte = abIn[nInPos] & 0xff;
              nByte2 = abIn[nInPos + 1] & 0xff;
            }
            else if (nInPos < nInEnd)
            {
              nLeadByte = abIn[nInPos] & 0xff;
              nByte2 = 0;
            }
            else
            {
              // Input ended exactly after a pair.
              break;
            }
            continue;
          }
        }
        else
        {
          // Two UTF-16 characters
          char cUc1 = (char) ((nUcVal & ~0xffffL) >> 16);
          // Nonzero upper 16 bits hold a first char and the lower 16 bits a second; for example,
          // 0x00410042 yields 0x0041 then 0x0042, which is why two free output slots are required.
          char cUc2 = (char) nUcVal;
          if (nOutPos + 1 < nOutEnd)
          {
            acOut[nOutPos++] = cUc1;
            acOut[nOutPos++] = cUc2;
            nInPos += 2;

            if (nInPos + 1 < nInEnd)
            {
              nLeadByte = abIn[nInPos] & 0xff;
              nByte2 = abIn[nInPos + 1] & 0xff;
            }
            else if (nInPos < nInEnd)
            {
              nLeadByte = abIn[nInPos] & 0xff;
              nByte2 = 0;
            }
            else
            {
              break;
            }
            continue;
          }
        }
      }
      // Reached when the current character does not fit in the output range, leaving nInPos short
      // of nInEnd.
      break;
    }

    // Leftover input means the output range was too small; RSCPETOOLONG is recorded with the stop
    // position, and the count written so far is still returned.
    if (nInPos < nInEnd)
    {
      // Not everything converted -> ConvertArr returned prematurely
      storeCnvErr("ConvertUc2DbArr",
                   ConvertSimpleBase.RSCPETOOLONG,
                   abIn, nInStart, nInEnd,
                   nInPos,
                   acOut, nOutStart, nOutPos);
      return nOutPos - nOutStart;
    }

    return nOutPos - nOutStart;
  }


  /**
   * Follows ConvertArr's traversal without writing. It counts 1 per single-byte char or undefined
   * pair, and 1 or 2 per mapped pair; for example, a single-byte char followed by a pair mapped to
   * two chars gives 3.
   */
  public int outLength(byte[] abIn, int nInStart, int nInEnd)
  {
    int nOutLen = 0;        // Keeps track of the output length
    int nInPos = nInStart;  // Keeps track of the number of bytes parsed

    int nCurEntryStart;
    int nLeadByte;
    int nByte2;
    int nUcVal;


    if (nInPos + 1 < nInEnd)
    {
      nLeadByte = abIn[nInPos] & 0xff;
      nByte2    = abIn[nInPos + 1] & 0xff;
    }
    else if (nInPos < nInEnd)
    {
      nLeadByte = abIn[nInPos] & 0xff;
      nByte2 = 0;
    }
    else
    {
      return 0;
    }

    while (nInPos < nInEnd)
    {
      if (m_abLeadByte2LengthTab[nLeadByte] == 1)
      {
        nOutLen++;
        nInPos++;

        nLeadByte = nByte2;
        if (nInPos + 1 < nInEnd)
        {
          nByte2 = abIn[nInPos + 1] & 0xff;
        }
        else
        {
          nByte2 = 0;
        }
      }
      else
      {
        nCurEntryStart = m_acLeadByte2ValueTab[nLeadByte] & 0xffff;
        nUcVal = m_anDb2UcTab[nCurEntryStart + nByte2];
        if ( nUcVal == 0xffff )
        {
          // Invalid character sequence
          nOutLen++;
          nInPos++;

          nLeadByte = nByte2;
          if (nInPos + 1 < nInEnd)
          {
            nByte2 = abIn[nInPos + 1] & 0xff;
          }
          else
          {
            nByte2 = 0;
          }
        }
        else if ((nUcVal & ~0xffffL) == 0)
        {
          // Single UTF-16 character
          nOutLen++;
          nInPos += 2;
          if (nInPos + 1 < nInEnd)
          {
            nLeadByte = abIn[nInPos] & 0xff;
            nByte2 = abIn[nInPos + 1] & 0xff;
          }
          else if (nInPos < nInEnd)
          {
            nLeadByte = abIn[nInPos] & 0xff;
            nByte2 = 0;
          }
          else
          {
            break;
          }
        }
        else
        {
          // Two UTF-16 characters
          nOutLen += 2;
          nInPos += 2;
          if (nInPos + 1 < nInEnd)
          {
            nLeadByte = abIn[nInPos] & 0xff;
            nByte2 = abIn[nInPos + 1] & 0xff;
          }
          else if (nInPos < nInEnd)
          {
            nLeadByte = abIn[nInPos] & 0xff;
            nByte2 = 0;
          }
          else
          {
            break;
          }
        }
      }
    } 

    return nOutLen;
  }


  protected boolean isOutLengthFast()
  {
    return true;
  }

  private   byte[] m_abLeadByte2LengthTab;
  private   char[] m_acLeadByte2ValueTab;
  private   int [] m_anDb2UcTab;
  private   char[] m_acBrokenDb2UcTab;
}
