package com.sap.i18n.cp;

/**
 *   Stores information about errors during conversion in an object.
 */

public class ConvertErrInfo
{
  // ------------------------------------------------------------------------------
  //                                P R O T E C T E D
  // ------------------------------------------------------------------------------
  /** String with description of conversion error */
  protected String m_sText;

  // ------------------------------------------------------------------------------
  //                                P U B L I C
  // ------------------------------------------------------------------------------

  // CONSTRUCTORS
  /**
   * @param sErrText  String with description of conversion error
   */
  public ConvertErrInfo( String sErrText)
  {
      // The text is kept as given; GetText returns exactly this reference.
      m_sText = sErrText;
  }


  // ******************************************************************************
  //                           P R O T E C T E D
  // ******************************************************************************
  protected ConvertErrInfo()
  {
  }

  // ******************************************************************************
  //                            P U B L I C
  // ******************************************************************************

  // ==============================================================================
  //                       M E T H O D S
  // ==============================================================================

  /**
   *  Returns the description of the conversion error.
   */
  public String GetText()
  {
      // Returns null if the protected no-argument constructor was used and m_sText was never set.
      return m_sText;
  }
}
