// Stand-in for the maker's test runner (com.sap.tc.jtools.jver.framework), which no registry
// serves: only the members that the project calls.
package com.sap.tc.jtools.jver.framework;

/**
 * Base of a test class. verify counts the checks and the failed ones and prints each failed
 * check, so that a test class's main shows what failed.
 */
public abstract class Test {

  private int m_nChecks;
  private int m_nFailures;

  public abstract void prepare();

  public abstract void cleanUp();

  public void verify(boolean bOk, String sText, String sName) {
    m_nChecks++;
    if (!bOk) {
      m_nFailures++;
      System.out.println("FAILED " + sName + ": " + sText);
    }
  }

  public int getCheckCount() {
    return m_nChecks;
  }

  public int getFailureCount() {
    return m_nFailures;
  }
}
