/*
 * Converts a string to bytes in a fixed code page and then converts those bytes into the system
 * code page. A null result at either stage makes Convert return null and copies that stage's error
 * into m_oCnvLastErr.
 */
package com.sap.i18n.cp;

public class ConvertC7bOnlyToSystemCp extends ConvertBase
{
  private boolean m_bIgnoreErr;
  private char[]  m_systemCp;
  private ConvertCToX m_cnvObjCToX;
  private ConvertXToX m_cnvObjXToX;

  private static char[] m_ac7bOnly = { '1', '1', '0', '1' };

  public ConvertC7bOnlyToSystemCp(boolean bIgnoreErr)
  {
    m_bIgnoreErr = bIgnoreErr;
    // The system code page is read once in the constructor and then used for every conversion by
    // this instance.
    m_systemCp = ConvertBase.getSystemCP ();
    m_cnvObjCToX = ConvertCToXFactory.createConvertCToX (m_ac7bOnly, m_bIgnoreErr, true);
    m_cnvObjXToX = new ConvertXToX(m_ac7bOnly, m_systemCp, m_bIgnoreErr, true);
  }

  public byte[] Convert (String str)
  {
    // Clears the previous error, so after a successful call GetLastError returns null.
    m_oCnvLastErr = null;
    byte[] arOut = m_cnvObjCToX.Convert (str);

    if (arOut != null)
    {
      arOut = m_cnvObjXToX.Convert (arOut);

      if (arOut == null) {
        m_oCnvLastErr = m_cnvObjXToX.GetLastError();
      }
    }
    else if (arOut == null)
    {
      m_oCnvLastErr = m_cnvObjCToX.GetLastError();
    }

    return arOut;
  }
}
