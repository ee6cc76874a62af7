// Stand-in for the maker's logging API (com.sap.tc.logging), which no registry serves:
// only the members that the project calls.
package com.sap.tc.logging;

import java.text.MessageFormat;

/** A log category; messages go to standard error with the location's name. */
public class Category {

  public static final Category SYS_SERVER = new Category("/System/Server");

  private final String m_sName;

  private Category(String sName) {
    m_sName = sName;
  }

  public void error(Location oLoc, String sSubject, String sMessage, Object[] aoArgs) {
    log("Error", oLoc, sMessage, aoArgs);
  }

  public void warning(Location oLoc, String sSubject, String sMessage, Object[] aoArgs) {
    log("Warning", oLoc, sMessage, aoArgs);
  }

  private void log(String sSeverity, Location oLoc, String sMessage, Object[] aoArgs) {
    System.err.println(sSeverity + " " + m_sName + " " + oLoc.getName() + ": "
        + MessageFormat.format(sMessage, aoArgs));
  }
}
