package com.sap.i18n.service;

import com.sap.i18n.calendar.CalConfigCMBridge;
import com.sap.i18n.calendar.CalConfigR3Bridge;
import com.sap.i18n.countryformat.CountryFormatCMBridge;
import com.sap.i18n.countryformat.CountryFormatR3Bridge;
import com.sap.i18n.language.SAPLanguageCMBridge;
import com.sap.i18n.language.SAPLanguageR3Bridge;
import com.sap.i18n.saptimezone.SAPTimeZoneCMBridge;
import com.sap.i18n.saptimezone.SAPTimeZoneR3Bridge;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Moves backend data from a stream into the caches and the configuration. A stream holds UTF-8
 * text, one row per line as TABLE;value;value;...; empty lines and lines that start with '#' are
 * skipped.
 */
public class I18NSyncFrame {

  /** The bridges of each kind of data, the configuration's and the backend's at one index. */
  private static final I18NConfigMngBridge[] m_CMBridges = {SAPLanguageCMBridge.getInstance(),
      CountryFormatCMBridge.getInstance(), CalConfigCMBridge.getInstance(),
      SAPTimeZoneCMBridge.getInstance()};
  private static final I18NR3BridgeIntf[] m_R3Bridges = {SAPLanguageR3Bridge.getInstance(),
      CountryFormatR3Bridge.getInstance(), CalConfigR3Bridge.getInstance(),
      SAPTimeZoneR3Bridge.getInstance()};

  /**
   * Reads the rows of the kind's table from the stream, or from the backend system if the stream
   * is null, into its cache and, if asked, stores them.
   */
  public static void initialData(I18NConfigMngBridge bridge2CfgMng, I18NR3BridgeIntf r3Bridge,
      InputStream inputStream, boolean bStore) {
    if (inputStream == null) {
      inputStream = r3Bridge.readBackendData();
    }
    initialData(bridge2CfgMng, r3Bridge, readLines(inputStream), bStore);
  }

  private static void initialData(I18NConfigMngBridge bridge2CfgMng, I18NR3BridgeIntf r3Bridge,
      List<String> lines, boolean bStore) {
    String sTable = r3Bridge.getBackendDataCache().getTableName();
    StringBuffer sbLines = new StringBuffer();
    List<String[]> rows = new ArrayList<String[]>();
    for (int i = 0; i < lines.size(); i++) {
      String[] asColumns = lines.get(i).split(";", -1);
      if (asColumns[0].equals(sTable)) {
        sbLines.append(lines.get(i)).append('\n');
        rows.add(Arrays.copyOfRange(asColumns, 1, asColumns.length));
      }
    }
    r3Bridge.getBackendDataCache().setRows(rows);
    if (bStore) {
      bridge2CfgMng.store(sbLines.toString());
    }
  }

  /** Reads and stores the data of every kind whose table the stream holds. */
  public static void initDataFromFile(InputStream dataFromFile) {
    List<String> lines = readLines(dataFromFile);
    for (int i = 0; i < m_CMBridges.length; i++) {
      String sTable = m_R3Bridges[i].getBackendDataCache().getTableName() + ";";
      for (int j = 0; j < lines.size(); j++) {
        if (lines.get(j).startsWith(sTable)) {
          initialData(m_CMBridges[i], m_R3Bridges[i], lines, true);
          break;
        }
      }
    }
  }

  /** Loads the data that the configuration keeps into the caches. */
  public static void initDataFromConfiguration() {
    for (int i = 0; i < m_CMBridges.length; i++) {
      try {
        InputStream stored = m_CMBridges[i].load();
        if (stored != null) {
          initialData(m_CMBridges[i], m_R3Bridges[i], stored, false);
        }
      }
      catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  /** @return the data lines of the stream, which is closed: no empty lines, no comments */
  private static List<String> readLines(InputStream inputStream) {
    List<String> lines = new ArrayList<String>();
    try {
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
      try {
        String sLine;
        while ((sLine = reader.readLine()) != null) {
          if (sLine.length() > 0 && !sLine.startsWith("#")) {
            lines.add(sLine);
          }
        }
      }
      finally {
        reader.close();
      }
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return lines;
  }
}
