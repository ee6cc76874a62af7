package com.sap.i18n.service;

import com.sap.i18n.calendar.CalConfigCMBridge;
import com.sap.i18n.calendar.CalConfigR3Bridge;
import com.sap.i18n.countryformat.CountryFormatCMBridge;
import com.sap.i18n.countryformat.CountryFormatR3Bridge;
import com.sap.i18n.language.SAPLanguageCMBridge;
import com.sap.i18n.language.SAPLanguageR3Bridge;
import com.sap.i18n.saptimezone.SAPTimeZoneCMBridge;
import com.sap.i18n.saptimezone.SAPTimeZoneR3Bridge;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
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

  /** Reads the rows of the kind's table from the stream into its cache and, if asked, stores them. */
  public static void initialData(I18NConfigMngBridge bridge2CfgMng, I18NR3BridgeIntf r3Bridge,
      InputStream inputStream, boolean bStore) {
    String sTable = r3Bridge.getBackendDataCache().getTableName();
    StringBuilder sbLines = new StringBuilder();
    List<String[]> rows = new ArrayList<>();
    for (String sLine : readLines(inputStream)) {
      String[] asColumns = sLine.split(";", -1);
      if (asColumns[0].equals(sTable)) {
        sbLines.append(sLine).append('\n');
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
    byte[] abData = String.join("\n", lines).getBytes(StandardCharsets.UTF_8);
    for (int i = 0; i < CM_BRIDGES.length; i++) {
      String sTable = R3_BRIDGES[i].getBackendDataCache().getTableName() + ";";
      if (lines.stream().anyMatch(sLine -> sLine.startsWith(sTable))) {
        initialData(CM_BRIDGES[i], R3_BRIDGES[i], new ByteArrayInputStream(abData), true);
      }
    }
  }

  /** Loads the data that the configuration keeps into the caches. */
  public static void initDataFromConfiguration() {
    for (int i = 0; i < CM_BRIDGES.length; i++) {
      try (InputStream stored = CM_BRIDGES[i].load()) {
        if (stored != null) {
          initialData(CM_BRIDGES[i], R3_BRIDGES[i], stored, false);
        }
      }
      catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  /** The bridges of each kind of data, the configuration's and the backend's at one index. */
  private static final I18NConfigMngBridge[] CM_BRIDGES = {SAPLanguageCMBridge.getInstance(),
      CountryFormatCMBridge.getInstance(), CalConfigCMBridge.getInstance(),
      SAPTimeZoneCMBridge.getInstance()};
  private static final I18NR3BridgeIntf[] R3_BRIDGES = {SAPLanguageR3Bridge.getInstance(),
      CountryFormatR3Bridge.getInstance(), CalConfigR3Bridge.getInstance(),
      SAPTimeZoneR3Bridge.getInstance()};

  /** @return the data lines of the stream: no empty lines, no comments */
  private static List<String> readLines(InputStream inputStream) {
    List<String> lines = new ArrayList<>();
    try (inputStream) {
      for (String sLine : new String(inputStream.readAllBytes(), StandardCharsets.UTF_8).split("\r?\n")) {
        if (!sLine.isEmpty() && !sLine.startsWith("#")) {
          lines.add(sLine);
        }
      }
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return lines;
  }
}
