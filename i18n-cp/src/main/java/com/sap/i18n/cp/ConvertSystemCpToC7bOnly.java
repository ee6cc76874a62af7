package com.sap.i18n.cp;

/**
 * Class to convert from current SystemCp bytes to Uc. The bytes are first
 * converted to code page 1101 (ASCII) and then to Unicode.
 * 
 */
public class ConvertSystemCpToC7bOnly extends ConvertBase
{

  // ___________________________ Public _______________________________

  /**
   * Constructor.
   * 
   * @param bIgnoreErr determines if conversion errors should be ignored
   */
  public ConvertSystemCpToC7bOnly(boolean bIgnoreErr)
  {
    m_bIgnoreErr = bIgnoreErr;

    // Determine SystemCp
    m_systemCp = ConvertBase.getSystemCP();
    
    // create converters
    m_oCnvObjXToX = new ConvertXToX(m_systemCp, m_ac7bOnly, m_bIgnoreErr, true);
    // Two steps: system code page to "1101", then "1101" to Unicode.
    m_oCnvObjXToC = new ConvertXToC(m_ac7bOnly, m_bIgnoreErr, true);
  }

  /**
   * Converts from SystemCP to UniCode
   * 
   * @param abIn byte array with the text to be converted
   * 
   * @return String which represents the value of <code> abIn </code> after
   *         conversion
   * 
   */
  public String Convert(byte[] abIn)
  {
    String sTmp = null;
    m_oCnvLastErr = null;

    // A null here means the first step failed, so its error is stored instead.
    byte[] abAscii = m_oCnvObjXToX.Convert(abIn);

    if (abAscii != null)
    {
      sTmp = m_oCnvObjXToC.Convert(abAscii);

      // The second converter's error is taken only when it returns null.
      if (sTmp == null)
        m_oCnvLastErr = m_oCnvObjXToC.GetLastError();

      return sTmp;
    }
    
    if (sTmp == null)
    {
      m_oCnvLastErr = m_oCnvObjXToX.GetLastError();
    }

    return sTmp;
  }

  // ========================================================================

  private boolean m_bIgnoreErr; // Ignore conversion errors?

  private char[] m_systemCp; // CodePage of the current system

  private ConvertXToX m_oCnvObjXToX; //to force 7bit ASCII
  
  private ConvertXToC m_oCnvObjXToC; // internal ConvertXToC

  /**
   * The intermediate code page, which getCpDisplayText shows as ASCII.
   */
  private static char[] m_ac7bOnly =
  { '1', '1', '0', '1' };
}
