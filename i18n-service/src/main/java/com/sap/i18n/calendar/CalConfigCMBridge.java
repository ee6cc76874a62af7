/*
 * Ties the calendar data to its configuration file, so that a restart loads the last refresh.
 */
package com.sap.i18n.calendar;

import com.sap.i18n.service.I18NConfigMngBridge;

public class CalConfigCMBridge extends I18NConfigMngBridge {

    private static CalConfigCMBridge m_CMBridge = null;

    /* Singleton */
    private CalConfigCMBridge(){
        // The kind names the stored file: calendar.txt in the configuration folder.
        super("calendar");
    }

    public static CalConfigCMBridge getInstance()
    {
        // Made on the first call, then reused.
        if (m_CMBridge == null) {
            m_CMBridge = new CalConfigCMBridge();
        }
        return m_CMBridge;
    }
}
