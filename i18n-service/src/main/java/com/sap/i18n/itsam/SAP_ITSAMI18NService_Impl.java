/*
 * Turns the backend i18n data for time zones, Islamic calendar settings, languages and country
 * formats into arrays of composite-data beans, and passes refresh requests on to I18NSyncFrame.
 * Each show method reads the BackendDataCache of one R3 bridge singleton. It returns an empty
 * array when the cache is unavailable or its table is missing, and otherwise returns one bean per
 * row. Time zones are sorted by offset; the other kinds keep table order. The four refresh methods
 * differ only in the pair of bridges they hand, with the stream, to one shared helper. formatTime
 * relies on a static formatter that all calls share.
 */
package com.sap.i18n.itsam;

import com.sap.i18n.cache.BackendDO;
import com.sap.i18n.cache.BackendDataCache;
import com.sap.i18n.cache.SAPCountryFormatRow;
import com.sap.i18n.cache.SAPIslamicCalendarInfo;
import com.sap.i18n.cache.SAPLanguageRow;
import com.sap.i18n.calendar.CalConfigCMBridge;
import com.sap.i18n.calendar.CalConfigR3Bridge;
import com.sap.i18n.countryformat.CountryFormatCMBridge;
import com.sap.i18n.countryformat.CountryFormatR3Bridge;
import com.sap.i18n.itsam.compositedata.SAP_ITSAMSAPCalConfig;
import com.sap.i18n.itsam.compositedata.SAP_ITSAMSAPCountryFormat;
import com.sap.i18n.itsam.compositedata.SAP_ITSAMSAPLanguage;
import com.sap.i18n.itsam.compositedata.SAP_ITSAMSAPTimeZone;
import com.sap.i18n.language.SAPLanguageCMBridge;
import com.sap.i18n.language.SAPLanguageR3Bridge;
import com.sap.i18n.saptimezone.SAPTimeZoneCMBridge;
import com.sap.i18n.saptimezone.SAPTimeZoneR3Bridge;
import com.sap.i18n.service.I18NConfigMngBridge;
import com.sap.i18n.service.I18NR3BridgeIntf;
import com.sap.i18n.service.I18NSyncFrame;
import com.sap.i18n.timezone.SAPTimeZone;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.management.ObjectName;

public class SAP_ITSAMI18NService_Impl implements SAP_ITSAMI18NService{
    

  /* (non-Javadoc)
	 * @see com.sap.i18n.itsam.SAP_ITSAMI18NService#showSAPTimeZone()
	 */
	public SAP_ITSAMSAPTimeZone[] showSAPTimeZone() {
    //
    // prepare sortable list for time zones
    //
    String[] tzIDs = null;
    // Without ABAP time zone data tzIDs stays null and the method returns an empty array instead
    // of null, so callers can iterate without a null check.
    if(SAPTimeZone.isABAPInfoAvaliable()) {
      tzIDs = SAPTimeZone.getAvailableIDs();
    }
    SAP_ITSAMSAPTimeZone[] sapTZs = new SAP_ITSAMSAPTimeZone[0];
    if(tzIDs != null) {

      // sortList returns exactly one TimeZone per ID, so the result array can be sized from tzIDs
      // and filled by the same index.
      TimeZone[] sortedTZs = this.sortList(tzIDs);
      sapTZs = new SAP_ITSAMSAPTimeZone[tzIDs.length];
    
		
      for (int i = 0; i < sortedTZs.length; i++) {
        TimeZone tz = sortedTZs[i];
        // getRawOffset leaves out daylight saving; e.g. a raw offset of 19800000 ms formats as
        // +05:30 and becomes the label (UTC+05:30).
        String utcdiffasString = formatTime(tz.getRawOffset());
        int nDST = tz.getDSTSavings();
        // Zones without a daylight saving shift report 0 and get the literal none rather than a
        // formatted +00:00.
        String DSTasString = "none";
        if(nDST != 0) {
          DSTasString = formatTime(nDST);
        }

        SAP_ITSAMSAPTimeZone saptz = new SAP_ITSAMSAPTimeZone(tz.getID(), 
                                                 tz.getDisplayName(),
                                                 DSTasString, 
                                                 "(UTC"+utcdiffasString+")");
        sapTZs[i] = saptz;
      }
    }
    return sapTZs;
	}

  /* (non-Javadoc)
	 * @see com.sap.i18n.itsam.SAP_ITSAMI18NService#showSAPCalConfig()
	 */
	public SAP_ITSAMSAPCalConfig[] showSAPCalConfig() {
    SAP_ITSAMSAPCalConfig[] entries = new SAP_ITSAMSAPCalConfig[0];

    CalConfigR3Bridge ccr3Bridge = CalConfigR3Bridge.getInstance();
    BackendDataCache cache = ccr3Bridge.getBackendDataCache();
    // An unavailable cache and a missing TISLCAL table both leave the empty array, so the result
    // is never null.
    if (cache.isAvailable()) {
      BackendDO.Table tableTislcal
        = cache.getTable(SAPIslamicCalendarInfo.TISLCAL_Entry.PROPERTIES);
      if (tableTislcal!= null){
        int iNum = tableTislcal.size();
        entries = new SAP_ITSAMSAPCalConfig[iNum];
        for (int i = 0; i < iNum; i++) {
          // Column 0 of each row is passed through as stored, while both dates come already
          // formatted from the row itself.
          SAPIslamicCalendarInfo.TISLCAL_Entry row = (SAPIslamicCalendarInfo.TISLCAL_Entry)tableTislcal.get(i);
          SAP_ITSAMSAPCalConfig entry 
          = new SAP_ITSAMSAPCalConfig(
                row.get(0)
                , row.getIslDateFormatted()
                , row.getGregDateFormatted());
          entries[i] = entry;
        }
      }
    }
    return entries;
	}

  /* (non-Javadoc)
	 * @see com.sap.i18n.itsam.SAP_ITSAMI18NService#refreshSAPLanguage(java.io.InputStream)
	 */
	public void refreshSAPLanguage(InputStream inputStream) {
    // Each refresh method pairs the configuration-manager bridge and the R3 bridge of one data
    // kind and passes both, with the stream, to the shared helper.
    refresh(SAPLanguageCMBridge.getInstance(),
            SAPLanguageR3Bridge.getInstance(),
            inputStream);
	}
  

  /* (non-Javadoc)
	 * @see com.sap.i18n.itsam.SAP_ITSAMI18NService#refreshCalConfig(java.io.InputStream)
	 */
	public void refreshCalConfig(InputStream inputStream) {
    refresh(CalConfigCMBridge.getInstance(),
            CalConfigR3Bridge.getInstance(),
            inputStream);
	}
  

  /* (non-Javadoc)
	 * @see com.sap.i18n.itsam.SAP_ITSAMI18NService#refreshSAPTimeZone(java.io.InputStream)
	 */
	public void refreshSAPTimeZone(InputStream inputStream) {
		refresh(SAPTimeZoneCMBridge.getInstance(),
            SAPTimeZoneR3Bridge.getInstance(),
            inputStream);
	}
  
  public void refreshCountryFormat(InputStream inputStream) {
		refresh(CountryFormatCMBridge.getInstance(),
            CountryFormatR3Bridge.getInstance(),
            inputStream);
	}
  
  private void refresh(final I18NConfigMngBridge bridge2CfgMng, 
                             final I18NR3BridgeIntf r3Bridge, 
                             final InputStream inputStream) {
		
		// All four data kinds go through this one call with the same final argument true; only the
		// bridge pair differs.
		I18NSyncFrame.initialData(bridge2CfgMng, r3Bridge, inputStream, true);
	}
  
  public void initDataFromFile(final InputStream dataFromFile) {
		// Unlike the refresh methods, no bridge is given here; the stream alone is handed to
		// I18NSyncFrame.
		I18NSyncFrame.initDataFromFile(dataFromFile);
	}
  
  /**
    * 
    * @return SAP_ITSAMSAPLanguage[]
    */
  public SAP_ITSAMSAPLanguage[] showSAPLanguage() {

    SAP_ITSAMSAPLanguage[] sapLangs = 
      new SAP_ITSAMSAPLanguage[0];
    SAPLanguageR3Bridge langR3Bridge = 
      SAPLanguageR3Bridge.getInstance();
    BackendDataCache cache = 
      langR3Bridge.getBackendDataCache();
    
    if (cache.isAvailable()) {
      // Columns are read by position 0 to 5, so the language row layout must keep this order.
      BackendDO langDO = cache.getRawData();
      BackendDO.Table table = langDO.getTable(SAPLanguageRow.PROPERTIES);
      if (null != table) {        
        final int amountRows = table.size();
        sapLangs = new SAP_ITSAMSAPLanguage[amountRows];
        for (int i = 0; i < amountRows; ++i) {
                    
          SAPLanguageRow row = (SAPLanguageRow) table.get(i);
          String spras = row.get(0);
          String laiso = row.get(1);
          String country = row.get(2);
          String iso2 = row.get(3);
          String dfltlang_def = row.get(4);
          // Only the exact value X marks the default language; blank, lowercase x or null all give
          // false.
          boolean dfltlang = "X".equals(dfltlang_def);
          String langtext = row.get(5);
          
          // The LAISO field gets the ISO code with the language text in parentheses, e.g. EN and
          // English give EN (English), while LANGTEXT also keeps the plain text.
          SAP_ITSAMSAPLanguage saplang = 
            new SAP_ITSAMSAPLanguage(country, 
                                     iso2, 
                                     laiso + " (" + langtext + ")", 
                                     spras, 
                                     dfltlang, 
                                     langtext);
          sapLangs[i] = saplang;
        }
      }
    }
    return sapLangs;
  }
  
  /**
    * 
    * @return SAP_ITSAMSAPCountryFormat[]
    */
  public SAP_ITSAMSAPCountryFormat[] showCountryFormat() {

    SAP_ITSAMSAPCountryFormat[] sapCountryFormatMapping = 
      new SAP_ITSAMSAPCountryFormat[0];
    CountryFormatR3Bridge countryFormatR3Bridge = 
      CountryFormatR3Bridge.getInstance();
    BackendDataCache cache = 
      countryFormatR3Bridge.getBackendDataCache();
    
    if (cache.isAvailable()) {
      BackendDO langDO = cache.getRawData();
      BackendDO.Table table = langDO.getTable(SAPCountryFormatRow.PROPERTIES);
      if (null != table) {        
        final int amountRows = table.size();
        sapCountryFormatMapping = new SAP_ITSAMSAPCountryFormat[amountRows];
        for (int i = 0; i < amountRows; ++i) {
          SAPCountryFormatRow row = (SAPCountryFormatRow) table.get(i);
          String land = row.get(0);
          // getDisplayCountry gives the English country name when the JDK knows the code, e.g. DE
          // becomes DE (Germany); an empty name leaves the code alone.
          String landDisplay = new Locale("",land).getDisplayCountry(Locale.ENGLISH);
          if(landDisplay.length() > 0) {
            land += " (" + landDisplay + ")";
          }
          String xdezp = row.get(1);
          // For the decimal notation code, X means comma thousands with point decimals and Y a
          // space with comma decimals. Any other value, blank included, falls to point thousands
          // with comma decimals.
          if(xdezp.equals("X")) {
            xdezp = "N,NNN.NN";
          } else if (xdezp.equals("Y")) {
              xdezp = "N NNN,NN";
            } else {
                xdezp = "N.NNN,NN";
              }

          String datfm = row.get(2);
          // Date format codes 1 to 9 and A to C map to readable patterns; any other code is shown
          // as undefined rather than passed through.
          if(datfm.equals("1")) {
            datfm = "dd.MM.yyyy";
          } else if (datfm.equals("2")) {
                datfm = "MM/dd/yyyy";
              } else if (datfm.equals("3")) {
                  datfm = "MM-dd-yyyy";
                } else if (datfm.equals("4")) {
                    datfm = "yyyy.MM.dd";
                  } else if (datfm.equals("5")) {
                      datfm = "yyyy/MM/dd";
                    } else if (datfm.equals("6")) {
                        datfm = "yyyy-MM-dd";
                      } else if (datfm.equals("7")) {
                            datfm = "Gyy.MM.dd (japanese)";
                          } else if (datfm.equals("8")) {
                             datfm = "Gyy/MM/dd (japanese)";
                            } else if (datfm.equals("9")) {
                                datfm = "Gyy-MM-dd (japanese)";
                              } else if (datfm.equals("A")) {
                                  datfm = "yyyy/MM/dd (islamic A)";
                                } else if (datfm.equals("B")) {
                                  datfm = "yyyy/MM/dd (islamic B)";
                                } else if (datfm.equals("C")) {
                                  datfm = "yyyy/MM/dd (iranian)";
                                } else {
                                    datfm = "undefined";
                                  }        

            String timefm = row.get(3);
            // Blank and 0 both give hh:mm:ss. A time code outside 0 to 4 has no matching branch,
            // so it is kept as its raw value, unlike the date code.
            if(timefm.equals("0") || timefm.trim().equals("")) {
              timefm = "hh:mm:ss";
            } else if (timefm.equals("1")) {
                timefm = "hh:mm:ss a (AM/PM)";
              } else if (timefm.equals("2")) {
                  timefm = "hh:mm:ss a (am/pm)";
                } else if (timefm.equals("3")) {
                  timefm = "KK:mm:ss a (AM/PM)";
                } else if (timefm.equals("4")) {
                    timefm = "KK:mm:ss a (am/pm)";
                  }    

          SAP_ITSAMSAPCountryFormat bean = 
            new SAP_ITSAMSAPCountryFormat(land, xdezp, datfm, timefm);
          sapCountryFormatMapping[i] = bean;
        }
      }
    }
    return sapCountryFormatMapping;
  }
  
  /* (non-Javadoc)
	 * @see com.sap.i18n.itsam.SAP_ITSAMI18NService#RequestStateChange(short, java.util.Date)
	 */
	public ObjectName RequestStateChange(short RequestedState, Date TimeoutPeriod) {
		return null;
	}

    // provides SimpleDateFormat to display hours and minutes
    private static SimpleDateFormat m_sTimeFormat= 
                                     new SimpleDateFormat("HH:mm");
    
    /**
    * this method is used to display the negative time shift to UTC,
    * in the form "-7:00" .  a negative time shift means that at the timezone
    * the time is decreased by a certain time, 7 hours in this case. This is
    * equivalent to a positive time shift of 17 hours.
    *
    * @param time
    *            The time shift to be displayed, in milliseconds
    * @return if the time shift is negative, returns a string in the form
    *         "-7:00"
    *
    *         if the time shift is positive, returns a string in the form
    *         "+7:00"
    */
    private static synchronized String formatTime(int time) {
      // obtain the local time zone
    TimeZone localtz = TimeZone.getDefault();

    // getOffset gives the default zone's offset at the instant time ms after the epoch.
    // Subtracting it cancels the shift SimpleDateFormat applies when formatting in the default
    // zone, so 19800000 prints as 05:30. The method is synchronized because the static formatter
    // is shared and SimpleDateFormat is not thread-safe.
    int utcdifflocal = localtz.getOffset(time) ;

    if (time<0) { 
      // The sign is written separately and only the absolute value is formatted, so -25200000
      // gives -07:00 instead of a wrapped clock time.
      int abs_time=Math.abs(time);
      // java.util.Date interprets a negative integer as a '17:00'
      // we want to display '-7:00' instead
      Date date= new Date(abs_time-utcdifflocal);
      return ("-" + m_sTimeFormat.format(date));
    }
    //display a positive date
    return ("+" + m_sTimeFormat.format(
      new Date(time-utcdifflocal)) );
    }

    /**
     * Resolves each ID through SAPTimeZone, then sorts the new array by whole hours of raw offset;
     * the ids array itself is not reordered.
     */
    private TimeZone[] sortList (String[] ids) {

    int listlength = ids.length;
    TimeZone[] sortedTimeZoneList = new TimeZone[listlength];

    for (int i = 0; i < listlength; i++) {
      sortedTimeZoneList[i] = SAPTimeZone.getTimeZone(ids[i]);
    }

    Arrays.sort(sortedTimeZoneList, new Comparator<TimeZone>() {
 
      public int compare(final TimeZone o1, final TimeZone o2) {
          // Integer division truncates toward zero, so +5:30 counts as 5 and -3:30 as -3. Zones
          // with the same whole hour compare equal and keep their input order, because Arrays.sort
          // on objects is stable.
          int o1_offset = o1.getRawOffset()/(60*60*1000);
          int o2_offset = o2.getRawOffset()/(60*60*1000);
          // adjusting negative numbers
          if (o1_offset<0){
            // Adding 36 moves negative offsets behind all others: -12 becomes 24 and -1 becomes
            // 35. The order therefore runs 0, +1 up to +14, then -12 up to -1.
            o1_offset+=36;
          }
          if(o2_offset<0){
            o2_offset+=36;
          }
          return ( (o1_offset) - (o2_offset)) ;
      }
    });
  return sortedTimeZoneList;        
  }
}
