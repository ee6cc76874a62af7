/*
 * Decodes pairs of input bytes into chars with the high byte first, under the fixed code page id
 * passed to the superclass. An odd trailing byte or too little output room is recorded as an
 * error.
 */
package com.sap.i18n.cp;

public class ConvertBE2Uc extends ConvertXToC
{
  public ConvertBE2Uc (boolean bIgnoreErr)
  {
    super("4102".toCharArray(), bIgnoreErr);
  }

  public int outLength (byte[] arOut,
                        int nInStart, int nInEnd)
  {
    // A trailing odd byte is not counted; for example, 5 input bytes give 2 chars.
    return (nInEnd - nInStart) / 2;
  }

  public int ConvertArr (byte[] arIn,
                         int nInStart, int nInEnd,
                         char[] arOut,
                         int nOutStart, int nOutEnd)
  {
    int nInSize  = nInEnd - nInStart;
    int nOutSize = nOutEnd - nOutStart;
    int nDone    = nInSize / 2;

    m_oCnvLastErr = null;

    // Rounds the input down to an even byte count; nInEven keeps that count so a shortfall caused
    // by the output size can be detected below.
    nDone *= 2;

    int nInEven = nDone;

    // Limits the decoded bytes to the output capacity; for example, 10 input bytes with room for 3
    // chars decode only 6 bytes.
    if (nDone > nOutSize * 2) {
      nDone = nOutSize * 2;
    }

    int nInIndex  = 0;
    int nOutIndex = 0;

    while (nInIndex < nDone)
    {
      arOut[nOutStart + nOutIndex] =
        (char) (((arIn[nInStart + nInIndex  ] & 255) << 8) |
                 (arIn[nInStart + nInIndex+1] & 255) );

      nInIndex  += 2;
      nOutIndex += 1;
    }

    // An odd length is reported before a too-small output, and both errors record nInStart + nDone
    // as the stop position. With errors ignored, the odd byte is dropped silently, while a
    // too-small output is still recorded.
    if ((nInSize % 2 != 0) &&
        (! m_bIgnoreErr))
    {
      storeCnvErr ("ConvertBE2Uc",
                   ConvertSimpleBase.RSCPEUNIQ,
                   arIn, nInStart, nInEnd,
                   nInStart + nDone,
                   arOut, nOutStart, nOutStart + nOutSize);
    } else if (nInEven > nDone) {
      // output buffer too small for the complete input
      storeCnvErr ("ConvertBE2Uc",
                   ConvertSimpleBase.RSCPETOOLONG,
                   arIn, nInStart, nInEnd,
                   nInStart + nDone,
                   arOut, nOutStart, nOutStart + nOutSize);
    }

    // Returns chars written, half the input bytes consumed.
    return nDone / 2;
  }

  /**
   * The output length is known from the input size alone, without converting.
   */
  protected boolean isOutLengthFast ()
  {
    return true;
  }
}
