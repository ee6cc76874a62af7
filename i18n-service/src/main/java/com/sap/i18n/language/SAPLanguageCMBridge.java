/*
 * Ties the language data to its configuration file, so that a restart loads the last refresh.
 */
package com.sap.i18n.language;

import com.sap.i18n.service.I18NConfigMngBridge;

public class SAPLanguageCMBridge extends I18NConfigMngBridge {

    private static SAPLanguageCMBridge m_CMBridge = null;

    /* Singleton */
    private SAPLanguageCMBridge(){
        // The kind names the stored file: language.txt in the configuration folder.
        super("language");
    }

    public static SAPLanguageCMBridge getInstance()
    {
        if (m_CMBridge == null) {
            m_CMBridge = new SAPLanguageCMBridge();
        }
        return m_CMBridge;
    }
}
