/*
 * Gives the country format kind its backend bridge. I18NSyncFrame pairs it with
 * CountryFormatCMBridge at one index and reads this kind's rows from the backend data into the
 * country format cache.
 */
package com.sap.i18n.countryformat;

import com.sap.i18n.cache.BackendDataCache;
import com.sap.i18n.cache.BackendDataCacheFactory;
import com.sap.i18n.service.I18NR3BridgeIntf;

public class CountryFormatR3Bridge extends I18NR3BridgeIntf {

    private static CountryFormatR3Bridge m_R3Bridge = null;

    /* Singleton */
    private CountryFormatR3Bridge(){
    }

    /**
     * Made on the first call, then reused.
     */
    public static CountryFormatR3Bridge getInstance()
    {
        if (m_R3Bridge == null) {
            m_R3Bridge = new CountryFormatR3Bridge();
        }
        return m_R3Bridge;
    }

    /**
     * The table name of this cache picks which lines of the backend data belong to this kind.
     */
    public BackendDataCache getBackendDataCache() {
        // This bridge is backed by the country format cache.
        return BackendDataCacheFactory.getCacheCountryFormat();
    }
}
