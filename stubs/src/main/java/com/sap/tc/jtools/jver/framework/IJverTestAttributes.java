// Stand-in for the maker's test runner (com.sap.tc.jtools.jver.framework), which no registry
// serves: only the members that the project calls.
package com.sap.tc.jtools.jver.framework;

/** How the runner sets up a test class. */
public interface IJverTestAttributes {

  void setFixtureForMethod(boolean bFixtureForMethod);

  void setInstantiationForMethod(boolean bInstantiationForMethod);
}
