package com.sap.i18n.cp;

/**
 * Maps each byte to one char through a 256-entry table.
 */
public class ConvertSb2Uc extends ConvertXToC
{
  public ConvertSb2Uc(char[] sCpName, boolean bIgnoreErr, char[] acSb2UcTab)
  {
    super(sCpName, bIgnoreErr);
    m_acSb2UcTab = acSb2UcTab;
  }


  public int ConvertArr(byte[] abIn,
                         int nInStart,   int nInEnd,
                         char[] acOut,   int nOutStart, int nOutEnd)
  {
    // Set last convert info to null
    m_oCnvLastErr = null;

    int nInLen = nInEnd - nInStart;
    int nOutLen = nOutEnd - nOutStart; // is not the same as length of out area

    // It is not necessary to compare against nOutEnd
    nInLen = (nInLen <= nOutLen ? nInLen : nOutLen);


    int i;
    for (i = 0; i < nInLen; i++)
    {
      byte bIn  = abIn[nInStart + i];
      // Masking makes negative bytes index 128..255.
      char cOut = m_acSb2UcTab[bIn & 0xff];
      acOut[nOutStart + i] = cOut;

      // '#' in the table marks an unmappable byte, unless the input byte is REPL_CHAR ('#')
      // itself. Conversion stops at the first such byte and returns the count before it, although
      // '#' was already written there.
      if (cOut == '#' && bIn != ConvertSimpleBase.REPL_CHAR
          && !m_bIgnoreErr)
      {
        // Invalid character sequence found
        storeCnvErr("ConvertSb2UcArr",
                     ConvertSimpleBase.RSCPENOCONV,
                     abIn, nInStart, nInEnd,
                     nInStart + i,
                     acOut, nOutStart, nOutStart + i);
        return i;
      }
    }

    // Input longer than the output room is reported as RSCPETOOLONG even when errors are ignored.
    if (nInEnd - nInStart > nInLen)
    {
      storeCnvErr("ConvertUc2SbArr",
                   ConvertSimpleBase.RSCPETOOLONG,
                   abIn, nInStart, nInEnd,
                   nInStart + nOutLen,
                   acOut, nOutStart, nOutStart + nOutLen);
    }

    return i;
  }


  public int outLength(byte[] abIn, int nInStart, int nInEnd)
  {
    // SB mapping: 1 bytes are mapped to 1 UTF-16 character
    return nInEnd - nInStart;
  }


  protected boolean isOutLengthFast()
  {
    return true;
  }


  private   char[]   m_acSb2UcTab;
}
