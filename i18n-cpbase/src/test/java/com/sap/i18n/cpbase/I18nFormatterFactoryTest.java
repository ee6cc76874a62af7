/*
 * Tests I18nFormatterFactory through its user and session factories: date, time, date-time and
 * number formatters built from I18nUserFormatInfo keys format fixed dates, and the text is parsed
 * back. Before each test the TISLCAL Islamic calendar table is loaded from the service data file
 * through I18NSyncFrame.initialData, so a table reloaded by one test does not carry over to the
 * next. Requests are dynamic proxies answering getHeader and getLocale, the only request methods
 * the session factory constructor calls. Further tests cover SAPCalendar arithmetic, applyPattern,
 * clearCalendar and serialization of a session factory.
 */
package com.sap.i18n.cpbase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.i18n.calendar.CalConfigCMBridge;
import com.sap.i18n.calendar.CalConfigR3Bridge;
import com.sap.i18n.calendar.SAPCalendar;
import com.sap.i18n.calendar.SAPDateFormat;
import com.sap.i18n.service.I18NBridgeTImpl;
import com.sap.i18n.service.I18NSyncFrame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The formatter factory as a caller uses it, with the TISLCAL table loaded as the service loads it. */
class I18nFormatterFactoryTest {

  /**
   * Month 10 is November because GregorianCalendar counts months from 0; 14:05:09 makes the
   * afternoon show in 12-hour formats.
   */
  private static final Date NOV_3_2005 = new GregorianCalendar(2005, 10, 3, 14, 5, 9).getTime();

  @BeforeEach
  void loadIslamicCalendarTable() {
    loadTislcal(I18NBridgeTImpl.class.getResourceAsStream(I18NBridgeTImpl.DATA_FILE));
  }

  /**
   * Feeds the stream to both calendar bridges; as the refresh test shows, this changes the output
   * of formatters already built.
   */
  private static void loadTislcal(InputStream data) {
    I18NSyncFrame.initialData(CalConfigCMBridge.getInstance(), CalConfigR3Bridge.getInstance(), data, false);
  }

  /**
   * Takes the date, time and number format keys in that order.
   */
  private static I18nFormatterFactory user(String sDate, String sTime, String sNumber, Locale locale) {
    return I18nFormatterFactory.createUserFormatterFactory(new I18nUserFormatInfo(sDate, sTime, sNumber), locale);
  }

  /**
   * Takes a 1-based month and gives midnight of that day.
   */
  private static Date day(int nYear, int nMonth, int nDay) {
    return new GregorianCalendar(nYear, nMonth - 1, nDay).getTime();
  }

  /** Formats the date and checks that the text parses back to it. */
  private static void assertFormats(String sExpected, DateFormat format, Date date) throws ParseException {
    assertEquals(sExpected, format.format(date));
    // Parsing yields the full Date, so fields the pattern lacks must match the input; this is why
    // time cases use 1 January 1970 and date cases use midnight.
    assertEquals(date, format.parse(sExpected));
  }

  /**
   * Answers getHeader with the given value whatever header is asked for, getLocale with the
   * locale, and any other method with null; a null header makes the session factory skip the
   * request locale.
   */
  private static HttpServletRequest request(String sAcceptLanguage, Locale locale) {
    return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
        new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) ->
            method.getName().equals("getHeader") ? sAcceptLanguage
                : method.getName().equals("getLocale") ? locale : null);
  }

  @Test
  void userFactoryFormatsGregorianKeys() throws ParseException {
    // Date key 1, time key 0 and the blank number key give dd.MM.yyyy, 24-hour HH:mm:ss, '.' for
    // grouping and ',' for decimals.
    I18nFormatterFactory german = user("1", "0", "", Locale.GERMANY);
    assertFormats("03.11.2005", german.getDateFormatter(DateFormat.SHORT), day(2005, 11, 3));
    assertFormats("14:05:09", german.getTimeFormatter(), new GregorianCalendar(1970, 0, 1, 14, 5, 9).getTime());
    // At MEDIUM the date pattern and the time pattern are joined by a space.
    assertFormats("03.11.2005 14:05:09", german.getDateTimeFormatter(DateFormat.MEDIUM), NOV_3_2005);

    // The locale is still GERMANY, yet keys 2, 1 and X give slashes, 12-hour time and ','
    // grouping, so the keys take precedence over the locale.
    I18nFormatterFactory american = user("2", "1", "X", Locale.GERMANY);
    assertFormats("11/03/2005", american.getDateFormatter(DateFormat.MEDIUM), day(2005, 11, 3));
    // Time key 1 maps to hh:mm:ss a with upper-case markers, so 14:05:09 prints as 02:05:09 PM.
    assertFormats("02:05:09 PM", american.getTimeFormatter(), new GregorianCalendar(1970, 0, 1, 14, 5, 9).getTime());

    NumberFormat blank = german.getNumberFormatter();
    assertEquals("1.234.567,891", blank.format(1234567.891));
    assertEquals(1234567.891, blank.parse("1.234.567,891").doubleValue());
    assertEquals("1,234,567.891", american.getNumberFormatter().format(1234567.891));
    // Number key Y groups with a space and keeps ',' for decimals.
    NumberFormat spaced = user("1", "0", "Y", Locale.GERMANY).getNumberFormatter();
    assertEquals("1 234 567,891", spaced.format(1234567.891));
    assertEquals(1234567.891, spaced.parse("1 234 567,891").doubleValue());

    // Without format info the factory must match the JDK's own formats for the locale.
    I18nFormatterFactory plain = I18nFormatterFactory.createUserFormatterFactory(null, Locale.GERMANY);
    assertEquals(DateFormat.getDateInstance(DateFormat.SHORT, Locale.GERMANY).format(NOV_3_2005),
        plain.getDateFormatter(DateFormat.SHORT).format(NOV_3_2005));
    assertEquals(NumberFormat.getInstance(Locale.GERMANY).format(1234.5), plain.getNumberFormatter().format(1234.5));
  }

  @Test
  void userFactoryFormatsOtherCalendars() throws ParseException {
    // Key 7 selects the Japanese calendar; 2005 is year 17 of the Heisei era, printed by the G
    // letter.
    assertFormats("Heisei17.11.03", user("7", "0", "", Locale.ENGLISH).getDateFormatter(DateFormat.SHORT), day(2005, 11, 3));
    // Key A selects ISLAMIC_A, whose dates come from the loaded TISLCAL table; with the service
    // data, 3 November 2005 is 1426/10/01.
    DateFormat islamic = user("A", "0", "", Locale.ENGLISH).getDateFormatter(DateFormat.SHORT);
    assertFormats("1426/10/01", islamic, day(2005, 11, 3));
    // After reloading from another file the same formatter prints 1426/09/30, so the table is read
    // at format time, not when the formatter is made.
    loadTislcal(CalConfigR3Bridge.class.getResourceAsStream("refreshCalConfig.txt"));
    assertFormats("1426/09/30", islamic, day(2005, 11, 3));
    // Key C uses the Iranian calendar, and its date-time form appends the 24-hour time to the same
    // date.
    assertFormats("1384/08/12", user("C", "0", "", Locale.ENGLISH).getDateFormatter(DateFormat.SHORT), day(2005, 11, 3));
    assertFormats("1384/08/12 14:05:09", user("C", "0", "", Locale.ENGLISH).getDateTimeFormatter(DateFormat.MEDIUM), NOV_3_2005);
  }

  @Test
  void timeFormatsOfOtherCalendarsHoldNoDate() throws ParseException {
    // Time formatters of these keys must print only the time and parse back to 1 January 1970; the
    // December 2026 date in the input is not part of the output.
    for (String sKey : new String[] {"A", "C"}) {
      DateFormat time = user(sKey, "0", "", Locale.ENGLISH).getTimeFormatter();
      assertEquals("14:05:09", time.format(new GregorianCalendar(2026, 11, 17, 14, 5, 9).getTime()), sKey);
      assertEquals(new GregorianCalendar(1970, 0, 1, 14, 5, 9).getTime(), time.parse("14:05:09"), sKey);
    }
  }

  @Test
  void japaneseDateTimeKeepsTheEra() throws ParseException {
    // With key 7 the era stays in the date-time text; time key 2 turns 23:59:07 into 11:59:07 pm
    // with lower-case marker.
    Date date = new GregorianCalendar(2007, 1, 28, 23, 59, 7).getTime();
    assertFormats("Heisei19.02.28 23:59:07", user("7", "0", "", Locale.ENGLISH).getDateTimeFormatter(DateFormat.MEDIUM), date);
    assertFormats("Heisei19.02.28 11:59:07 pm", user("7", "2", "", Locale.ENGLISH).getDateTimeFormatter(DateFormat.MEDIUM), date);
  }

  @Test
  void sapCalendarKeepsTheDayOnSetAndAdd() {
    // Setting MINUTE to 0 must change only the minutes, leaving the day and second 7 as they were.
    SAPCalendar calendar = new SAPCalendar(SAPCalendar.CalendarType.IRANIAN, TimeZone.getDefault(), Locale.ENGLISH);
    calendar.setTime(new GregorianCalendar(2007, 1, 28, 23, 59, 7).getTime());
    calendar.set(SAPCalendar.MINUTE, 0);
    assertEquals(new GregorianCalendar(2007, 1, 28, 23, 0, 7).getTime(), calendar.getTime());
    // Adding one month crosses the Iranian year end into month 1 of 1386, keeping day 9 and the
    // time of day.
    calendar.add(SAPCalendar.MONTH, 1);
    assertEquals("1386/1/9 23:00:07", calendar.get(SAPCalendar.YEAR) + "/" + (calendar.get(SAPCalendar.MONTH) + 1) + "/"
        + calendar.get(SAPCalendar.DAY_OF_MONTH) + " " + String.format("%tT", calendar.getTime()));
  }

  @Test
  void sessionFactoryTakesTheLocaleInOrder() throws Exception {
    I18nFormatterFactory userFactory = user("1", "0", "", Locale.FRANCE);
    HttpServletRequest japanese = request("ja", Locale.JAPAN);
    // The user factory's FRANCE wins over the request's JAPAN and the fallback ITALY.
    I18nFormatterFactory session = I18nFormatterFactory.createSessionFormatterFactory(userFactory, japanese, Locale.ITALY);
    assertEquals(Locale.FRANCE, session.myLocale);
    // A session factory made from a user factory equals it and has the same hash.
    assertEquals(userFactory, session);
    assertEquals(userFactory.hashCode(), session.hashCode());

    I18nFormatterFactory noUserLocale = user("1", "0", "", null);
    // Without a user locale, the Accept-Language header lets the request locale win; with no
    // header the fallback ITALY is used even though getLocale would answer JAPAN.
    assertEquals(Locale.JAPAN, I18nFormatterFactory.createSessionFormatterFactory(noUserLocale, japanese, Locale.ITALY).myLocale);
    assertEquals(Locale.ITALY, I18nFormatterFactory.createSessionFormatterFactory(noUserLocale, request(null, Locale.JAPAN), Locale.ITALY).myLocale);
    // With nothing given, myOrigLocale stays null while myLocale falls back to the default locale.
    I18nFormatterFactory noLocale = I18nFormatterFactory.createSessionFormatterFactory(null, null, null);
    assertNull(noLocale.myOrigLocale);
    assertEquals(Locale.getDefault(), noLocale.myLocale);
    assertNotEquals(session, noLocale);

    // The session factory is serialized and read back; the copy must be equal and print the same.
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(session);
    }
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
      I18nFormatterFactory copy = (I18nFormatterFactory) in.readObject();
      assertEquals(session, copy);
      assertEquals(session.toString(), copy.toString());
    }
  }

  @Test
  void applyPatternAndClearCalendar() {
    // applyPattern is true for SAPDateFormat and SimpleDateFormat, and false for the anonymous
    // DateFormat below.
    SAPDateFormat sapFormat = (SAPDateFormat) SAPDateFormat.getDateInstance(DateFormat.SHORT, SAPCalendar.CalendarType.IRANIAN, Locale.ENGLISH);
    assertTrue(I18nFormatterFactory.applyPattern(sapFormat, "dd.MM.yyyy"));
    // The new pattern replaces the format's pattern but keeps its Iranian calendar, so the date
    // prints as 12.08.1384.
    assertEquals("12.08.1384", sapFormat.format(day(2005, 11, 3)));
    SimpleDateFormat simple = new SimpleDateFormat();
    assertTrue(I18nFormatterFactory.applyPattern(simple, "yyyy"));
    assertEquals("2005", simple.format(day(2005, 11, 3)));
    DateFormat other = new DateFormat() {
      @Override
      public StringBuffer format(Date date, StringBuffer toAppendTo, java.text.FieldPosition pos) {
        return toAppendTo;
      }

      @Override
      public Date parse(String source, ParsePosition pos) {
        return null;
      }
    };
    assertFalse(I18nFormatterFactory.applyPattern(other, "yyyy"));

    // clearCalendar on a SAPCalendar leaves YEAR unset, while a cleared GregorianCalendar reads
    // back the epoch year 1970.
    SAPCalendar sapCalendar = new SAPCalendar(SAPCalendar.CalendarType.IRANIAN, TimeZone.getDefault(), Locale.ENGLISH);
    sapCalendar.setTime(day(2005, 11, 3));
    I18nFormatterFactory.clearCalendar(sapCalendar);
    assertFalse(sapCalendar.isSet(SAPCalendar.YEAR));
    GregorianCalendar gregorian = new GregorianCalendar();
    I18nFormatterFactory.clearCalendar(gregorian);
    assertEquals(1970, gregorian.get(GregorianCalendar.YEAR));
  }

  @Test
  void keyMapsGiveTheCountryFormats() {
    Date afternoon = new GregorianCalendar(1970, 0, 1, 14, 5, 9).getTime();
    // Each time key is tried at MEDIUM and SHORT; a blank key behaves as 0, and the hh and KK keys
    // add a marker that HH lacks.
    String[][] asCases = {{"0", "14:05:09", "14:05"}, {"", "14:05:09", "14:05"},
        {"1", "02:05:09 PM", "02:05 PM"}, {"2", "02:05:09 pm", "02:05 pm"},
        {"3", "02:05:09 PM", "02:05 PM"}, {"4", "02:05:09 pm", "02:05 pm"}};
    for (String[] asCase : asCases) {
      I18nFormatterFactory factory = user("1", asCase[0], "", Locale.GERMANY);
      assertEquals(asCase[1], factory.getTimeFormatter(DateFormat.MEDIUM).format(afternoon), asCase[0]);
      assertEquals(asCase[2], factory.getTimeFormatter(DateFormat.SHORT).format(afternoon), asCase[0]);
    }
    Date midnight = day(2005, 11, 3);
    // Midnight tells the hour letters apart: hh (key 1) prints 12 and KK (key 4) prints 00.
    assertEquals("12:00:00 AM", user("1", "1", "", Locale.GERMANY).getTimeFormatter().format(midnight));
    assertEquals("00:00:00 am", user("1", "4", "", Locale.GERMANY).getTimeFormatter().format(midnight));

    // A, B and C share the pattern yyyy/MM/dd and differ only in calendar; A and B agree on this
    // date.
    String[][] asDates = {{"1", "03.11.2005"}, {"2", "11/03/2005"}, {"3", "11-03-2005"},
        {"4", "2005.11.03"}, {"5", "2005/11/03"}, {"6", "2005-11-03"}, {"7", "Heisei17.11.03"},
        {"8", "Heisei17/11/03"}, {"9", "Heisei17-11-03"}, {"A", "1426/10/01"}, {"B", "1426/10/01"},
        {"C", "1384/08/12"}};
    for (String[] asDate : asDates) {
      assertEquals(asDate[1], user(asDate[0], "0", "", Locale.ENGLISH).getDateFormatter(DateFormat.SHORT).format(midnight));
    }
  }

  @Test
  void calendarsConvertAtMonthAndYearEnds() throws ParseException {
    // With the loaded table, month 12 of 1426 has 30 days under A; under B, 1427/02/29 is followed
    // directly by 1427/03/01.
    DateFormat islamicA = user("A", "0", "", Locale.ENGLISH).getDateFormatter(DateFormat.SHORT);
    assertFormats("1426/12/30", islamicA, day(2006, 1, 31));
    assertFormats("1427/01/01", islamicA, day(2006, 2, 1));
    assertFormats("1427/03/29", islamicA, day(2006, 4, 28));
    DateFormat islamicB = user("B", "0", "", Locale.ENGLISH).getDateFormatter(DateFormat.SHORT);
    assertFormats("1427/02/29", islamicB, day(2006, 3, 31));
    assertFormats("1427/03/01", islamicB, day(2006, 4, 1));

    // Iranian year ends: 1383 closes on day 30 and 1384 on day 29, with the new year on 21 March
    // both times; month 6 runs to day 31 and month 7 starts on 23 September.
    DateFormat iranian = user("C", "0", "", Locale.ENGLISH).getDateFormatter(DateFormat.SHORT);
    assertFormats("1383/12/30", iranian, day(2005, 3, 20));
    assertFormats("1384/01/01", iranian, day(2005, 3, 21));
    assertFormats("1384/06/31", iranian, day(2005, 9, 22));
    assertFormats("1384/07/01", iranian, day(2005, 9, 23));
    assertFormats("1384/12/29", iranian, day(2006, 3, 20));
    assertFormats("1385/01/01", iranian, day(2006, 3, 21));
    // Years far from 2005 are checked too: 1403 also ends on day 30, on 20 March 2025.
    assertFormats("1403/12/30", iranian, day(2025, 3, 20));
    assertFormats("1354/01/01", iranian, day(1975, 3, 21));
  }

  @Test
  void malformedOrUncoveredTextDoesNotParse() {
    // parse(String) throws ParseException on bad digits, while the ParsePosition form gives null
    // for the well-formed year 1430, and formatting 1 January 2010 throws
    // IllegalArgumentException.
    DateFormat islamic = user("A", "0", "", Locale.ENGLISH).getDateFormatter(DateFormat.SHORT);
    assertThrows(ParseException.class, () -> islamic.parse("14x6/10/01"));
    assertNull(islamic.parse("1430/01/01", new ParsePosition(0)));
    assertThrows(IllegalArgumentException.class, () -> islamic.format(day(2010, 1, 1)));
    // The Iranian format uses slashes, so text with dashes does not parse.
    assertThrows(ParseException.class, () -> user("C", "0", "", Locale.ENGLISH).getDateFormatter(DateFormat.SHORT).parse("1384-08-12"));
  }
}
