package com.sap.i18n.cp;

/** 
*************************************************************************** 
* ConvertXToC allows to convert from code pages to UCS2e, the internal 
* representation used in Java, Windows NT and OS/2.
*
* @see    com.sap.i18n.cp.ConvertSimpleBase
***************************************************************************
*/
public class ConvertXToC extends ConvertSimpleBase
{
    private static final com.sap.tc.logging.Location m_oLoc
        = com.sap.tc.logging.Location.getLocation(
            "com.sap.i18n.cp.ConvertXToC");

    /** 
    *********************************************************************
    * Similar to ConvertXToC(acCp, bIgnoreErr, false). 
    *********************************************************************
    */
    public ConvertXToC(char[] acCp, boolean bIgnoreErr)
    {
        // The target code page is always the internal Unicode one from ConvertBase; only the
        // source code page varies.
        super(acCp, ConvertBase.m_acUcCp, bIgnoreErr, false);
    };

    /**
     * bOutLengthFast is handed to the base class; this class's own isOutLengthFast still returns
     * false.
     */
    public ConvertXToC(char[] acCp, boolean bIgnoreErr, boolean bOutLengthFast)
    {
        super(acCp, ConvertBase.m_acUcCp, bIgnoreErr, bOutLengthFast);
    };

    /** 
    *********************************************************************
    * Conversion method is implemented directly dependend on the outLength
    * relationship of codepage conversion instances.
    *
    * @param    abFrom: Input buffer
    * @return           Output string
    *********************************************************************
    */
    public String Convert(byte[] abFrom)
    {
        if (isOutLengthFast())
        {
            char[] acTo = ConvertArr(abFrom, 0, abFrom.length);

            // With errors ignored, the converted text is returned even if the conversion recorded
            // an error; otherwise an error yields null.
            if (    null == m_oCnvLastErr 
                 || true == m_bIgnoreErr)
            {
                return new String(acTo);
            }
            else
            {
                return null;
            }
        }
        else
        {
            // Perform conversion directly via JNI
            return ConvertViaJNI(abFrom);
        }
    }
    
    /** 
    *********************************************************************
    * Called internally. Directly call ConvertXToCJNI.
    *
    * @param    abFrom: Input buffer
    * @return           Output string
    *********************************************************************
    */
    protected String ConvertViaJNI(byte[] abFrom)
    {
        // Convert data
        int oErrInfo[] = new int[2];

        // An uninitialised converter throws, using the stored last error's text as the message.
        if (!m_bCnvObjInit)
            ConvertBase.throwConverterRuntimeException(m_oLoc, m_oCnvLastErr.GetText());

        // Clears the last error so that it describes only this call.
        m_oCnvLastErr = null;

        String sTo = ConverterJNI.ConvertXToC(m_aCnvObj, abFrom, oErrInfo);

        // oErrInfo[0] holds the native return code and oErrInfo[1] the error position; both go
        // into the error info.
        if (0 != oErrInfo[0])
        {
            m_oCnvLastErr 
                = new ConvertCCCDataErrInfo("ConvertXToC", m_sInCp, m_sOutCp, 
                                            oErrInfo[0], abFrom, sTo, oErrInfo[1]);
            // On any error the result is null, even when errors are ignored; checkFatalReturn then
            // decides whether to throw.
            sTo = null;
            // Check for call referred fatal error code
            checkFatalReturn(m_oLoc, m_oCnvLastErr, m_bIgnoreErr);
        }

        return sTo;
    };


    public int ConvertArr(byte[] abFrom, int offSrc, int lenSrc, 
                          char[] acTo, int offDst, int lenDst)
    {
        if (!m_bCnvObjInit)
            ConvertBase.throwConverterRuntimeException(m_oLoc, m_oCnvLastErr.GetText());
        // Used when the native array conversion is not available.
        if (!ConvertBase.m_bCnvArrAvailable)
                return ConvertArrFallback(abFrom, offSrc, lenSrc, acTo, offDst, lenDst);

        return ConverterJNI.ConvertXToCArr(m_aCnvObj, 
                            abFrom, offSrc, lenSrc, acTo, offDst, lenDst);
    };

    /** 
    *********************************************************************
    * This is a fallback solution in case when the installed version of
    * cnv.jar does not support ConvertArr at all.
    *********************************************************************
    */
    private int ConvertArrFallback(byte[] abFrom, int offSrc, int lenSrc, 
                                   char[] acTo, int offDst, int lenDst)
    {
        // lenSrc is used as an end index: bytes offSrc up to lenSrc-1 are converted.
        int iInLen = lenSrc - offSrc;

        // Convert data
        int oErrInfo[] = new int[2];

        byte[] a2 = new byte[iInLen];
        System.arraycopy(abFrom, offSrc, a2, 0, iInLen);
        String s2 = ConverterJNI.ConvertXToC(m_aCnvObj, a2, oErrInfo);

        // A failed conversion returns -1, as the native array conversion does.
        if (null == s2 || 0 != oErrInfo[0])
            return -1;

        // lenDst is also an end index, and output is cut to fit. For example, offDst 2, lenDst 10
        // and a 12-char result write 8 chars and return -2.
        int iOutLen = lenDst - offDst;
        if (iOutLen >= s2.length())
            iOutLen = s2.length();

        s2.getChars(0, iOutLen, acTo, offDst);

        return (iOutLen < s2.length()) ? -2 : iOutLen;
    };



    /** 
    *********************************************************************
    * Conversion method is independend of outLength relationship of 
    * codepage conversion instances.
    *
    * @param    abFrom: Input buffer
    * @return           Output char Array
    *********************************************************************
    */
    public char[] ConvertArr(byte[] abFrom, int offSrc, int lenSrc)
    {
        // Without restriction can use ConvertArr(abFrom, offSrc, lenSrc, acTo, offDst, lenDst) 
        // with correct implementation if outLength of cnvobj exact.
        if (isOutLengthFast())
        {
            // outLength runs a full JNI conversion, so the input is converted twice on this path.
            int len = outLength(abFrom, offSrc, lenSrc);

            char[] acTo = new char[len];
            ConvertArr(abFrom, offSrc, lenSrc, acTo, 0, acTo.length);

            return acTo;
        }
        // Use standard implementation returning a char[] by calling Convert()
        // in case outLength is not correct.
        else
        {
            // Copies the range into its own array because Convert takes a whole array.
            int iInLen = lenSrc - offSrc;
            byte[] abSubFrom = new byte[iInLen];
            System.arraycopy(abFrom, offSrc, abSubFrom, 0, iInLen);
            String sTo = Convert(abSubFrom);
            return (null == sTo) ? null : sTo.toCharArray();
        }
    }


    public int outLength(byte[] abFrom, int offSrc, int lenSrc)
    {
        // Convert data
        int iInLen = lenSrc - offSrc;
        byte[] a2 = new byte[iInLen];
        System.arraycopy(abFrom, offSrc, a2, 0, iInLen);
        // Side effect: replaces m_oCnvLastErr. An error gives length 0.
        String sTo = ConvertViaJNI(a2);

        if (null != sTo)
            return sTo.length();
        else
            return 0;
    };


    /**
     * Returns false here, so Convert uses JNI unless a subclass overrides this.
     */
    protected boolean isOutLengthFast()
    { return false; };


    /**
     * Reported thread safety follows isOutLengthFast exactly.
     */
    public boolean isConvertIgnoreErrThreadSafe()
    { return isOutLengthFast(); };


    protected void storeCnvErr(String sCnvOp, int iCnvRc,
                                    byte[] abFrom, int offSrc, int lenSrc, 
                                    int iCnvFatalErrPos, 
                                    char[] acTo, int offDst, int lenDst)
    {
        int iInLen = lenSrc - offSrc;
        byte[] ab2 = new byte[iInLen];
        System.arraycopy(abFrom, offSrc, ab2, 0, iInLen);
        // The fatal position is made relative to the copied range. For example, offSrc 4 and
        // position 7 give 3.
        String sDst = new String(acTo, offDst, lenDst-offDst);

        m_oCnvLastErr 
            = new ConvertCCCDataErrInfo(sCnvOp, m_sInCp, m_sOutCp, iCnvRc,
                                        ab2, sDst, iCnvFatalErrPos-offSrc);
    };


    // Encapsulation of calls to the JNI interface
    int GetSb2UcTab(char[] acSb2UcTab)
    {
        int iRc = ConverterJNI.GetSb2UcTab(m_aCnvObj, acSb2UcTab);
        // The native return code is checked before it is passed back to the caller.
        checkShortcutLoaded(iRc);
        return iRc;
    };


    // Encapsulation of calls to the JNI interface
    int[] GetDb2UcTab(byte[] abLeadByte2LengthTab, char[] acLeadByte2ValueTab, 
                          char[] acBrokenDb2UcTab, int[] aiRc)
    {
        int[] iIdx = ConverterJNI.GetDb2UcTab(m_aCnvObj, 
                            abLeadByte2LengthTab, acLeadByte2ValueTab, 
                            acBrokenDb2UcTab, aiRc);
        checkShortcutLoaded(aiRc[0]);
        return iIdx;
    };
};  // public class ConvertXToC extends ConvertSimpleBase
