/*
 * Supplies one shared bridge whose backend data cache is the Islamic-calendar cache from the cache
 * factory. The calendar test class passes this bridge into data synchronization.
 */
package com.sap.i18n.calendar;

import com.sap.i18n.cache.BackendDataCache;
import com.sap.i18n.cache.BackendDataCacheFactory;
import com.sap.i18n.service.I18NR3BridgeIntf;

public class CalConfigR3Bridge extends I18NR3BridgeIntf {

    private static CalConfigR3Bridge m_R3Bridge = null;

    /* Singleton */
    private CalConfigR3Bridge(){
    }

    public static CalConfigR3Bridge getInstance()
    {
        // The instance is created on the first call and reused by every later call.
        if (m_R3Bridge == null) {
            m_R3Bridge = new CalConfigR3Bridge();
        }
        return m_R3Bridge;
    }

    public BackendDataCache getBackendDataCache() {
        return BackendDataCacheFactory.getCacheIslamicCalendar();
    }
}
