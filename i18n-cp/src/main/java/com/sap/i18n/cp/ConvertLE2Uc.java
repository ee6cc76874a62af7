package com.sap.i18n.cp;

/**
 * Converts a little endian byte sequence to UTF-16.
 */

public class ConvertLE2Uc extends ConvertXToC
{
  public ConvertLE2Uc( boolean bIgnoreErr)
  {
    // The code page name is fixed here; callers cannot choose the input code page.
    super("4103".toCharArray(), bIgnoreErr);
  }


  public int ConvertArr(byte[] abIn,  int nInStart,  int nInEnd, char[] acOut, int nOutStart, int nOutEnd)
  {
    int i = 0;

    // Set last convert info to null
    m_oCnvLastErr = null;

    int nInLenArr = nInEnd - nInStart;
    // A trailing odd byte is dropped from the conversion, e.g. 5 bytes give 4 bytes and 2 chars.
    int nInLen = (nInLenArr / 2) * 2;

    int nOutLen = nOutEnd - nOutStart; // is not the same as length of out area

    // It is not necessary to compare against nOutEnd
    int nCnvLen = (nInLen <= nOutLen * 2 ? nInLen : nOutLen * 2);


    // LittleEndian mapping
    for (i = 0; i < nCnvLen; i += 2)
    {
      acOut[nOutStart + i/2] = (char) ((( abIn[nInStart + i +  1] & 0xff ) << 8) | ( abIn[nInStart + i] & 0xff ));
    }

    // An odd input length is reported as RSCPEUNIQ and takes precedence over truncation. It is
    // reported only when errors are not ignored.
    if (nInLenArr % 2 != 0 && !m_bIgnoreErr)
    {
      storeCnvErr("ConvertLE2Uc",
                   ConvertSimpleBase.RSCPEUNIQ,       // Odd number of input bytes
                   abIn, nInStart, nInEnd,
                   nInStart + nCnvLen,
                   acOut, nOutStart, nOutStart + nOutLen);
    }
    else
    if (nInLen > nCnvLen)
    {
      // Truncation is stored even when errors are ignored.
      storeCnvErr("ConvertLE2Uc",
                   ConvertSimpleBase.RSCPETOOLONG,     // Not all bytes converted
                   abIn, nInStart, nInEnd,
                   nInStart + nCnvLen,
                   acOut, nOutStart, nOutStart + nOutLen);
    }

    // Returns the number of chars written, half the number of input bytes converted.
    return nCnvLen / 2;
  }


  /**
   * A trailing odd byte is not counted: 5 bytes give 2.
   */
  public int outLength(byte[] abIn, int  nInStart, int nInEnd)
  {
    // LittleEndian mapping: 2 bytes are mapped to 1 UTF-16 character
    return (nInEnd - nInStart) / 2;
  }


  protected boolean isOutLengthFast()
  {
    return true;
  }
}
