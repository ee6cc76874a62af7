// Stand-in for the maker's test runner (com.sap.tc.jtools.jver.framework), which no registry
// serves: only the members that the project calls.
package com.sap.tc.jtools.jver.framework;

/** Keeps the attributes a test class asks for. */
public class TestAttributes implements IJverTestAttributes {

  private boolean m_bFixtureForMethod;
  private boolean m_bInstantiationForMethod;

  public void setFixtureForMethod(boolean bFixtureForMethod) {
    m_bFixtureForMethod = bFixtureForMethod;
  }

  public void setInstantiationForMethod(boolean bInstantiationForMethod) {
    m_bInstantiationForMethod = bInstantiationForMethod;
  }
}
