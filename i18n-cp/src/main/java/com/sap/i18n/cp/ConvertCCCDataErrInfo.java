package com.sap.i18n.cp;

/** class contains rscp error action and additional information for convert methods.
    The additional information includes the data (in/out) and the number (in)
    of successful converted input items.
*/
public class ConvertCCCDataErrInfo extends ConvertCCCErrInfo
{
  /** number of successful converted input items */
  int m_nInDone;

  /** string for out data, string or hex dump */
  private String m_sOutDone;
  private byte m_abOutDone[];

  /**
   * The position text depends on the input type. For String input it names the character at
   * nInDone, for byte[] input it names the offset nInDone, and any other type gives "<not
   * available>".
   */
  public ConvertCCCDataErrInfo( String sAction , char[] acCpIn , char[] acCpOut , int nRet , Object oDataIn , Object oDataOut , int nInDone )
  {
    String sCpIn = ConvertSimpleBase.getCpDisplayText(acCpIn);
    String sCpOut = ConvertSimpleBase.getCpDisplayText(acCpOut);
    String sDataForErrPositionHelp;
    String sDataIn;
    String sDataOut;
    String position;

    if( oDataIn == null )
    {
      sDataForErrPositionHelp = "<null>";
      sDataIn = "<null>";
      position = "<null>";
    }
    else if( oDataIn.getClass().equals( String.class ) )
    {
      sDataForErrPositionHelp = (String)oDataIn;
      sDataIn = sDataForErrPositionHelp;
      // For String input nInDone must be a valid index. For example, "AÄC" with nInDone 1 gives
      // "character Ä".
      position = "character "+sDataForErrPositionHelp.charAt(nInDone);
    }
    else if( oDataIn.getClass().equals( byte[].class ) )
    {
      sDataForErrPositionHelp = StrUtil.buildByteString((byte[]) oDataIn);
      sDataIn = sDataForErrPositionHelp+" from code page "+sCpIn;
      position = "position "+nInDone;
    }
    else
    {
      sDataForErrPositionHelp = "<not available>";
      sDataIn = "<not available>";
      position = "<not available>";
    }

    if(oDataOut==null)
    {
      sDataOut="<null>";
    }
    else if(oDataOut.getClass().equals(String.class))
    {
      sDataOut=(String)oDataOut;
    }
    else if(oDataOut.getClass().equals(byte[].class))
    {
      sDataOut=StrUtil.buildByteString((byte[]) oDataOut);
    }
    else
    {
      sDataOut="<not available>";
    }

    setText(
    "Conversion of "+sDataIn+" into "+sCpOut+" failed at "+position+".\n"+
    "Technical Information:\n"+
    "Action: "+sAction,
    acCpIn,acCpOut,nRet,
    "In data: "+sDataForErrPositionHelp+" processed "+nInDone +"\n"+
    "Out data: "+sDataOut+"\n"
    );

    m_nInDone = nInDone;
  } // ConvertCCCDataErrInfo

}
