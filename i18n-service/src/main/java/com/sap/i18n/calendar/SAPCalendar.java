package com.sap.i18n.calendar;

import com.sap.i18n.cache.BackendDO;
import com.sap.i18n.cache.SAPIslamicCalendarInfo;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A calendar whose year, month and day are those of its calendar type: Gregorian, Islamic from
 * the TISLCAL table of the Islamic calendar cache (variants A and B), or Iranian (Solar Hijri).
 * The time of day is the Gregorian one. The Japanese calendar is the JDK's (see SAPDateFormat).
 */
public class SAPCalendar extends Calendar {

  static final long serialVersionUID = 1L;

  /** The calendars of the date format keys. */
  public enum CalendarType {
    GREGORIAN, JAPANESE, ISLAMIC_A, ISLAMIC_B, IRANIAN
  }

  /** The first day of the Iranian year 1384 (Nowruz), anchor of the Solar Hijri arithmetic. */
  private static final int IRANIAN_ANCHOR_YEAR = 1384;
  private static final long IRANIAN_ANCHOR_DAY = LocalDate.of(2005, 3, 21).toEpochDay();

  private final CalendarType m_type;
  private final GregorianCalendar m_gregorian;

  public SAPCalendar(CalendarType type, TimeZone zone, Locale locale) {
    super(zone, locale);
    m_type = type;
    m_gregorian = new GregorianCalendar(zone, locale);
  }

  /** Clears the fields and the time, as clear() does for another Calendar. */
  public void clearInner() {
    clear();
    m_gregorian.clear();
  }

  @Override
  protected void computeFields() {
    m_gregorian.setTimeZone(getTimeZone());
    m_gregorian.setTimeInMillis(time);
    int[] anDate = fromEpochDay(LocalDate.of(m_gregorian.get(YEAR), m_gregorian.get(MONTH) + 1,
        m_gregorian.get(DAY_OF_MONTH)).toEpochDay());
    for (int nField = 0; nField < FIELD_COUNT; nField++) {
      fields[nField] = m_gregorian.get(nField);
      isSet[nField] = true;
    }
    fields[YEAR] = anDate[0];
    fields[MONTH] = anDate[1] - 1;
    fields[DAY_OF_MONTH] = anDate[2];
  }

  @Override
  protected void computeTime() {
    LocalDate date = LocalDate.ofEpochDay(toEpochDay(internalGet(YEAR), internalGet(MONTH) + 1,
        isSet[DAY_OF_MONTH] ? internalGet(DAY_OF_MONTH) : 1));
    int nHour = isSet(HOUR_OF_DAY) ? internalGet(HOUR_OF_DAY)
        : internalGet(HOUR) + 12 * internalGet(AM_PM);
    m_gregorian.setTimeZone(getTimeZone());
    m_gregorian.clear();
    m_gregorian.set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth(), nHour,
        internalGet(MINUTE), internalGet(SECOND));
    m_gregorian.set(MILLISECOND, internalGet(MILLISECOND));
    time = m_gregorian.getTimeInMillis();
  }

  @Override
  public void add(int nField, int nAmount) {
    if (nField == YEAR || nField == MONTH) {
      int nMonths = get(YEAR) * 12 + get(MONTH) + (nField == YEAR ? 12 * nAmount : nAmount);
      set(YEAR, nMonths / 12);
      set(MONTH, nMonths % 12);
      getTimeInMillis();
    }
    else {
      m_gregorian.setTimeInMillis(getTimeInMillis());
      m_gregorian.add(nField, nAmount);
      setTimeInMillis(m_gregorian.getTimeInMillis());
    }
  }

  @Override
  public void roll(int nField, boolean bUp) {
    add(nField, bUp ? 1 : -1);
  }

  @Override
  public int getMinimum(int nField) {
    return m_gregorian.getMinimum(nField);
  }

  @Override
  public int getMaximum(int nField) {
    return m_gregorian.getMaximum(nField);
  }

  @Override
  public int getGreatestMinimum(int nField) {
    return m_gregorian.getGreatestMinimum(nField);
  }

  @Override
  public int getLeastMaximum(int nField) {
    return m_gregorian.getLeastMaximum(nField);
  }

  /** @return year, month (1-12) and day of the date in this calendar */
  private int[] fromEpochDay(long nDay) {
    switch (m_type) {
      case ISLAMIC_A:
      case ISLAMIC_B:
        return islamicFromEpochDay(nDay);
      case IRANIAN:
        return iranianFromEpochDay(nDay);
      default:
        LocalDate date = LocalDate.ofEpochDay(nDay);
        return new int[] {date.getYear(), date.getMonthValue(), date.getDayOfMonth()};
    }
  }

  /** @return the epoch day of the date (month 1-12) in this calendar */
  private long toEpochDay(int nYear, int nMonth, int nDay) {
    switch (m_type) {
      case ISLAMIC_A:
      case ISLAMIC_B:
        return islamicToEpochDay(nYear, nMonth, nDay);
      case IRANIAN:
        return iranianToEpochDay(nYear, nMonth, nDay);
      default:
        return LocalDate.of(nYear, nMonth, nDay).toEpochDay();
    }
  }

  // ---------------------------------------------------------------- Islamic, from TISLCAL

  /** @return the TISLCAL rows of this calendar's variant */
  private List<SAPIslamicCalendarInfo.TISLCAL_Entry> islamicMonthStarts() {
    String sVariant = m_type == CalendarType.ISLAMIC_A ? "A" : "B";
    BackendDO.Table table = CalConfigR3Bridge.getInstance().getBackendDataCache()
        .getTable(SAPIslamicCalendarInfo.TISLCAL_Entry.PROPERTIES);
    List<SAPIslamicCalendarInfo.TISLCAL_Entry> rows = new ArrayList<>();
    for (int i = 0; table != null && i < table.size(); i++) {
      if (table.get(i).get(0).equals(sVariant)) {
        rows.add((SAPIslamicCalendarInfo.TISLCAL_Entry) table.get(i));
      }
    }
    return rows;
  }

  private static long gregorianEpochDay(String sDate) {
    return LocalDate.of(Integer.parseInt(sDate.substring(0, 4)),
        Integer.parseInt(sDate.substring(4, 6)), Integer.parseInt(sDate.substring(6, 8)))
        .toEpochDay();
  }

  /**
   * The month start on or before the day gives the month; the table covers the days from its
   * first month start up to its last one.
   */
  private int[] islamicFromEpochDay(long nDay) {
    SAPIslamicCalendarInfo.TISLCAL_Entry start = null;
    long nLast = Long.MIN_VALUE;
    for (SAPIslamicCalendarInfo.TISLCAL_Entry row : islamicMonthStarts()) {
      long nStart = gregorianEpochDay(row.get(2));
      nLast = Math.max(nLast, nStart);
      if (nStart <= nDay && (start == null || nStart > gregorianEpochDay(start.get(2)))) {
        start = row;
      }
    }
    if (start == null || nDay >= nLast) {
      throw new IllegalArgumentException("Date " + LocalDate.ofEpochDay(nDay)
          + " is not covered by the Islamic calendar table");
    }
    String sIslamic = start.get(1);
    return new int[] {Integer.parseInt(sIslamic.substring(0, 4)),
        Integer.parseInt(sIslamic.substring(4, 6)),
        (int) (nDay - gregorianEpochDay(start.get(2))) + 1};
  }

  private long islamicToEpochDay(int nYear, int nMonth, int nDay) {
    String sMonthStart = String.format("%04d%02d01", nYear, nMonth);
    for (SAPIslamicCalendarInfo.TISLCAL_Entry row : islamicMonthStarts()) {
      if (row.get(1).equals(sMonthStart)) {
        return gregorianEpochDay(row.get(2)) + nDay - 1;
      }
    }
    throw new IllegalArgumentException("Islamic month " + nYear + "/" + nMonth
        + " is not in the Islamic calendar table");
  }

  // ---------------------------------------------------------------- Iranian (Solar Hijri)

  /** A year is a leap year (Esfand has 30 days) by the 33-year arithmetic rule. */
  static boolean isIranianLeapYear(int nYear) {
    return Math.floorMod(25 * nYear + 11, 33) < 8;
  }

  /** @return the epoch day of 1 Farvardin of the year */
  private static long iranianNewYear(int nYear) {
    long nDay = IRANIAN_ANCHOR_DAY;
    for (int y = IRANIAN_ANCHOR_YEAR; y < nYear; y++) {
      nDay += isIranianLeapYear(y) ? 366 : 365;
    }
    for (int y = IRANIAN_ANCHOR_YEAR; y > nYear; y--) {
      nDay -= isIranianLeapYear(y - 1) ? 366 : 365;
    }
    return nDay;
  }

  /** Months 1-6 have 31 days, months 7-11 30 days. */
  private static int iranianDaysBeforeMonth(int nMonth) {
    return nMonth <= 7 ? 31 * (nMonth - 1) : 186 + 30 * (nMonth - 7);
  }

  private static long iranianToEpochDay(int nYear, int nMonth, int nDay) {
    return iranianNewYear(nYear) + iranianDaysBeforeMonth(nMonth) + nDay - 1;
  }

  private static int[] iranianFromEpochDay(long nDay) {
    int nYear = IRANIAN_ANCHOR_YEAR + (int) Math.floorDiv(nDay - IRANIAN_ANCHOR_DAY, 365);
    while (iranianNewYear(nYear + 1) <= nDay) {
      nYear++;
    }
    while (iranianNewYear(nYear) > nDay) {
      nYear--;
    }
    int nDayOfYear = (int) (nDay - iranianNewYear(nYear));
    int nMonth = nDayOfYear < 186 ? nDayOfYear / 31 + 1 : (nDayOfYear - 186) / 30 + 7;
    return new int[] {nYear, nMonth, nDayOfYear - iranianDaysBeforeMonth(nMonth) + 1};
  }
}
