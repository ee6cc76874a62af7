/*
 * Runs the CheckCharsetOfStringTImpl cases inside the test framework. The class passes itself as
 * the VerifyIntf, so each result reaches the framework's inherited verify. main prints version
 * information and then runs the same testMain without the framework.
 */
package com.sap.i18n.cp;

import com.sap.i18n.verify.intf.VerifyIntf;
import com.sap.tc.jtools.jver.framework.IJverTestAttributes;
import com.sap.tc.jtools.jver.framework.Test;

public class CheckCharsetOfStringTest extends Test implements VerifyIntf {

    public static void main(String args[]) {
        System.out.print( "Check code page converter.\n" +
                          "Java Version: " + ConvertBase.GetJavaVersion () + "\n" +
                          "Native Version: " + ConvertBase.GetNativeVersion() + "\n" );
        new CheckCharsetOfStringTest().testMain();
    }

    /**
     * Turns off per-method fixture setup and per-method instantiation; prepare and cleanUp have no
     * work to do.
     */
    public static void adjustTestAttributes(IJverTestAttributes attribs) {
        attribs.setFixtureForMethod(false);
        attribs.setInstantiationForMethod(false);
    }

    public void prepare() {
    }

    public void cleanUp() {
    }

    public void testMain ()
    {
      CheckCharsetOfStringTImpl oTester = new CheckCharsetOfStringTImpl(this);
      oTester.testMain ();
    }

    public void verifyTest(boolean bResult, String id, String desc) {
        verify(bResult, id, desc);
    }

}
