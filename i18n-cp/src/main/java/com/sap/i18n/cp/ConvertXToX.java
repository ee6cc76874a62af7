/*
 * Converts bytes in one code page to bytes in another through a native call. When that call
 * reports a nonzero code, it records an error object and withholds the output.
 */
package com.sap.i18n.cp;

import com.sap.tc.logging.Location;

public class ConvertXToX
extends ConvertSimpleBase
{
	public ConvertXToX(char[] acInCp, char[] acOutCp, boolean bBreakOnErr)
    {
        super(acInCp, acOutCp, bBreakOnErr, false);
    }
    
	public ConvertXToX(char[] acInCp, char[] acOutCp, boolean bBreakOnErr, boolean bIgnoreErr)
    {
        super(acInCp, acOutCp, bBreakOnErr, bIgnoreErr);
    }
    
    
    /**
     * If the native converter did not initialise, this throws with the stored error text. Slot 0
     * of anErrInfo gets the native error code and slot 1 a second value; both go into
     * m_oCnvLastErr. On error the output becomes null before checkFatalReturn runs.
     */
    protected byte[] ConvertViaJNI(byte[] abDataIn)
    {
        byte[] abDataOut;
        int[]  anErrInfo = new int[2];
                
        if (! m_bCnvObjInit)
        {
            ConvertBase.throwConverterRuntimeException(m_oLoc, m_oCnvLastErr.GetText());
        }
        
        abDataOut = ConverterJNI.ConvertXToX(m_aCnvObj, abDataIn, anErrInfo);
        
        if (anErrInfo[0] != 0)
        {
            m_oCnvLastErr = new ConvertCCCDataErrInfo(
                "ConvertXToX", m_sInCp, m_sOutCp,
                anErrInfo[0], abDataIn, abDataOut,
                anErrInfo[1]);
                
            abDataOut = null;
            
            ConvertSimpleBase.checkFatalReturn(m_oLoc, m_oCnvLastErr, m_bIgnoreErr);
        }
        
        return abDataOut;
    }
    
    public byte[] Convert(byte[] abDataIn)
    {
        return ConvertViaJNI(abDataIn);
    }
    
    private static final Location m_oLoc = Location.getLocation("");
    
}
