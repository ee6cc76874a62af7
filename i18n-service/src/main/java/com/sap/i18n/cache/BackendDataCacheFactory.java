/*
 * Holds one static BackendDataCache per kind of backend data, created when the class loads and
 * shared by every caller. The language, country format and Islamic calendar caches override
 * createRow, so setRows fills them with SAPLanguageRow, SAPCountryFormatRow or TISLCAL_Entry
 * objects. The time zone cache keeps plain BackendDO.Row objects. Each cache is keyed by the
 * PROPERTIES table name of its row class.
 */
package com.sap.i18n.cache;

import com.sap.i18n.timezone.SAPTimeZone;

/**
 * The cache of each kind of backend data.
 */
public class BackendDataCacheFactory {

  private static final BackendDataCache m_Language = new BackendDataCache(SAPLanguageRow.PROPERTIES) {
    BackendDO.Row createRow(String[] columns) {
      return new SAPLanguageRow(columns);
    }
  };
  private static final BackendDataCache m_CountryFormat =
      new BackendDataCache(SAPCountryFormatRow.PROPERTIES) {
    BackendDO.Row createRow(String[] columns) {
      return new SAPCountryFormatRow(columns);
    }
  };
  private static final BackendDataCache m_IslamicCalendar =
      new BackendDataCache(SAPIslamicCalendarInfo.TISLCAL_Entry.PROPERTIES) {
    BackendDO.Row createRow(String[] columns) {
      return new SAPIslamicCalendarInfo.TISLCAL_Entry(columns);
    }
  };
  private static final BackendDataCache m_TimeZone = new BackendDataCache(SAPTimeZone.PROPERTIES);

  public static BackendDataCache getCacheLanguage() {
    return m_Language;
  }

  public static BackendDataCache getCacheCountryFormat() {
    return m_CountryFormat;
  }

  public static BackendDataCache getCacheIslamicCalendar() {
    return m_IslamicCalendar;
  }

  public static BackendDataCache getCacheTimeZone() {
    return m_TimeZone;
  }
}
