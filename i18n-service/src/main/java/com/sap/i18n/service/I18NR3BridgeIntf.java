package com.sap.i18n.service;

import com.sap.i18n.cache.BackendDataCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * The bridge to one kind of data that the server copies from its backend system. The backend
 * system is stood in for by a data file, read anew at each call: the file that the service was
 * started with, else the shipped data.
 */
public abstract class I18NR3BridgeIntf {

  private static File m_BackendFile = null;

  /** Takes this data file, or the shipped data if it is null, as the backend system. */
  public static void setBackendFile(File backendFile) {
    m_BackendFile = backendFile;
  }

  /** @return the cache that holds this kind's data */
  public abstract BackendDataCache getBackendDataCache();

  /** @return the backend system's data of every kind */
  public InputStream readBackendData() {
    if (m_BackendFile == null) {
      return I18NR3BridgeIntf.class.getResourceAsStream(I18NBridgeTImpl.DATA_FILE);
    }
    try {
      return new FileInputStream(m_BackendFile);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
