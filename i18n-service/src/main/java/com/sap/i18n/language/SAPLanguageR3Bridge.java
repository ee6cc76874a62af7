/*
 * Gives the language kind its backend bridge. I18NSyncFrame pairs it with SAPLanguageCMBridge at
 * one index and reads the language rows from the backend data into the language cache.
 */
package com.sap.i18n.language;

import com.sap.i18n.cache.BackendDataCache;
import com.sap.i18n.cache.BackendDataCacheFactory;
import com.sap.i18n.service.I18NR3BridgeIntf;

public class SAPLanguageR3Bridge extends I18NR3BridgeIntf {

    private static SAPLanguageR3Bridge m_R3Bridge = null;

    /* Singleton */
    private SAPLanguageR3Bridge(){
    }

    public static SAPLanguageR3Bridge getInstance()
    {
        if (m_R3Bridge == null) {
            m_R3Bridge = new SAPLanguageR3Bridge();
        }
        return m_R3Bridge;
    }

    /**
     * The table name of this cache selects the backend data lines of this kind.
     */
    public BackendDataCache getBackendDataCache() {
        // This bridge is backed by the language cache.
        return BackendDataCacheFactory.getCacheLanguage();
    }
}
