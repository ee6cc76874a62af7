/*
 * Ties the country format data to its configuration file, so that a restart loads what was last
 * refreshed.
 */
package com.sap.i18n.countryformat;

import com.sap.i18n.service.I18NConfigMngBridge;

public class CountryFormatCMBridge extends I18NConfigMngBridge {

    private static CountryFormatCMBridge m_CMBridge = null;

    /* Singleton */
    private CountryFormatCMBridge(){
        // The kind names the stored file: countryformat.txt in the configuration folder.
        super("countryformat");
    }

    public static CountryFormatCMBridge getInstance()
    {
        if (m_CMBridge == null) {
            m_CMBridge = new CountryFormatCMBridge();
        }
        return m_CMBridge;
    }
}
