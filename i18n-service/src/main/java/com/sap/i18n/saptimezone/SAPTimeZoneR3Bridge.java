/*
 * Gives the time zone kind its backend bridge. I18NSyncFrame pairs it with SAPTimeZoneCMBridge at
 * one index and reads the time zone rows from the backend data into the time zone cache.
 */
package com.sap.i18n.saptimezone;

import com.sap.i18n.cache.BackendDataCache;
import com.sap.i18n.cache.BackendDataCacheFactory;
import com.sap.i18n.service.I18NR3BridgeIntf;

public class SAPTimeZoneR3Bridge extends I18NR3BridgeIntf {

    private static SAPTimeZoneR3Bridge m_R3Bridge = null;

    /* Singleton */
    private SAPTimeZoneR3Bridge(){
    }

    public static SAPTimeZoneR3Bridge getInstance()
    {
        if (m_R3Bridge == null) {
            m_R3Bridge = new SAPTimeZoneR3Bridge();
        }
        return m_R3Bridge;
    }

    /**
     * SAPTimeZone reads its zones from this same cache, so a refresh here changes which zones it
     * builds.
     */
    public BackendDataCache getBackendDataCache() {
        // This bridge is backed by the time zone cache.
        return BackendDataCacheFactory.getCacheTimeZone();
    }
}
