/*
 * Ties the time zone data to its configuration file, so that a restart loads the last refresh.
 */
package com.sap.i18n.saptimezone;

import com.sap.i18n.service.I18NConfigMngBridge;

public class SAPTimeZoneCMBridge extends I18NConfigMngBridge {

    private static SAPTimeZoneCMBridge m_CMBridge = null;

    /* Singleton */
    private SAPTimeZoneCMBridge(){
        // The kind names the stored file: timezone.txt in the configuration folder.
        super("timezone");
    }

    public static SAPTimeZoneCMBridge getInstance()
    {
        if (m_CMBridge == null) {
            m_CMBridge = new SAPTimeZoneCMBridge();
        }
        return m_CMBridge;
    }
}
