package com.sap.i18n.calendar;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * A DateFormat that formats and parses in the calendar of its calendar type: the Gregorian
 * through the JDK's Gregorian calendar, the Japanese through the JDK's Japanese imperial
 * calendar, the others through an SAPCalendar. The pattern and symbols are those of
 * SimpleDateFormat.
 */
public class SAPDateFormat extends DateFormat {

  static final long serialVersionUID = 1L;

  private final SimpleDateFormat m_format;

  private SAPDateFormat(DateFormat format, SAPCalendar.CalendarType calendarType, Locale locale) {
    m_format = (SimpleDateFormat) format;
    if (calendarType != SAPCalendar.CalendarType.GREGORIAN) {
      m_format.setCalendar(calendarType == SAPCalendar.CalendarType.JAPANESE
          ? Calendar.getInstance(m_format.getTimeZone(), new Locale("ja", "JP", "JP"))
          : new SAPCalendar(calendarType, m_format.getTimeZone(), locale));
    }
    calendar = m_format.getCalendar();
    numberFormat = m_format.getNumberFormat();
    if (calendarType == SAPCalendar.CalendarType.JAPANESE) {
      // The symbols name the Japanese eras, so that they stay when the symbols are set anew.
      String[] asEras = new String[calendar.getMaximum(Calendar.ERA) + 1];
      for (Map.Entry<String, Integer> era : calendar.getDisplayNames(Calendar.ERA, Calendar.SHORT, locale).entrySet()) {
        asEras[era.getValue()] = era.getKey();
      }
      DateFormatSymbols symbols = m_format.getDateFormatSymbols();
      symbols.setEras(asEras);
      m_format.setDateFormatSymbols(symbols);
    }
  }

  public static DateFormat getDateInstance(int nStyle, SAPCalendar.CalendarType calendarType,
      Locale locale) {
    return new SAPDateFormat(DateFormat.getDateInstance(nStyle, locale), calendarType, locale);
  }

  public static DateFormat getTimeInstance(int nStyle, SAPCalendar.CalendarType calendarType,
      Locale locale) {
    // A time holds no date: its calendar is the Gregorian one whatever the calendar type.
    return new SAPDateFormat(DateFormat.getTimeInstance(nStyle, locale),
        SAPCalendar.CalendarType.GREGORIAN, locale);
  }

  public static DateFormat getDateTimeInstance(int nDateStyle, int nTimeStyle,
      SAPCalendar.CalendarType calendarType, Locale locale) {
    return new SAPDateFormat(DateFormat.getDateTimeInstance(nDateStyle, nTimeStyle, locale),
        calendarType, locale);
  }

  public void applyPattern(String sPattern) {
    m_format.applyPattern(sPattern);
  }

  public DateFormatSymbols getDateFormatSymbols() {
    return m_format.getDateFormatSymbols();
  }

  public void setDateFormatSymbols(DateFormatSymbols symbols) {
    m_format.setDateFormatSymbols(symbols);
  }

  @Override
  public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
    return m_format.format(date, toAppendTo, fieldPosition);
  }

  @Override
  public Date parse(String sSource, ParsePosition pos) {
    return m_format.parse(sSource, pos);
  }
}
