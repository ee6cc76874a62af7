package com.sap.i18n.cpbase;

import com.sap.i18n.calendar.SAPCalendar;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A user's format settings: the date, time and number format keys of the backend's country
 * formats, and the patterns, calendars, markers and delimiters that the keys stand for.
 */
public class I18nUserFormatInfo implements Serializable {

  static final long serialVersionUID = 1L;

  /** Date format key to its calendar. */
  static final Map<String, SAPCalendar.CalendarType> ourDateKeyToCalType = new HashMap<>();
  /** Date format key to its pattern. */
  static final Map<String, String> ourDateKeyToPattern = new HashMap<>();
  /** Time format key plus style (2 MEDIUM, 3 SHORT) to its pattern. */
  static final Map<String, String> ourTimeKeyToPattern = new HashMap<>();
  /** Time format key plus "am" or "pm" to its marker. */
  static final Map<String, String> ourTimeKeyToMarker = new HashMap<>();
  /** Number format key plus "group" or "decimal" to its delimiter. */
  static final Map<String, String> ourNumberKeyToDelimiter = new HashMap<>();

  static {
    String[][] asDateKeys = {
        {"1", "dd.MM.yyyy"}, {"2", "MM/dd/yyyy"}, {"3", "MM-dd-yyyy"},
        {"4", "yyyy.MM.dd"}, {"5", "yyyy/MM/dd"}, {"6", "yyyy-MM-dd"},
        {"7", "Gyy.MM.dd"}, {"8", "Gyy/MM/dd"}, {"9", "Gyy-MM-dd"},
        {"A", "yyyy/MM/dd"}, {"B", "yyyy/MM/dd"}, {"C", "yyyy/MM/dd"}};
    for (String[] asKey : asDateKeys) {
      ourDateKeyToPattern.put(asKey[0], asKey[1]);
      ourDateKeyToCalType.put(asKey[0], SAPCalendar.CalendarType.GREGORIAN);
    }
    for (String sKey : new String[] {"7", "8", "9"}) {
      ourDateKeyToCalType.put(sKey, SAPCalendar.CalendarType.JAPANESE);
    }
    ourDateKeyToCalType.put("A", SAPCalendar.CalendarType.ISLAMIC_A);
    ourDateKeyToCalType.put("B", SAPCalendar.CalendarType.ISLAMIC_B);
    ourDateKeyToCalType.put("C", SAPCalendar.CalendarType.IRANIAN);

    // time key (blank as 0), hour letters, markers
    String[][] asTimeKeys = {{"", "HH", "AM", "PM"}, {"0", "HH", "AM", "PM"},
        {"1", "hh", "AM", "PM"}, {"2", "hh", "am", "pm"},
        {"3", "KK", "AM", "PM"}, {"4", "KK", "am", "pm"}};
    for (String[] asKey : asTimeKeys) {
      String sMarker = asKey[1].equals("HH") ? "" : " a";
      ourTimeKeyToPattern.put(asKey[0] + "2", asKey[1] + ":mm:ss" + sMarker);
      ourTimeKeyToPattern.put(asKey[0] + "3", asKey[1] + ":mm" + sMarker);
      ourTimeKeyToMarker.put(asKey[0] + "am", asKey[2]);
      ourTimeKeyToMarker.put(asKey[0] + "pm", asKey[3]);
    }

    String[][] asNumberKeys = {{"", ".", ","}, {"X", ",", "."}, {"Y", " ", ","}};
    for (String[] asKey : asNumberKeys) {
      ourNumberKeyToDelimiter.put(asKey[0] + "group", asKey[1]);
      ourNumberKeyToDelimiter.put(asKey[0] + "decimal", asKey[2]);
    }
  }

  private final String myDateFormatKey;
  private final String myTimeFormatKey;
  private final String myNumberFormatKey;

  public I18nUserFormatInfo(String sDateFormatKey, String sTimeFormatKey, String sNumberFormatKey) {
    myDateFormatKey = sDateFormatKey;
    myTimeFormatKey = sTimeFormatKey;
    myNumberFormatKey = sNumberFormatKey;
  }

  public String getDateFormatKey() {
    return myDateFormatKey;
  }

  public String getTimeFormatKey() {
    return myTimeFormatKey;
  }

  public String getNumberFormatKey() {
    return myNumberFormatKey;
  }

  @Override
  public boolean equals(Object oObject) {
    if (!(oObject instanceof I18nUserFormatInfo)) {
      return false;
    }
    I18nUserFormatInfo oInfo = (I18nUserFormatInfo) oObject;
    return Objects.equals(myDateFormatKey, oInfo.myDateFormatKey)
        && Objects.equals(myTimeFormatKey, oInfo.myTimeFormatKey)
        && Objects.equals(myNumberFormatKey, oInfo.myNumberFormatKey);
  }

  @Override
  public int hashCode() {
    return Objects.hash(myDateFormatKey, myTimeFormatKey, myNumberFormatKey);
  }

  @Override
  public String toString() {
    return "[date=" + myDateFormatKey + ",time=" + myTimeFormatKey + ",number=" + myNumberFormatKey + "]";
  }
}
