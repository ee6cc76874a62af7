package com.sap.i18n.cache;

import com.sap.i18n.timezone.SAPTimeZone;

/**
 * The cache of each kind of backend data.
 */
public class BackendDataCacheFactory {

  private static final BackendDataCache ourLanguage =
      new BackendDataCache(SAPLanguageRow.PROPERTIES, SAPLanguageRow::new);
  private static final BackendDataCache ourCountryFormat =
      new BackendDataCache(SAPCountryFormatRow.PROPERTIES, SAPCountryFormatRow::new);
  private static final BackendDataCache ourIslamicCalendar = new BackendDataCache(
      SAPIslamicCalendarInfo.TISLCAL_Entry.PROPERTIES, SAPIslamicCalendarInfo.TISLCAL_Entry::new);
  private static final BackendDataCache ourTimeZone =
      new BackendDataCache(SAPTimeZone.PROPERTIES, BackendDO.Row::new);

  public static BackendDataCache getCacheLanguage() {
    return ourLanguage;
  }

  public static BackendDataCache getCacheCountryFormat() {
    return ourCountryFormat;
  }

  public static BackendDataCache getCacheIslamicCalendar() {
    return ourIslamicCalendar;
  }

  public static BackendDataCache getCacheTimeZone() {
    return ourTimeZone;
  }
}
