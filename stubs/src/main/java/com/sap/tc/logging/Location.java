// Stand-in for the maker's logging API (com.sap.tc.logging), which no registry serves:
// only the members that the project calls.
package com.sap.tc.logging;

/** A named place in the code that log messages are written for. */
public class Location {

  private final String m_sName;

  private Location(String sName) {
    m_sName = sName;
  }

  public static Location getLocation(String sName) {
    return new Location(sName);
  }

  public String getName() {
    return m_sName;
  }
}
