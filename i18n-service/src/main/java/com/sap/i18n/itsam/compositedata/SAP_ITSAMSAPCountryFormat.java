package com.sap.i18n.itsam.compositedata;

/**
 * Holder for one country format row as produced by showCountryFormat; values are only set
 * through the constructor.
 */
public class SAP_ITSAMSAPCountryFormat  {

  private String LAND = null;
  private String XDEZP = null;
  private String DATFM = null;
  private String TIMEFM = null;

  public SAP_ITSAMSAPCountryFormat (String LAND, String XDEZP, String DATFM, String TIMEFM) {
    this.LAND = LAND;
    this.XDEZP = XDEZP;
    this.DATFM = DATFM;
    this.TIMEFM = TIMEFM;
  }

  public String getCountry() {
    return LAND;
  }

  public String getDecimalNotation() {
    return XDEZP;
  }

  public String getDateFormat() {
    return DATFM;
  }

  public String getTimeFormat() {
    return TIMEFM;
  }

}
