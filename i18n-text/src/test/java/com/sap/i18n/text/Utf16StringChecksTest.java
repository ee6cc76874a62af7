/*
 * Runs by reflection every public method of Utf16StringTest that takes no arguments and is named
 * test..., expecting 17 of them and no counted failures.
 */
package com.sap.i18n.text;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;
import org.junit.jupiter.api.Test;

class Utf16StringChecksTest {

  @Test
  void everyCheckOfUtf16StringTestPasses() throws Exception {
    Utf16StringTest checks = new Utf16StringTest();
    int methods = 0;
    for (Method method : Utf16StringTest.class.getMethods()) {
      if (method.getName().startsWith("test") && method.getParameterCount() == 0) {
        method.invoke(checks);
        methods++;
      }
    }
    // Adding or renaming a test method changes this count.
    assertEquals(17, methods);
    assertEquals(0, checks.getFailureCount());
  }
}
