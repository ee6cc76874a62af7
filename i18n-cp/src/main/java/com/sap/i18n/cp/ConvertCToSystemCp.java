package com.sap.i18n.cp;

/** Convert unicode into system code page.
    Please use {@link #Convert} to convert the data.

<P>
    For details about conversions see
    {@link ConvertBase}.
*/

public class ConvertCToSystemCp extends ConvertBase
{

  private boolean m_bIgnoreErr;
  private char[] m_systemCp;
  private ConvertCToX m_oCnvObj;

  /** create ConvertCToSystemCp object
       @param ignoreErr true = Set default char for unmappable characters without error message.
  */
  public ConvertCToSystemCp( boolean ignoreErr )
  {
    // The system code page is fetched once, and the inner converter keeps it for this object's
    // lifetime.
    m_bIgnoreErr = ignoreErr;
    m_systemCp = ConvertBase.getSystemCP();
    m_oCnvObj = ConvertCToXFactory.createConvertCToX( m_systemCp , m_bIgnoreErr , true );
  }

  /** converts unicode into system code page.
      @param sTextInUnicode text in unicode.
      @return text in system code page in byte[] format.
      */
  public byte[] Convert(String sTextInUnicode)
  {
    // Only a null result copies the inner error into this object. A successful call leaves an
    // earlier error in place.
    byte[] abTextConverted = m_oCnvObj.Convert( sTextInUnicode );
    if (abTextConverted == null)
    {
      m_oCnvLastErr = m_oCnvObj.GetLastError();
    }
    return( abTextConverted );
  }

} // class ConvertCToSystemCp
