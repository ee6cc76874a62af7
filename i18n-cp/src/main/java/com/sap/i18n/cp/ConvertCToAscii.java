package com.sap.i18n.cp;

/** Convert unicode to ASCII pur (code page 1101) 
Objects of this class can also be created using {@link ConvertCToXFactory}.

<P>
    For more details about conversions see
    {@link com.sap.i18n.cp.ConvertBase ConvertBase}.
*/

public class ConvertCToAscii extends ConvertCToX
{

  /** create ConvertCToAscii object (pur = ASCII pur)
   @param ignoreErr true=Set &quot;#&quot; for Non-ASCII characters without error message.
       To get possible error text use {@link ConvertBase#GetLastError GetLastError()}.
   @see ConvertCToXFactory#createConvertCToAscii
*/
  public ConvertCToAscii( boolean ignoreErr )
  {
    // The output code page is 1101. The final true marks the output length as fast to calculate.
    super(new char[] {'1','1','0','1'},ignoreErr,true);
  }

} // class ConvertCToAscii
