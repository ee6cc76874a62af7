package com.sap.i18n.cp;

import com.sap.tc.logging.Location;

/** Convert unicode into any code page.
Objects of this class can also be created using
{@link ConvertCToXFactory}.

<P>
    Call the constructor to create a Convert&lt;Anything&gt;ToX object.
    Please use {@link #Convert} or {@link #ConvertArr ConvertArr} to convert
    the data.

<P>
    For more details about conversions see
    {@link com.sap.i18n.cp.ConvertBase ConvertBase}.
*/

public class ConvertCToX extends ConvertSimpleBase
{

  private static final Location m_oLoc =
      Location.getLocation("com.sap.i18n.cp.ConvertCToX");


  /** constructor, unicode -> any code page
   @param acCpOutIn out code page.
   @param ignoreErr true=Set default char for unmappable characters without error message.
       To get possible error text use {@link ConvertBase#GetLastError GetLastError()}.
*/
  public ConvertCToX( char[] acCpOutIn , boolean ignoreErr )
  {
    super(ConvertBase.m_acUcCp,acCpOutIn,ignoreErr,false);
  }

  /** constructor, unicode -> any code page
   @param acCpOutIn out code page.
   @param ignoreErr true=Set default char for unmappable characters without error message.
       To get possible error text use {@link ConvertBase#GetLastError GetLastError()}.
   @param bCpOutLengthFast true=the length of the output code page can be calculated fast
*/
  public ConvertCToX( char[] acCpOutIn , boolean ignoreErr , boolean bCpOutLengthFast )
   { super(ConvertBase.m_acUcCp,acCpOutIn,ignoreErr,bCpOutLengthFast); }

  /** converts unicode into code page.
      @param sTextInUCUnicode text in unicode.
      @return text in external code page in byte[] format.
  */
  public byte[] Convert(String sTextInUCUnicode)
  {
    // The fast path converts through the array method. Any error then stored in m_oCnvLastErr
    // turns the result into null unless errors are ignored.
    if( isOutLengthFast() )
    {
      byte[] abText = ConvertArr( sTextInUCUnicode.toCharArray() , 0 , sTextInUCUnicode.length() );
      if( m_oCnvLastErr != null && !m_bIgnoreErr )
      {
        abText = null;
      }
      return( abText );
    }
    else
    {
      return( ConvertViaJNI( sTextInUCUnicode ) );
    }
  }

  /**
   * anConvertRC[0] is the native return code and anConvertRC[1] the number of input characters
   * done. On a non-zero code, the partial output goes into the error info and null is returned.
   */
  protected byte[] ConvertViaJNI(String sTextInUnicode)
  {
    int anConvertRC[] = { 0 , 0 };
    // When init failed, m_oCnvLastErr must still hold the init error, because its text is used for
    // the exception.
    if (!m_bCnvObjInit)
    {
      ConvertBase.throwConverterRuntimeException(m_oLoc, m_oCnvLastErr.GetText());
    }
    // reset only after the init check, which reports the stored init error
    m_oCnvLastErr = null;
    byte[] abTextOutUc = ConverterJNI.ConvertCToX(m_aCnvObj, sTextInUnicode, anConvertRC);
    if (anConvertRC[0]!=0)
    {
      m_oCnvLastErr = new ConvertCCCDataErrInfo("ConvertCToX", m_sInCp, m_sOutCp, anConvertRC[0],
                                           sTextInUnicode, abTextOutUc, anConvertRC[1]);
      abTextOutUc = null;
      checkFatalReturn(m_oLoc,m_oCnvLastErr, m_bIgnoreErr);
    }
    return( abTextOutUc );
  }

  /** converts unicode array to code page array.
      @param oArrIn unicode in char[] format
      @param nStart   begin index of input characters.
      @param nEnd     index after last input character.
      @param abOutExt destination buffer
      @param nStartOut begin index of destination buffer.
      @param nEndOut   index after last element of destination buffer
      @return number of bytes written to destination buffer abOutExt (exclusive nEnd)<br>
          &gt;0 = Elements between nStartOut(inclusive) and this index are filled with this count of bytes from oArrIn.<br>
          -1 = error,<br>
          -2 = abOutExt not suffizient
  */
  public int ConvertArr(char[] oArrIn, int nStart, int nEnd, byte[] abOutExt , int nStartOut, int nEndOut)
  {
    int nRet;
    if (!m_bCnvObjInit)
    {
      ConvertBase.throwConverterRuntimeException(m_oLoc, m_oCnvLastErr.GetText());
    }
    // Without the native array call, the string conversion path is used instead.
    if (!m_bCnvArrAvailable) {
      nRet = ConvertArrFallback( oArrIn, nStart, nEnd, abOutExt, nStartOut, nEndOut );
    }
    else {
      nRet = ConverterJNI.ConvertCToXArr( m_aCnvObj, oArrIn, nStart, nEnd, abOutExt, nStartOut, nEndOut );
    }
    return( nRet );
  }

  /**
   * A failed conversion returns -1. Output longer than the free space is cut to fit, and -2 is
   * returned. For example, 5 bytes into 3 free slots copies 3 and returns -2.
   */
  private int ConvertArrFallback(char[] aOut,int nStart,int nEnd ,byte[] abOut,int nStartOut,int nEndOut)
  {
    int nRet = 0;
    String sTextIntUc = new String(aOut, nStart, nEnd - nStart);
    int anConvertRc[] = new int[2];
    byte[] abTextExt = ConverterJNI.ConvertCToX(m_aCnvObj, sTextIntUc, anConvertRc);
    if (abTextExt == null || anConvertRc[0] != 0)
    {
      nRet = -1;
      return (nRet);
    }

    // check output array size
    int nLenOutAvail = nEndOut - nStartOut;
    if (nLenOutAvail >= abTextExt.length)
    {
      nRet = abTextExt.length;
    }
    else
    {
      nRet = nLenOutAvail; // copy as much output characters as possible
    }
    System.arraycopy(abTextExt, 0, abOut, nStartOut, nRet);
    return (nRet < abTextExt.length ? -2 : nRet);
  }

  /** converts unicode array into code page.
      @param oArrIn unicode in char[] format
      @param nStart   begin index of input characters.
      @param nEnd     index after last input character.
      @return text in external code page in byte[] format.
  */
  public byte[] ConvertArr(char[] oArrIn, int nStart, int nEnd)
  {
    // The buffer is sized by outLength and the written count is not checked, so the array always
    // has length nLenOut.
    if( isOutLengthFast() )
    {
      int nLenOut = outLength( oArrIn,nStart, nEnd);
      byte abTextOut[] = new byte[nLenOut];
      ConvertArr( oArrIn,nStart, nEnd , abTextOut,  0, nLenOut);
      return( abTextOut );
    }
    else
    {
      return( ConvertViaJNI( new String( oArrIn , nStart , nEnd-nStart ) ) );
    }
  }

  /** calculate the length of the output array without converting the data.
      @param oArrIn unicode in char[] format
   @param nStart   start of input array.
   @param nEnd      index after last relevant element of input array.
      @return length of the output array; &lt;0 = error.
  */
  public int outLength(char[] oArrIn, int nStart, int nEnd )
  {
    // The length is measured by a full conversion, so a failed conversion yields 0.
    byte[] abOut = ConvertViaJNI( new String(oArrIn,nStart,nEnd-nStart) );
    return( (abOut != null) ? abOut.length : 0 );
  }

  /** Is the result of  the function {@link #outLength outLength}  correct or only a approximation?
      The function should be overwritten in sub classes.
      @return true = only an approximation; false = a correct value.
  */
  protected boolean isOutLengthFast()
  { return( false ); }

  /** Is this Convert object thread safe by ignoring errors? */
  public boolean isConvertIgnoreErrThreadSafe()
  { return( isOutLengthFast() ); }

  /**
   * nInDone is an absolute index into oArrIn and is stored relative to nStart. For example, nStart
   * 10 and nInDone 12 give 2. The partial output is abOut from nEnd1 up to nEnd2, exclusive.
   */
  protected void storeCnvErr( String sAction , int nRet , char[] oArrIn, int nStart , int nEnd, int nInDone , byte[] abOut , int nEnd1, int nEnd2 )
  {
    String sDataIn = (new String( oArrIn , nStart , nEnd-nStart ));
    int nLenOut = nEnd2 - nEnd1;
    byte[] abDataOut = new byte[nLenOut];
    System.arraycopy( abOut , nEnd1 , abDataOut, 0 , nLenOut );
    m_oCnvLastErr = new ConvertCCCDataErrInfo( sAction , m_sInCp , m_sOutCp , nRet ,
                                               sDataIn , abDataOut  , nInDone - nStart );
  }

	// +++ Shortcuts +++

	byte[] GetUc2SbTab(int[] aRC) {
		// aRC must have at least one element, because aRC[0] is checked right after the native
		// call.
		byte[] data = ConverterJNI.GetUc2SbTab(m_aCnvObj, aRC);
		checkShortcutLoaded(aRC[0]);
		return data;
	}


	char[] GetUc2DbTab(char[] cpcAddChars, int[] aRC) {
		// aRC[0] is checked the same way as for the single-byte table.
		char[] data = ConverterJNI.GetUc2DbTab(m_aCnvObj, cpcAddChars, aRC);
		checkShortcutLoaded(aRC[0]);
		return data;
	}

} // class ConvertCToX
