/*
 * Builds converters from a code page, given as characters, into Java chars. The code pages "4102",
 * "4103" and "4110" get dedicated converters. Other four-digit code pages are looked up in a
 * static cache of shortcut objects, which is filled once per index after a plain ConvertXToC
 * reports its shortcut type. A shortcut loads its single- or double-byte table the first time it
 * is used, under its own lock, and builds table-driven converters from the stored tables. When
 * shortcuts are unavailable, the type has no shortcut, or loading failed, a general ConvertXToC is
 * returned instead.
 */
package com.sap.i18n.cp;

/**
************************************************************************** 
* Convertion from an x codepage to U means from and to the internal Java
* *UCS2e* encoding form.
* Creating a ConvertXToC object involves loading a lot of data
* from the converter and converting it to Java objects.
* In the majority of cases, the corresponding conversion data tables are
* very small. In these cases we do not actually create a ConvertXToC
* object, but return an optimized object that has all the necessary
* information.
***************************************************************************
*/
public class ConvertXToCFactory
{
    /** Shortcuts may exists for codepage aliases from 0000 up to 9999 */
    private static ShortcutBase[] ms_aShortcuts
        = new ShortcutBase[10000];



    public static ConvertXToC createConvertXToC(char[] acFrom, boolean bIgnoreErr)
    {
        return createConvertXToC(acFrom, bIgnoreErr, false);
    }
    /**
     * bOutLengthFast reaches only the general converter; dedicated and shortcut converters are
     * built without it.
     */
    public static ConvertXToC createConvertXToC(char[] acFrom, boolean bIgnoreErr, boolean bOutLengthFast)
    {
        String sCp = new String(acFrom);

        // Dedicated converters for be2uc/le2uc/utf-82uc
        if (sCp.equals("4102"))
            return new ConvertBE2Uc(bIgnoreErr);
        else if (sCp.equals("4103"))
            return new ConvertLE2Uc(bIgnoreErr);
        else if (sCp.equals("4110"))
            return new ConvertUtf82Uc(bIgnoreErr);

        ShortcutBase oShortcut = getShortcut(acFrom);
        if (null != oShortcut)
        {
            synchronized (oShortcut)
            {
                // Loading is tried at most once per shortcut: after a failure m_bTabLoadTried
                // stays true, so later calls fall through to the general converter. The lock stops
                // two threads from filling the same tables at once.
                if (oShortcut.m_bTabLoaded)
                    return oShortcut.createConvertXToC(bIgnoreErr);
                else if (!oShortcut.m_bTabLoadTried)
                    if (oShortcut.loadTab())
                        return oShortcut.createConvertXToC(bIgnoreErr);
            }
        }
        return new ConvertXToC(acFrom, bIgnoreErr, bOutLengthFast);
    }


    private static ShortcutBase getShortcut(char[] acCp)
    {
        ConvertBase.CheckConverterJNIAvailable();
        if (!ConvertBase.m_bCnvShortcutsAvailable)
            return null;

        int iIdx = getShortcutIndex(acCp);
        if (-1 == iIdx)
            return null;


        // The array lock gives each index at most one shortcut object. Types other than the two
        // table kinds are not cached, so every request for such a code page builds a ConvertXToC
        // again to ask its type.
        synchronized(ms_aShortcuts)
        {
            if (ms_aShortcuts[iIdx] != null)
                return ms_aShortcuts[iIdx];

            ConvertXToC oCnv = new ConvertXToC(acCp, true);
            int iType = oCnv.GetShortcutType();

            if (ConvertSimpleBase.RSCP_SB2UC == iType)
            {
                ms_aShortcuts[iIdx] = new ShortcutSb2Uc(acCp);
                return ms_aShortcuts[iIdx];
            }
            else if (ConvertSimpleBase.RSCP_DB2UC == iType)
            {
                ms_aShortcuts[iIdx] = new ShortcutDb2Uc(acCp);
                return ms_aShortcuts[iIdx];
            }
            else
            {
                return null;
            }
        }
    }


    /**
     * Only four-character names get an index. Each character is read as a digit, so "1100" gives
     * 1*1000 + 1*100 + 0 + 0 = 1100. Sums outside 0..9999 return -1, which means no shortcut.
     */
    private static int getShortcutIndex(char[] acCp)
    {
        if (acCp.length != 4)
            return -1;
        int iIdx =   ((acCp[0] - '0') * 1000) 
                   + ((acCp[1] - '0') * 100) 
                   + ((acCp[2] - '0') * 10) 
                   + ((acCp[3] - '0') * 1);
        if ( (0 > iIdx) || (iIdx >= 10000) )
            return -1;
        return iIdx;
    };


    private static class ShortcutDb2Uc extends ShortcutBase
    {
        /**
         * These tables have 256 entries, one per byte value, and are filled in place by
         * GetDb2UcTab.
         */
        private byte[] m_abLeadByte2LengthTab = new byte[256];
        private char[] m_acLeadByte2ValueTab = new char[256];
        private int[] m_anDb2UcTab;
        private char[] m_acBrokenDb2UcTab = new char[256];


        public ShortcutDb2Uc(char[] sCp)
        {
            super(sCp);
        };


        /**
         * Returns null until loadTab succeeds; the factory calls this only after checking
         * m_bTabLoaded.
         */
        public ConvertXToC createConvertXToC(boolean bIgnoreErr)
        {
            if (m_bTabLoaded)
            {
                return new ConvertDb2Uc(m_sCp, bIgnoreErr, 
                                        m_abLeadByte2LengthTab, 
                                        m_acLeadByte2ValueTab, 
                                        m_anDb2UcTab, 
                                        m_acBrokenDb2UcTab);
            }
            return null;
        };


        public boolean loadTab()
        {
            int[] anRC = new int[1];
            // A throwaway converter fills the three arrays and returns the int table. Success
            // means the return code in anRC[0] is zero.
            m_anDb2UcTab = (new ConvertXToC(m_sCp, true)).GetDb2UcTab(m_abLeadByte2LengthTab, 
                                                      m_acLeadByte2ValueTab, 
                                                      m_acBrokenDb2UcTab, 
                                                      anRC);
            m_bTabLoadTried = true;
            m_bTabLoaded = (0 == anRC[0]);
            return m_bTabLoaded;
        };
    };


    private static class ShortcutSb2Uc extends ShortcutBase
    {
        public char[] m_acSb2UcTab = new char[256];


        public ShortcutSb2Uc(char[] sCp)
        {
            super(sCp);
        };


        public ConvertXToC createConvertXToC(boolean bIgnoreErr)
        {
            if (m_bTabLoaded)
            {
                return new ConvertSb2Uc(m_sCp, bIgnoreErr, m_acSb2UcTab);
            }
            return null;
        };


        public boolean loadTab()
        {
            // The 256-entry table counts as loaded only when GetSb2UcTab returns zero.
            m_bTabLoaded = (0 == (new ConvertXToC(m_sCp, true)).GetSb2UcTab(m_acSb2UcTab));
            m_bTabLoadTried = true;
            return m_bTabLoaded;
        };
    };


    /**
     * The two flags are read and written by the factory while it holds the lock on the shortcut
     * instance.
     */
    private abstract static class ShortcutBase
    {
        public char[] m_sCp;
        public boolean m_bTabLoaded;
        public boolean m_bTabLoadTried;

        public ShortcutBase(char[] sCp)
        {
            m_sCp = sCp;
            m_bTabLoaded = false;
            m_bTabLoadTried = false;
        };

        public abstract boolean loadTab();
        public abstract ConvertXToC createConvertXToC(boolean bIgnoreErr);
    };
};
