package com.sap.i18n.itsam.compositedata;

/**
 * Holder for one Islamic calendar row as produced by showSAPCalConfig; values are only set
 * through the constructor.
 */
public class SAP_ITSAMSAPCalConfig  {

  private String DateFormat = null;
  private String IslamicDate = null;
  private String GregorianDate = null;

  public SAP_ITSAMSAPCalConfig (String DateFormat, String IslamicDate, String GregorianDate) {
    this.DateFormat = DateFormat;
    this.IslamicDate = IslamicDate;
    this.GregorianDate = GregorianDate;
  }

  public String getDateFormat() {
    return DateFormat;
  }

  public String getIslamicDate() {
    return IslamicDate;
  }

  public String getGregorianDate() {
    return GregorianDate;
  }

}
