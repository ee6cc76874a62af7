/*
 * Prints version information and then runs the converter tests and the charset check tests in that
 * order. Printing first calls the native-library check, so a load failure stops the run before any
 * test starts.
 */
package com.sap.i18n.cp;

public class CompleteTest
{
  public static void main(String args[]) 
  {
        System.out.print( "Check code page converter.\n" +
                          "Java Version: " + ConvertBase.GetJavaVersion () + "\n" +
                          "Native Version: " + ConvertBase.GetNativeVersion() + "\n" );

        new ConverterJNITest().testMain();
        new CheckCharsetOfStringTest().testMain();

        System.out.println ("TEST FINISHED");
  }
}
