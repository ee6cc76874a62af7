package com.sap.i18n.itsam.compositedata;

/**
 * Holder for one time zone row as produced by showSAPTimeZone; values are only set through the
 * constructor.
 */
public class SAP_ITSAMSAPTimeZone  {

  private String TimeZoneID = null;
  private String TimeZoneText = null;
  private String DST = null;
  private String DiffFromUTC = null;

  public SAP_ITSAMSAPTimeZone (String TimeZoneID, String TimeZoneText, String DST, String DiffFromUTC) {
    this.TimeZoneID = TimeZoneID;
    this.TimeZoneText = TimeZoneText;
    this.DST = DST;
    this.DiffFromUTC = DiffFromUTC;
  }

  public String getTimeZoneID() {
    return TimeZoneID;
  }

  public String getTimeZoneText() {
    return TimeZoneText;
  }

  public String getDST() {
    return DST;
  }

  public String getDiffFromUTC() {
    return DiffFromUTC;
  }

}
