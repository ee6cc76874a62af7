/*
 * Holds one language entry for display: six values are set only by the full constructor and read
 * back through getters, while the no-argument constructor leaves every string null and DFLTLANG
 * false.
 */
package com.sap.i18n.itsam.compositedata;

public class SAP_ITSAMSAPLanguage  {

  private String COUNTRY = null;
  private String ISO2 = null;
  private String LAISO = null;
  private String SPRAS = null;
  private boolean DFLTLANG = false;
  private String LANGTEXT = null;
  
  public SAP_ITSAMSAPLanguage () {
  }
  
  /**
   * showSAPLanguage passes LAISO as the ISO code plus text in parentheses, and sets DFLTLANG only
   * for an exact X.
   */
  public SAP_ITSAMSAPLanguage (String COUNTRY, String ISO2,String LAISO, String SPRAS, boolean DFLTLANG,String LANGTEXT) {
    this.COUNTRY = COUNTRY;
    this.ISO2 = ISO2;
    this.LAISO = LAISO;
    this.SPRAS = SPRAS;
    this.DFLTLANG = DFLTLANG;
    this.LANGTEXT = LANGTEXT;
  }

  public String getCOUNTRY() {
    return COUNTRY;
  }

  public String getISO2() {
    return ISO2;
  }

  public String getLAISO() {
    return LAISO;
  }

  public String getSPRAS() {
    return SPRAS;
  }

  public boolean getDFLTLANG() {
    return DFLTLANG;
  }

  public String getLANGTEXT() {
    return LANGTEXT;
  }

}
