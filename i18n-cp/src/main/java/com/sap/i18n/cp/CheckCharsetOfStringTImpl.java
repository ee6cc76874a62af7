/*
 * Holds the test cases for CheckCharsetOfString and reports each outcome through a VerifyIntf
 * passed in by the caller. testCheck runs a fixed list of language and text cases. Each case is
 * checked for success and, for expected failures, also for error position and proposal.
 * stressCheck times a very long string, many repeated checks on one checker and repeated
 * construction, and prints the duration per operation.
 */
package com.sap.i18n.cp;

import com.sap.i18n.verify.intf.VerifyIntf;

public class CheckCharsetOfStringTImpl {

    /**
     * Receives every assertion result; testMain and testFast must not run before the constructor
     * has set it.
     */
    private VerifyIntf m_oVerify;

    public CheckCharsetOfStringTImpl(VerifyIntf oVerify) {
        super();
        m_oVerify = oVerify;
    }

    private void verify(boolean bResult, String id, String desc) {
        m_oVerify.verifyTest(bResult, id, desc);
    }

    public void testMain()
    {
      System.out.println ("Test CheckCharsetOfString");
      testCheck ();
      stressCheck ();
      System.out.println ("Test finished");
    }

    /**
     * Skips the timed stress runs and runs only the fixed cases.
     */
    public void testFast ()
    {
      testCheck ();
    }

    public void testCheck ()
    {
      verifyCheck ("Hello",              "EN", true,  -1, "",        "English only");
      verifyCheck ("Hello",              "en", true,  -1, "",        "English only lowercase lang");
      verifyCheck ("H\u00E4 h\u00E4 ",   "DE", true,  -1, "",        "German for German");
      verifyCheck ("HaH\u00E4h\u00E4h\u00E4","EN", false,  3, "HaHahaha","German for English");
      verifyCheck ("HaH\u00E4",          "PL", true,  -1, "",        "German for Polish");
      verifyCheck ("HaH\u00E4",          "HU", true,  -1, "",        "German for Hungarian");
      // JA has no transliteration code page, so the failure carries an empty proposal.
      verifyCheck ("HaH\u00E4Ha",        "JA", false,  3, "",        "German for Japanese");
      verifyCheck ("HaH\u20AC",          "DE", false,  3, "HaHEUR",  "Latin-1 specific for German");
      // An unknown language makes check() throw. verifyCheck then wraps the exception, which gives
      // position 0 and an empty proposal.
      verifyCheck ("HaH\u20AC",          "XX", false,  0, "",        "Undefined language");
      verifyCheck ("AB\u00A3C",          "FR", true,  -1, "",        "Latin-1 specific for French");
      verifyCheck ("AB\u0100C",          "FR", false,  2, "",        "Non Latin-1 for French");
      verifyCheck ("AB\uFF1DC",          "JA", true,  -1, "",        "Japanese");
      verifyCheck ("AB\u0100C",          "JA", false,  2, "",        "Non-Japanese");
      verifyCheck ("AB\u00C5\u00C4\u00D6\u00E5\u00E4\u00F6C", "SV", true, -1,"","Swedish");
      verifyCheck ("AB\u7F57\u9A6C\u5C3C\u4E9A\u8BEDC","ZH",true,  -1, "",        "Simplified Chinese");
      // The simplified characters starting at index 2 are rejected for ZF, and without
      // transliteration the proposal is empty.
      verifyCheck ("AB\u7F57\u9A6C\u5C3C\u4E9A\u8BEDC","ZF",false,  2, "",        "Simplified in Traditional Chinese");
      verifyCheck ("AB\u591AC",          "ZF", true,  -1, "",        "Traditional Chinese");
    }

    public void stressCheck ()
    {
      long measureStart = 0, measureStop = 0;

      {
        System.out.println ("Stress test begin");

        // 1<<20 is 1,048,576 characters, all 'A', which the EN filter accepts.
        char  largeString[] = new char[1<<20];

        for (int i=0; i < largeString.length; i++)
        {
          largeString[i] = 'A';
        }

        String largeData = new String (largeString);

        measureStart = System.currentTimeMillis();

        verifyCheck (largeData, "EN", true, -1, "", "Large");

        measureStop = System.currentTimeMillis();

        timecheckPrintResult ("Stress test \"Large\"",
                              measureStart, measureStop, 1);

        measureStart = System.currentTimeMillis();

        // One checker is reused 1<<20 times, so the time covers check() without construction.
        verifyCheckMultiple ("0123456789", "PL", true, -1, "", "Frequent", 1<<20);

        measureStop = System.currentTimeMillis();

        timecheckPrintResult ("Stress test \"Frequent\"",
          measureStart, measureStop, (long) 1<<20);

        measureStart = System.currentTimeMillis();

        // Constructs and discards 65,535 checkers, each creating its converters, to time the
        // constructor.
        for (int i=1; i < 1<<16; i++) {
          CheckCharsetOfString checker = new CheckCharsetOfString("EN");
        }

        measureStop = System.currentTimeMillis();

        timecheckPrintResult ("Stress test \"Frequent init\"",
          measureStart, measureStop, (long) 1<<16);
      }
    }

    private void verifyCheck (String data, String lang, boolean success,
                              int wrongPos, String proposal, String desc)
    {
      // The language string is a fresh object, so the table lookup must match by content through
      // equalsIgnoreCase and not by identity.
      CheckCharsetOfString   checker = new CheckCharsetOfString (new String (lang));
      CheckCharsetOfString.CheckInfo checkInfo;

      try {
        checkInfo = checker.check (data);
      } catch (ConverterException f) {
        // Turns a thrown ConverterException into a failed CheckInfo, so unknown-language cases are
        // compared like any other failure.
        checkInfo = new CheckCharsetOfString.CheckInfo (f);
      };

      verify (checkInfo.getSuccess () == success,
             "Lang: " + lang + "Text: " + data + " " +
             "Returned: " + checkInfo.getSuccess () +
             " (" + success + ")", 
             desc);

      // Position and proposal are compared only for expected failures, so the -1 and "" passed for
      // successful cases are never checked.
      if (success == false) {
       verify (checkInfo.getWrongPos () == wrongPos,
               "Lang: " + lang + "Text: " + data + " " +
               "WrongPos: " + checkInfo.getWrongPos () +
               " (" + wrongPos + ")",
               desc);
       verify (checkInfo.getProposal ().equals (proposal),
               "Lang: " + lang + "Text: " + data + " " +
               "Proposal: " + checkInfo.getProposal () +
               " (" + proposal + ")",
               desc);

       System.out.println ("Expected error occured:\n" +
                checkInfo.getErrText ());
      }
    }

    private void verifyCheckMultiple (String data, String lang,
                                      boolean success,
                                      int wrongPos, String proposal,
                                      String desc,
                                      int multiplicate)
    {
      CheckCharsetOfString   checker = new CheckCharsetOfString (new String (lang));
      CheckCharsetOfString.CheckInfo checkInfo = null;

      // Only the last iteration's result is verified. multiplicate must be at least 1, otherwise
      // checkInfo stays null and the next verify call throws NullPointerException.
      for (int i=0; i < multiplicate; i++) {
        try {
          checkInfo = checker.check (data);
        } catch (ConverterException f) {
          checkInfo = new CheckCharsetOfString.CheckInfo (f);
        };
      }

      verify (checkInfo.getSuccess () == success,
             "Lang: " + lang + "Text: " + data + " " +
             "Returned: " + checkInfo.getSuccess () +
             " (" + success + ")", 
             desc);

      if (success == false) {
       verify (checkInfo.getWrongPos () == wrongPos,
               "Lang: " + lang + "Text: " + data + " " +
               "WrongPos: " + checkInfo.getWrongPos () +
               " (" + wrongPos + ")",
               desc);
       verify (checkInfo.getProposal ().equals (proposal),
               "Lang: " + lang + "Text: " + data + " " +
               "Proposal: " + checkInfo.getProposal () +
               " (" + proposal + ")",
               desc);

      }
    }

    private void timecheckPrintResult (String testName,
                                       long timeStart,
                                       long timeStop,
                                       long loops)
    {
      long time = timeStop - timeStart;
      // Converts milliseconds to nanoseconds and then divides by the loop count. For example, 500
      // ms over 1<<20 loops gives 500,000,000 / 1,048,576 = 476 ns after integer division.
      long perOpNanoSec = ((timeStop) - (timeStart)) * 1000 * 1000 / loops;

      System.out.println ("Time " + testName + " Loop: " + time +
        " per op (ns): " + perOpNanoSec);
    }
}
