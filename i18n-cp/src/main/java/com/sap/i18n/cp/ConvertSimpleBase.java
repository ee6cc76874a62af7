package com.sap.i18n.cp;

import com.sap.tc.logging.Location;

/**
 * Base for converters backed by a native converter object created through JNI.
 */
public class ConvertSimpleBase extends ConvertBase
{
  /**
   * The flag polarities differ: CNV_ERR_IGNORE is true, but INIT_ERR_ABORT is true.
   */
  public static final boolean  CNV_ERR_IGNORE  = true;
  public static final boolean  CNV_ERR_ABORT  = false;
  public static final boolean  INIT_ERR_IGNORE = false;
  public static final boolean  INIT_ERR_ABORT = true;

  /**
   * Apart from SAP_O_K, each return code is a distinct bit.
   */
  public static final int SAP_O_K         = 0;
  public static final int RSCPEINTERN     = 1;
  public static final int RSCPEIO         = 8;
  public static final int RSCPEINVAL      = 16;
  public static final int RSCPETOOLONG    = 32;
  public static final int RSCPECALL       = 64;
  public static final int RSCPENOOBJ      = 128;
  public static final int RSCPEBUSY       = 256;
  public static final int RSCPEUNIQ       = 512;
  public static final int RSCPENOCONV     = 2048;
  public static final int RSCPEBADO       = 4096;
  public static final int RSCPEODATA      = 8192;
  public static final int RSCPEROLLBACK   = 16384;


  /**
   * 0x23 is '#', the replacement character.
   */
  public static final int REPL_CHAR        = 0x23;


  private static final Location m_oLoc = Location.getLocation(
                                     "com.sap.i18n.cp.ConvertSimpleBase");

  /**
   * Values returned by GetShortcutType; RSCP_NO_SHORT_CNV is also returned for an uninitialized
   * converter.
   */
  public static final int RSCP_NO_SHORT_CNV = 0;
  public static final int RSCP_SB2UC        = 1;
  public static final int RSCP_DB2UC        = 2;
  public static final int RSCP_UC2SB        = 3;
  public static final int RSCP_UC2DB        = 4;


  // ------------------------------------------------------------------------------
  //                                P U B L I C
  // ------------------------------------------------------------------------------


  // CONSTRUCTORS
  public ConvertSimpleBase( char[] sInCp, char[] sOutCp, boolean bIgnoreErr,
													  boolean bThrowIfError )
  {
      // Settings in objects
      m_bIgnoreErr  = bIgnoreErr;
      m_sInCp = sInCp;
      m_sOutCp = sOutCp;

      // Check if JNI is available
      ConvertBase.CheckConverterJNIAvailable();


      // Create the converter object
      int[] anRet = new int[2];
      // anRet[0] receives the native init return code; 0 means success.
      m_aCnvObj = ConverterJNI.ConvertInit( m_sInCp, m_sOutCp, bIgnoreErr, anRet);
      if (anRet[0] != 0)
      {
        m_bCnvObjInit = false;
        m_oCnvLastErr = new ConvertCCCErrInfo( "Init converter object",
                                               m_sInCp, m_sOutCp, anRet[0]);

        // Throws only if bThrowIfError is set. Otherwise the failure is logged, InitOk returns
        // false, and the error stays in m_oCnvLastErr.
        if (bThrowIfError)
        {
          ConvertBase.throwConverterRuntimeException(
              m_oLoc, m_oCnvLastErr.GetText());
        }

        ConvertBase.m_oLog.error( m_oLoc, "ConvertInit failed",
                    "ConvertInit failed. RscpInfo: {0}",
                    new Object[] {m_oCnvLastErr.GetText()} );
      }
      else
      {
        m_bCnvObjInit = true;
      }
  }


  /**
   * @return   true if object successfull initialized
   */
  public boolean InitOk()
  {
    return m_bCnvObjInit;
  }


  /**
   *  Returns a short text which describes the conversion from one
   *  Codepage to the other.
   */
  public String getCnvDisplayText()
  {
    String sIn = getCpDisplayText(m_sInCp);
    String sOut = getCpDisplayText(m_sOutCp);
    return sIn+"->"+sOut;
  }

  /**
   * Static method for getting a short text which describes a codepage.
   */
  public static String getCpDisplayText(char [] aCp)
  {
    // Only "0000" and "1101" have names; e.g. "1100" gives "code page 1100".
    String sCp = new String(aCp);
    String sCpText;
    if(sCp.equals("0000"))
    {
      sCpText = "Unicode";
    }
    else if(sCp.equals("1101"))
    {
      sCpText = "ASCII";
    }
    else
    {
      sCpText = "code page "+sCp;
    }

    return sCpText;
  }



  /**
   * Checks the return code from a converter function and decides
   * if the process has to be aborted because of a fatal problem with the
   * converter-process.
   * If yes, then the function throws an exception,
   * otherwise the function returns.
   *
   *  @param     oLoc          Location for exception.
   *  @param     oCnvLastError ConvertErrInfo object with error information.
   *  @param     bThrowInval   throw exception if nRet is RSCPEINVAL, RSCPETOOLONG,
   *                           RSCPEUNIQ or RSCPENOCONV
   */
  protected static void checkFatalReturn(Location oLoc,
                                         ConvertCCCErrInfo oCnvLastError,
                                         boolean bThrowInval)
  {
    // SAP_O_K never throws. RSCPEINVAL, RSCPETOOLONG, RSCPEUNIQ and RSCPENOCONV throw only with
    // bThrowInval. Any other code always throws.
    switch(oCnvLastError.m_nRet)
    {
      case SAP_O_K:
        break;

      case RSCPEINVAL:
        if(bThrowInval)
        {
          throwConverterRuntimeException(oLoc, oCnvLastError.GetText());
        }
        break;

      case RSCPETOOLONG:
      case RSCPEUNIQ:
      case RSCPENOCONV:
        if(bThrowInval)
        {
          throwConverterRuntimeException(oLoc, oCnvLastError.GetText());
        }
        break;

      default:
        throwConverterRuntimeException(oLoc, oCnvLastError.GetText());
    }
  }

  /**
   * Checks if an return code is ignorable. This means that the approbiate
   * converter can keep running normal.
   *
   *  @param  nRet   The return code we want to check.
   *
   * @return   true if returncode is ignorable, false otherwise
   */
  static boolean isIgnorableReturn(int nRet)
  {
    // RSCPEINVAL and RSCPETOOLONG are not ignorable here, unlike RSCPEUNIQ and RSCPENOCONV.
    switch(nRet)
    {
      case SAP_O_K:
      case RSCPEUNIQ:
      case RSCPENOCONV:
        return true;
      default:
        return false;
    }
  }



  // ******************************************************************************
  //                              P R O T E C T E D
  // ******************************************************************************
  
  /** 
   * Checks if the converter is initialized.
   * 
   * @return Type of the conversion or RSCP_NO_SHORT_CNV if the converter was not initialized.
   */
  int GetShortcutType()
  {
    // Avoids passing an uninitialized converter object to native code.
    if(!m_bCnvObjInit)
    {
      return RSCP_NO_SHORT_CNV;
    }


    return ConverterJNI.GetShortcutType(m_aCnvObj);
  }


  /* Logs a warning if loading the shortcut failed. */
  protected void checkShortcutLoaded(int nRet)
  {
    // Check return code
    if(nRet != 0)
    {
      // Only a warning is logged; nothing is thrown.
      m_oCnvLastErr = new ConvertCCCErrInfo("Load shortcut",
                                            m_sInCp,
                                            m_sOutCp,
                                            nRet);
      ConvertBase.m_oLog.warning(m_oLoc,
                    "Load shortcut failed",
                    "Load shortcut failed. RscpInfo: {0}",
                    new Object[] { m_oCnvLastErr.GetText() });
    }
  }
  // ****************************************
  // INSTANCE DATA
  // ****************************************

  // Flag to decide if the object is initialized
  protected boolean m_bCnvObjInit;

  // Pointer to converter object
  protected byte[] m_aCnvObj;

  // Input / Output ISO codepage name
  protected char[] m_sInCp;
  protected char[] m_sOutCp;

  // Ignore or abort on errors.
  protected boolean  m_bIgnoreErr;

}
