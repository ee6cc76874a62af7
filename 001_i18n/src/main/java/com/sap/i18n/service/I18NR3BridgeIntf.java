package com.sap.i18n.service;

import com.sap.i18n.cache.BackendDataCache;

/**
 * The bridge to one kind of data that the server copies from its backend system.
 */
public abstract class I18NR3BridgeIntf {

  /** @return the cache that holds this kind's data */
  public abstract BackendDataCache getBackendDataCache();
}
