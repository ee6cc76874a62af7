package com.sap.i18n.cache;

/**
 * The Islamic calendar table TISLCAL: one row per Islamic month start.
 */
public class SAPIslamicCalendarInfo {

  /**
   * The start of an Islamic month: the variant (the date format key A or B), the Islamic date and
   * the Gregorian date, dates as YYYYMMDD.
   */
  public static class TISLCAL_Entry extends BackendDO.Row {

    /** The name of the Islamic calendar table. */
    public static final String PROPERTIES = "TISLCAL";

    public TISLCAL_Entry(String[] columns) {
      super(columns);
    }

    /** @return the Islamic date as yyyy/MM/dd */
    public String getIslDateFormatted() {
      return format(get(1));
    }

    /** @return the Gregorian date as yyyy/MM/dd */
    public String getGregDateFormatted() {
      return format(get(2));
    }

    private static String format(String sDate) {
      return sDate.substring(0, 4) + "/" + sDate.substring(4, 6) + "/" + sDate.substring(6, 8);
    }
  }
}
