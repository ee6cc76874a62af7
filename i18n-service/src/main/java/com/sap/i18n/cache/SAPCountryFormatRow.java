package com.sap.i18n.cache;

/**
 * The formats of a country: LAND, XDEZP (number format key), DATFM (date format key), TIMEFM
 * (time format key).
 */
public class SAPCountryFormatRow extends BackendDO.Row {

  /** The name of the country format table. */
  public static final String PROPERTIES = "COUNTRYFORMAT";

  public SAPCountryFormatRow(String[] columns) {
    super(columns);
  }
}
