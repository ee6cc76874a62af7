/*
 * Base class for the converters: it stores each converter's last error and guards loading of the
 * native converter library. The first call to CheckConverterJNIAvailable tries the load once and
 * caches the outcome in static fields. Later calls either return at once or rethrow the cached
 * error. Constructors and the version getters call this check first, and a successful load also
 * sets capability flags from the native version.
 */
package com.sap.i18n.cp;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

public abstract class ConvertBase {

    private static final Location m_oLoc
        = Location.getLocation(ConvertBase.class.getName());

    protected final static Category m_oLog = Category.SYS_SERVER;
    
    private static boolean m_bConverterJNILoadTried = false;

    private static ExceptionInInitializerError
                              m_eConverterJNILoadException = null;

    private static ConverterRuntimeException
                              m_eConverterJNILoadExceptionCause = null;

    protected static boolean  m_bCnvArrAvailable = false;
    static boolean  m_bCnvShortcutsAvailable = false;

    public static char[] m_acUcCp = { '0', '0', '0', '0' };

    /**
     * Holds the error from the last conversion, or null; GetLastRet reads its return code as 0
     * when it is null.
     */
    protected ConvertCCCErrInfo m_oCnvLastErr;


    public ConvertBase() {
        CheckConverterJNIAvailable();
        m_oCnvLastErr = null;
    }

    public static String GetJavaVersion() {
        CheckConverterJNIAvailable();
        return "1.1.0";
    }

    public static String GetNativeVersion() {
        CheckConverterJNIAvailable();
        return ConverterJNI.GetVersion();
    }


    /**
     * Because the method is synchronized, only one thread attempts the load. The tried flag is set
     * before the attempt, so a failed load is never retried, and every later call rethrows the
     * cached error instead.
     */
    public static synchronized void CheckConverterJNIAvailable() {
        if (m_bConverterJNILoadTried)
        {
            if (m_eConverterJNILoadException == null)
            {
                return;
            }
            else
            {
                if (m_eConverterJNILoadExceptionCause != null) {
                    throwJNILoadException(m_eConverterJNILoadExceptionCause);
                } else {
                    throwJNILoadException(m_eConverterJNILoadException);
                }
            }
        }
        else
        {
            m_bConverterJNILoadTried = true;

            try
            {
                ConverterJNI.DummyToTriggerLoad ();
            }
            catch (ExceptionInInitializerError f) {
                m_eConverterJNILoadException = f;
                throwJNILoadException(m_eConverterJNILoadException);
            }

            // Reached only after a successful load, because a load failure throws above and leaves
            // both flags false.
            m_bCnvArrAvailable       = ConverterJNI.CheckRequiredVersion(1, 2);
            m_bCnvShortcutsAvailable = ConverterJNI.CheckRequiredVersion(2, 2);
        }

        return;
    }

    public ConvertCCCErrInfo GetLastError() {
        return m_oCnvLastErr;
    }

    public int GetLastRet() {
        return (m_oCnvLastErr == null ? 0 : m_oCnvLastErr.m_nRet);
    }

    /**
     * Logs the message to the system category and then throws an unchecked exception, whereas
     * throwConverterException below throws a checked one.
     */
    public static void throwConverterRuntimeException (Location oLoc, String sMessage)
    {
        m_oLog.error(oLoc,
                     "ConvertRuntimeException",
                     "{0}",
                     new Object[] { sMessage } );
        throw new ConverterRuntimeException (sMessage);
    }

    public static void throwConverterException (Location oLoc, String sMessage)
    throws ConverterException
    {
        m_oLog.error(oLoc,
                     "ConvertException",
                     "{0}",
                     new Object[] { sMessage } );
        throw new ConverterException (sMessage);
    }

    private static void throwJNILoadException (RuntimeException f)
    {
      m_oLog.error(m_oLoc,
                  "ConvertException",
                  "{0}",
                  new Object[] { f.getMessage () } );
        throw (f);
    }

    private static void throwJNILoadException (ExceptionInInitializerError f)
    {
      m_oLog.error(m_oLoc,
                  "ConvertException",
                  "{0}",
                  new Object[] { f.getMessage () } );
        throw (f);
    }

    public static char[] getSystemCP ()
    {
        char[]   cRet = null;

        // Requires native version 1.1 before asking for the system code page; a null answer
        // becomes a ConverterRuntimeException.
        ConverterJNI.checkVersion (1, 1);
        cRet = ConverterJNI.GetSystemCodePage ();

        if (cRet == null) {
            throwConverterRuntimeException (m_oLoc, "getSystemCP failed");
        }

        return cRet;
    }

}
