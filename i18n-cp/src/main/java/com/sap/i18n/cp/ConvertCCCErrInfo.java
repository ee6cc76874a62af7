package com.sap.i18n.cp;

/** contains error info produced by methods of the Convert<Object>X hierarchy:
     - rscp action
     - code page in, out
     - rscp return code
     - error text produced by the library
 */
public class ConvertCCCErrInfo extends ConvertErrInfo
{
  /** error code */
  public int m_nRet;

  /** create <strong>ConvertCCCErrInfo</strong> object.
      @param sAction rscp action.
      @param acCpIn in code page.
      @param acCpOut out code page.
      @param nRet error code.
  */
  public ConvertCCCErrInfo( String sAction , char[] acCpIn , char[] acCpOut , int nRet )
  {
      setText(sAction,acCpIn,acCpOut,nRet,"");
  }

  /**
   * Used by subclasses that fill in the text themselves through setText.
   */
  protected ConvertCCCErrInfo() {}

  /**
   * acCpIn and acCpOut must be non-null, because new String(char[]) throws on null.
   * ConverterJNI.GetLastError() is read at the moment the text is built.
   */
  protected void setText(String sAction , char[] acCpIn , char[] acCpOut , int nRet , String additions)
  {
      m_nRet = nRet;
      m_sText = sAction+" failed.\n"+
          "InCp: "+(new String(acCpIn))+
          " OutCp: "+(new String(acCpOut))+"\n"+
          additions+
          "Rscp return code: "+nRet+"\n"+
          "Rscp error info: "+ConverterJNI.GetLastError()+"\n";
  }

} // class ConvertCCCErrInfo
