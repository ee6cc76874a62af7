package com.sap.i18n.cp;

/**
 * Class to convert from current SystemCp encoding to Unicode.
 *
 */
public class ConvertSystemCpToC extends ConvertBase
{

  // ======================== PUBLIC =====================================

  /**
   * Constructor.
   *
   * @param    bIgnoreErr   Flag indicating whether conversion errors should be ignored
   */
  public ConvertSystemCpToC(boolean  bIgnoreErr)
  {
    m_bIgnoreErr = bIgnoreErr;

    // Determine SystemCp
    m_systemCp = ConvertBase.getSystemCP();

    // initialize internal ConvertXToC
    m_oCnvObj = ConvertXToCFactory.createConvertXToC(m_systemCp, m_bIgnoreErr, true);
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
  public String  Convert( byte[] abIn)
  {
    // The error is copied after every call, so GetLastError reflects the latest conversion.
    String sTmp = m_oCnvObj.Convert(abIn);
    m_oCnvLastErr = m_oCnvObj.GetLastError();
    return sTmp;
  }


  /**
   * Converts from SystemCP to UniCode
   * 
   * @param abIn  Contains the bytes to be converted
   * @param nInBeg Position (index) of the first
   *               byte to be converted
   * @param nInEnd Position (index) after last
   *               byte to be converted
   * 
   * @return char array which represents the value of the
   * converted <code>abIn</code> bytes, or <b>null</b> if the <br>
   * conversion reported an error.
   */
  public char[]  ConvertArr( byte[] abIn, int  nInBeg, int  nInEnd)
  {
    // nInEnd is exclusive.
    char[] acTmp = m_oCnvObj.ConvertArr(abIn, nInBeg, nInEnd);
    m_oCnvLastErr = m_oCnvObj.GetLastError();
    // Any return code other than SAP_O_K yields null, even if chars were produced. Convert(byte[])
    // returns its result regardless.
    if (m_oCnvObj.GetLastRet() != ConvertSimpleBase.SAP_O_K)
    {
      return null;
    }
    return acTmp;
  }



  // ======================= INSTANCE DATA ===============================

  private boolean	m_bIgnoreErr;      // Ignore conversion errors?
  private char[]	m_systemCp;        // CodePage of the current system
  private ConvertXToC m_oCnvObj;  // internal ConvertXToC
}
