package com.sap.i18n.timezone;

import com.sap.i18n.cache.BackendDO;
import com.sap.i18n.cache.BackendDataCache;
import com.sap.i18n.cache.BackendDataCacheFactory;

import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The time zones of the backend system, from the time zone cache. A row holds the zone's ID, its
 * text, its raw offset and its daylight saving in ms, and, with daylight saving, the start and
 * end rule as SimpleTimeZone takes them: month, day, day of week, time.
 */
public class SAPTimeZone {

  /** The name of the time zone table. */
  public static final String PROPERTIES = "TIMEZONE";

  /** @return true if time zones were loaded from the backend */
  public static boolean isABAPInfoAvaliable() {
    BackendDO.Table table = getTable();
    return table != null && table.size() > 0;
  }

  public static String[] getAvailableIDs() {
    BackendDO.Table table = getTable();
    String[] asIDs = new String[table.size()];
    for (int i = 0; i < asIDs.length; i++) {
      asIDs[i] = table.get(i).get(0);
    }
    return asIDs;
  }

  /** @return the backend's time zone of this ID, else the JDK's */
  public static TimeZone getTimeZone(String sID) {
    BackendDO.Table table = getTable();
    for (int i = 0; table != null && i < table.size(); i++) {
      if (table.get(i).get(0).equals(sID)) {
        return new BackendTimeZone(table.get(i));
      }
    }
    return TimeZone.getTimeZone(sID);
  }

  private static BackendDO.Table getTable() {
    BackendDataCache cache = BackendDataCacheFactory.getCacheTimeZone();
    return cache.getTable(PROPERTIES);
  }

  /** A time zone built from a row of the time zone table, named by its text. */
  private static class BackendTimeZone extends SimpleTimeZone {

    private final String m_sText;

    BackendTimeZone(BackendDO.Row row) {
      super(Integer.parseInt(row.get(2)), row.get(0));
      m_sText = row.get(1);
      int nDSTSavings = Integer.parseInt(row.get(3));
      if (nDSTSavings != 0) {
        setStartRule(Integer.parseInt(row.get(4)), Integer.parseInt(row.get(5)),
            Integer.parseInt(row.get(6)), Integer.parseInt(row.get(7)));
        setEndRule(Integer.parseInt(row.get(8)), Integer.parseInt(row.get(9)),
            Integer.parseInt(row.get(10)), Integer.parseInt(row.get(11)));
        setDSTSavings(nDSTSavings);
      }
    }

    @Override
    public String getDisplayName(boolean bDaylight, int nStyle, Locale locale) {
      return m_sText;
    }
  }
}
