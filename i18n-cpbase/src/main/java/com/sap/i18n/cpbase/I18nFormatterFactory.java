/*
 * Builds date, time, date-time and number formatters for a locale, and can override their
 * patterns, calendar type, am/pm markers and separators from a user format info whose keys are
 * looked up in static maps of I18nUserFormatInfo. The two static factory methods return subclass
 * instances, one from a user info and a locale, the other from an existing factory plus a servlet
 * request and a fallback locale. Each getter reads the shared fields myI18nUserFormatInfo and
 * myLocale. With no user info, or a style other than SHORT or MEDIUM, a getter returns the JDK
 * formatter for myLocale; otherwise the calendar type mapped from the date key picks a JDK or
 * SAPDateFormat formatter and the mapped pattern is applied to it.
 */
package com.sap.i18n.cpbase;

import com.sap.i18n.calendar.SAPCalendar;
import com.sap.i18n.calendar.SAPDateFormat;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Formatter factory which returns configured DecimalFormat and SimpleDateFormat instances.
 * To create an instance please use 
 * <ul>
 * <li> {@link #createSessionFormatterFactory createSessionFormatterFactory}, if you are inside of a web application<br>
 *      or
 * <li> {@link #createUserFormatterFactory createUserFormatterFactory}, if you are outside of a web application
 * </ul>
 */
// Factory which supports configuration per session or user
public class I18nFormatterFactory implements Serializable {
        
	static final long serialVersionUID = -44L;

	/**
	 * When null, every getter skips the key-map lookups and returns plain locale formatters.
	 */
	I18nUserFormatInfo myI18nUserFormatInfo;
	Locale myOrigLocale;   // original locale: null if not explicitly set
	/**
	 * Passed to every JDK and SAPDateFormat factory call here; equals, hashCode and toString call
	 * methods on it without a null check, so it has to be set.
	 */
	Locale myLocale;       // original or fallback (= default)

	/**
	 * Factory method for creation of I18nFormatterFactory using the specified
	 * user format info and locale. If no locale is specified (null) it falls back
	 * to the default of the engine.
	 */
	public static I18nFormatterFactory createUserFormatterFactory(I18nUserFormatInfo i18nUserFormatInfo, Locale locale) {
		return new I18nUserFormatterFactory(i18nUserFormatInfo, locale);
	}

	/**
	 * Factory method for creation of I18nFormatterFactory using the specified
	 * user formatterfactory and request parameter. If no locale is specified 
	 * (user factory has no locale and no parameter locale) it falls back to 
	 * the default of the engine.
	 */
	public static I18nFormatterFactory createSessionFormatterFactory(I18nFormatterFactory userff, HttpServletRequest req, Locale fallbacklocale) {
		return new I18nSessionFormatterFactory(userff,req,fallbacklocale);
	}

	/**
	 * Sets no field, so the subclasses returned by the factory methods are the only place myLocale
	 * and the user info can come from.
	 */
	I18nFormatterFactory() {
		// for sub classes
	}

	public DateFormat getDateFormatter(int style) {

		DateFormat oDateFormat;

		// provide more calendar choices than DateFormat.getDateInstance(...)
		if( style == DateFormat.SHORT
		 || style == DateFormat.MEDIUM ) {

			// Both conditions must hold for user settings to apply: user info present and style
			// SHORT or MEDIUM; LONG and FULL always fall through to the plain JDK formatter at the
			// end.
			if( myI18nUserFormatInfo == null ) {
				oDateFormat = DateFormat.getDateInstance(style, myLocale);
			}
			else {
				String sDateFormatKey = myI18nUserFormatInfo.getDateFormatKey();
	                // One date format key drives both the calendar type and the date pattern, so
	                // they always come from the same user setting.
	                SAPCalendar.CalendarType calendarType = I18nUserFormatInfo.ourDateKeyToCalType.get(sDateFormatKey);
	                String sDatePattern = I18nUserFormatInfo.ourDateKeyToPattern.get(sDateFormatKey);
                
	                // Gregorian keeps the JDK formatter with its locale symbols and only swaps the
	                // pattern; the cast is guarded because getDateInstance is not declared to
	                // return a SimpleDateFormat.
	                if (calendarType == SAPCalendar.CalendarType.GREGORIAN) {
	                    oDateFormat = DateFormat.getDateInstance(style, myLocale);
	                    if (oDateFormat instanceof SimpleDateFormat) {
	                        ((SimpleDateFormat) oDateFormat).applyPattern(sDatePattern);
	                    }
	                }
                else {
                    // Any non-Gregorian calendar type is delegated to SAPDateFormat, which takes
                    // the calendar type as an extra argument.
                    oDateFormat = SAPDateFormat.getDateInstance(style, calendarType, myLocale);
                    if (oDateFormat instanceof SAPDateFormat) {
                        ((SAPDateFormat) oDateFormat).applyPattern(sDatePattern);
                    }
                }
			}

		}
		else {
			oDateFormat = DateFormat.getDateInstance(style, myLocale);
		}

		return oDateFormat;
	}

	/**
	 * Defaults to MEDIUM, one of the two styles where user settings can apply.
	 */
	public DateFormat getTimeFormatter() {
		return getTimeFormatter(DateFormat.MEDIUM);
	}

	public DateFormat getTimeFormatter(int style) {

		DateFormat oTimeFormat;   // For Time

		// provide more calendar choices than DateFormat.getTimeInstance(...)
		if( style == DateFormat.SHORT
		 || style == DateFormat.MEDIUM ) {

			if( myI18nUserFormatInfo == null ) {
				oTimeFormat = DateFormat.getTimeInstance(style, myLocale);
			}
			else {
				String sDateFormatKey = myI18nUserFormatInfo.getDateFormatKey();
				String sTimeFormatKey = myI18nUserFormatInfo.getTimeFormatKey();
				SAPCalendar.CalendarType calendarType = I18nUserFormatInfo.ourDateKeyToCalType.get(
				                                                                                    sDateFormatKey);
				// The time pattern key is the time format key with the numeric style appended, so
				// a key K gives "K3" for SHORT (3) and "K2" for MEDIUM (2); each style can map to
				// its own pattern.
				String sTimePattern = I18nUserFormatInfo.ourTimeKeyToPattern.get(
				                                                    sTimeFormatKey + style);

				// The calendar type still comes from the date key, so a time formatter follows the
				// user's date calendar even though only the time key picks its pattern.
				if( calendarType == SAPCalendar.CalendarType.GREGORIAN ) {
					oTimeFormat = DateFormat.getTimeInstance(style, myLocale);
					if (oTimeFormat instanceof SimpleDateFormat) {
						((SimpleDateFormat) oTimeFormat).applyPattern(sTimePattern);
				  		   // The am/pm markers are read from the time key plus "am" and "pm" and
				  		   // written back into a symbols object, so a pattern with an am/pm field
				  		   // prints the user's markers instead of the locale's.
				  		   DateFormatSymbols oDateFormatSymbols = ((SimpleDateFormat)oTimeFormat).getDateFormatSymbols();
				  		   String amMarker = I18nUserFormatInfo.ourTimeKeyToMarker.get(sTimeFormatKey+"am");
				  		   String pmMarker = I18nUserFormatInfo.ourTimeKeyToMarker.get(sTimeFormatKey+"pm");
				  		   String[] ampmmarkers = {amMarker , pmMarker};
				  		   oDateFormatSymbols.setAmPmStrings(ampmmarkers);
				  		   ((SimpleDateFormat)oTimeFormat).setDateFormatSymbols(oDateFormatSymbols);
					}
				}
				else {
					// Same pattern and marker steps as the Gregorian branch, run on a
					// SAPDateFormat so the non-Gregorian calendar is kept.
					oTimeFormat = SAPDateFormat.getTimeInstance(style, calendarType, myLocale);
					if (oTimeFormat instanceof SAPDateFormat) {
						((SAPDateFormat) oTimeFormat).applyPattern(sTimePattern);
						   DateFormatSymbols oDateFormatSymbols = ((SAPDateFormat)oTimeFormat).getDateFormatSymbols();
						   String amMarker = I18nUserFormatInfo.ourTimeKeyToMarker.get(sTimeFormatKey+"am");
						   String pmMarker = I18nUserFormatInfo.ourTimeKeyToMarker.get(sTimeFormatKey+"pm");
						   String[] ampmmarkers = {amMarker , pmMarker};
						   oDateFormatSymbols.setAmPmStrings(ampmmarkers);
						   ((SAPDateFormat)oTimeFormat).setDateFormatSymbols(oDateFormatSymbols);
					}
				}
			}

		}
		else {
			oTimeFormat = DateFormat.getTimeInstance(style, myLocale);
		}

		return oTimeFormat;
	}

	/**
	 * Builds one pattern from the user's date and time patterns and applies it to a single
	 * formatter, so both parts share one calendar and one set of am/pm markers.
	 */
	public DateFormat getDateTimeFormatter(int style) {

		String sDatePattern = "";
		String sTimePattern = "";
		String sDateTimePattern = "";
		DateFormat oDateTimeFormat;

		// provide more calendar choices than DateFormat.getDateTimeInstance(...)
		if( style == DateFormat.SHORT
		 || style == DateFormat.MEDIUM ) {

			if( myI18nUserFormatInfo == null ) {
				oDateTimeFormat = DateFormat.getDateTimeInstance(style, style, myLocale);
			}
			else {
				String sDateFormatKey = myI18nUserFormatInfo.getDateFormatKey();
	                SAPCalendar.CalendarType calendarType = I18nUserFormatInfo.ourDateKeyToCalType.get(sDateFormatKey);
	                sDatePattern = I18nUserFormatInfo.ourDateKeyToPattern.get(sDateFormatKey);
                
		        // get time pattern
		        String sTimeFormatKey = myI18nUserFormatInfo.getTimeFormatKey();
		        // Uses the same key-plus-style lookup as getTimeFormatter, so a date-time
		        // formatter's time part matches the time formatter of the same style.
		        sTimePattern = I18nUserFormatInfo.ourTimeKeyToPattern.get(
		                                            sTimeFormatKey + style);

		        // Date part first, then one space, then time part; a date pattern D and time
		        // pattern T give "D T".
		        sDateTimePattern = sDatePattern + " " + sTimePattern;

			    sDateFormatKey = myI18nUserFormatInfo.getDateFormatKey();
                    calendarType = I18nUserFormatInfo.ourDateKeyToCalType.get(sDateFormatKey);
	                sDatePattern = I18nUserFormatInfo.ourDateKeyToPattern.get(sDateFormatKey);

                    // Gregorian keys get a JDK date-time instance whose locale pattern is replaced
                    // by the combined pattern.
                    if (calendarType == SAPCalendar.CalendarType.GREGORIAN) {
                        oDateTimeFormat = DateFormat.getDateTimeInstance(style, style, myLocale);
                        if (oDateTimeFormat instanceof SimpleDateFormat) {
                            ((SimpleDateFormat) oDateTimeFormat).applyPattern(sDateTimePattern);
				  		   DateFormatSymbols oDateFormatSymbols = ((SimpleDateFormat)oDateTimeFormat).getDateFormatSymbols();
				  		   String amMarker = I18nUserFormatInfo.ourTimeKeyToMarker.get(sTimeFormatKey+"am");
				  		   String pmMarker = I18nUserFormatInfo.ourTimeKeyToMarker.get(sTimeFormatKey+"pm");
				  		   String[] ampmmarkers = {amMarker , pmMarker};
				  		   oDateFormatSymbols.setAmPmStrings(ampmmarkers);
				  		   ((SimpleDateFormat)oDateTimeFormat).setDateFormatSymbols(oDateFormatSymbols);
                        }
                    }
	                else {
                        // Non-Gregorian keys get a SAPDateFormat date-time instance for the mapped
                        // calendar type, then the same combined pattern and markers.
                        oDateTimeFormat = SAPDateFormat.getDateTimeInstance(style, style, calendarType, myLocale);
                        if (oDateTimeFormat instanceof SAPDateFormat) {
                            ((SAPDateFormat) oDateTimeFormat).applyPattern(sDateTimePattern);
				  		   DateFormatSymbols oDateFormatSymbols = ((SAPDateFormat)oDateTimeFormat).getDateFormatSymbols();
				  		   String amMarker = I18nUserFormatInfo.ourTimeKeyToMarker.get(sTimeFormatKey+"am");
				  		   String pmMarker = I18nUserFormatInfo.ourTimeKeyToMarker.get(sTimeFormatKey+"pm");
				  		   String[] ampmmarkers = {amMarker , pmMarker};
				  		   oDateFormatSymbols.setAmPmStrings(ampmmarkers);
				  		   ((SAPDateFormat)oDateTimeFormat).setDateFormatSymbols(oDateFormatSymbols);
                        }
	                }
			}
		}
		else {
			// Both the date and the time style are the requested style, so LONG gives a LONG date
			// with a LONG time.
			oDateTimeFormat = DateFormat.getDateTimeInstance(style, style, myLocale);
		}

		return oDateTimeFormat;
	}

	public NumberFormat getNumberFormatter() {

		// Default pattern groups by thousands with at least one integer digit and up to three
		// fraction digits: 1234.5 prints as "1,234.5" with comma grouping and a dot decimal.
		return getNumberFormatter("#,##0.###");
	}



	public NumberFormat getNumberFormatter(String sNumberPattern) {

		DecimalFormat oNumberFormat;

		// Without user info, the locale's own separators are used unchanged.
		if( myI18nUserFormatInfo == null ) {
			oNumberFormat = new DecimalFormat(sNumberPattern,
							  DecimalFormatSymbols.getInstance(myLocale));
		}
		else {
			String sNumberFormatKey = myI18nUserFormatInfo.getNumberFormatKey();
			// Starts from the locale's symbols so that signs, digits and other symbols stay
			// localized; only the two separators below are replaced.
			DecimalFormatSymbols oDecimalFormatSymbols = DecimalFormatSymbols.getInstance(myLocale);

			// The number key with "group" or "decimal" appended selects a delimiter string, and
			// only its first character is used.
			char groupDelimiter = I18nUserFormatInfo.ourNumberKeyToDelimiter.get(
						       sNumberFormatKey + "group").charAt(0);
			char decimalDelimiter = I18nUserFormatInfo.ourNumberKeyToDelimiter.get(
						          sNumberFormatKey + "decimal").charAt(0);

			// With '.' as grouping and ',' as decimal separator, the default pattern formats
			// 1234.5 as "1.234,5".
			oDecimalFormatSymbols.setGroupingSeparator(groupDelimiter);
			oDecimalFormatSymbols.setDecimalSeparator(decimalDelimiter);

			oNumberFormat = new DecimalFormat(sNumberPattern, oDecimalFormatSymbols);

		}

		return oNumberFormat;
	}

	/**
	 * Works on either formatter family without the caller casting; returns false and leaves df
	 * unchanged for any other DateFormat, and for null, since instanceof is false there.
	 */
	public static boolean applyPattern(DateFormat df, String pattern) {

		boolean applied = false;

		// SAPDateFormat is checked before SimpleDateFormat, so its own applyPattern is the one
		// called.
		if (df instanceof SAPDateFormat) {
			((SAPDateFormat)df).applyPattern(pattern);
			applied = true;
		}
		else if (df instanceof SimpleDateFormat) {
			((SimpleDateFormat)df).applyPattern(pattern);
			applied = true;
		}

		return applied;
	}

	/**
	 * SAPCalendar instances are cleared through clearInner, every other Calendar through the
	 * standard clear().
	 */
	public static void clearCalendar(Calendar calendar) {

		// A null calendar fails on clear().
		if (calendar instanceof SAPCalendar) {
			((SAPCalendar)calendar).clearInner();
		}
		else {
			calendar.clear();
		}
	}
        
        /***
         * Return true if the == or .equals() method says the objects are equal
         * @param oObject the object to be tested
         * @return <code>true</code> if the objects are equal
         */
	@Override
	public boolean equals(Object oObject) {

		boolean isFormatInfoEqual = false;
		boolean isLocaleEqual = false;
     		boolean isOrigLocaleEqual = false;
		boolean isEqual = false;

		// Identity alone does not decide the result: an identical reference still passes the
		// instanceof check and the field comparisons below, which all hold for the same object.
		if (this == oObject) isEqual = true;

		// Any subclass instance counts, so a user and a session factory with equal fields are
		// equal.
		if (!(oObject instanceof I18nFormatterFactory)) {
			isEqual = false;
		}
		else {
			I18nFormatterFactory oI18nFormatterFactory =
				(I18nFormatterFactory)oObject;

			// Null-safe comparison: two null infos match, one null and one non-null never match,
			// two non-null ones match through their own equals.
			if (myI18nUserFormatInfo==null && oI18nFormatterFactory.myI18nUserFormatInfo==null) {
				isFormatInfoEqual = true;
			}
			else if (!(myI18nUserFormatInfo==null) && !(oI18nFormatterFactory.myI18nUserFormatInfo==null) &&
				 myI18nUserFormatInfo.equals(oI18nFormatterFactory.myI18nUserFormatInfo)) {
				isFormatInfoEqual = true;
			}

			// Compares the effective locale, including one filled in from a fallback or default.
			if (myLocale.equals(oI18nFormatterFactory.myLocale)) isLocaleEqual = true;

			// The original locale is compared separately, so an explicitly set locale and the same
			// locale reached by fallback leave two factories unequal.
			if (myOrigLocale==null && oI18nFormatterFactory.myOrigLocale==null) {
				isOrigLocaleEqual = true;
			}
			else if (!(myOrigLocale==null) && !(oI18nFormatterFactory.myOrigLocale==null) &&
				 myOrigLocale.equals(oI18nFormatterFactory.myOrigLocale)) {
				isOrigLocaleEqual = true;
			}

			// All three parts must match.
			isEqual = isFormatInfoEqual && isLocaleEqual && isOrigLocaleEqual;
		}

		return isEqual;
	}
        
        /***
         * Return the hash code for the object
         * @return the sum of the hash codes of format info, locale and original locale
         */
	@Override
	public int hashCode() {

		// Sums the same three fields that equals compares, with 0 for a null one, so equal
		// factories get equal hash codes.
		int iHashCode = 0;

	    if (myI18nUserFormatInfo==null)
	        iHashCode += 0;
	    else
	        iHashCode += myI18nUserFormatInfo.hashCode();

	    iHashCode += myLocale.hashCode();

	    if (myOrigLocale==null)
	        iHashCode += 0;
	    else
	        iHashCode += myOrigLocale.hashCode();

		return iHashCode;
	}
        /***
         * Return a String representing the object for debug purposes
         * 
         * @return A String representing the object
         */
	@Override
	public String toString() {
		String oString = "[myI18nUserFormatInfo=";

		if (myI18nUserFormatInfo == null)
	        oString += "<null>";
	    else
	        oString += myI18nUserFormatInfo.toString();

	    oString += ",Locale=";
		if (myOrigLocale == null) {
			oString += "<none> ";
			oString += "(use engine default " + myLocale.toString() + ")";
		} else {
			oString += myLocale.toString();
		}

	    oString += "]";

		return oString;
	}        
}
