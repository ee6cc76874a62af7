package com.sap.i18n.cache;

/**
 * A language: SPRAS, LAISO, COUNTRY, ISO2, DFLTLANG ("X" for the default language), LANGTEXT.
 */
public class SAPLanguageRow extends BackendDO.Row {

  /** The name of the language table. */
  public static final String PROPERTIES = "LANGUAGE";

  public SAPLanguageRow(String[] columns) {
    super(columns);
  }
}
