/*
 * Tests character-to-byte conversion against the per-code-page table m_aTestDataCToXAll, whose
 * entries give a code page, its expected init return and single cases of input chars, expected
 * bytes and expected return. testConvertCToXInner runs the table twice, once with directly built
 * ConvertCToX objects and once with ConvertCToXFactory, which may hand back a shortcut class. Each
 * case is then checked through the String Convert, ConvertArr at offset zero and at shifted
 * offsets, outLength, and a second converter built with the opposite flag. testMain adds timing
 * loops on three code pages after the functional checks; testFast runs only the functional checks.
 */
package com.sap.i18n.cp;

import com.sap.i18n.verify.intf.VerifyIntf;

/**
 * <qtb:doc file="ConvertCToXT"/>
 * <qtb:link classDoc="ConvertCToXT" />
 * <qtb:testframe class="ConverterJNI" />
 */
public class ConvertCToXTImpl extends ConvertTImplBase
{
   /*---- Public interface -------------------------------------------*/
   
   /**
    * Constructor.
    *
    * @param p_Vif The verify interface object.
    */      
   public ConvertCToXTImpl(VerifyIntf p_Vif)
   {
      // All logging and verify calls below go through the base class set up with this verify
      // interface.
      super(p_Vif);
   }
   
   /**
    * Full tests.
    */      
   public void testMain()
   {
      printLogln("TEST ConvertCToXTImpl BEGIN");
   
      // Functional checks run first; a failure is recorded by verify and does not stop the stress
      // runs that follow.
      testConvertCToX();
      printLogln("testConvertCToX done");

      // Each stress run builds its converter through the factory, so these three code pages are
      // timed on whatever class the factory picks.
      stressConvertCToX("1101");
      stressConvertCToX("1800");
      stressConvertCToX("8000");

      printLogln("stressConvertCToX done");
      printLogln("TEST ConvertCToXTImpl END");
   }

   /**
    * Fast tests.
    */      
   public void testFast()
   {
      printLogln("TEST FAST ConvertCToXTImpl BEGIN");
   
      testConvertCToX();

      printLogln("TEST FAST ConvertCToXTImpl END");
   }
   
   /*---- test data for all cpin -------------------------------------*/

   public static ConverterJNITestDataCpCToX[] m_aTestDataCToXAll =
   {
         
      new ConverterJNITestDataCpCToX(
         "1100",
         0,
         new ConverterJNITestDataSingleCToX[] 
         {
            new ConverterJNITestDataSingleCToXOk(
               new char[] {'A', 'B', 'C'},
               new byte[] {(byte)'A', (byte)'B', (byte)'C'}),
            new ConverterJNITestDataSingleCToXOk(
               new char[] {},
               new byte[] {}),
            new ConverterJNITestDataSingleCToXOk(
               new char[] {},
               new byte[] {}),
            new ConverterJNITestDataSingleCToXOk(
               new char[] {},
               new byte[] {}),
            new ConverterJNITestDataSingleCToX(
               new char[] {'A', 'B', 'C', 'D', 'E'},
               new byte[] {(byte)'A', (byte)'B', (byte)'C'},
               32),
            new ConverterJNITestDataSingleCToXOk(
               new char[] {},
               new byte[] {}),
         }),
      new ConverterJNITestDataCpCToX(
         "8000",
         0,
         new ConverterJNITestDataSingleCToX[]
         {
            new ConverterJNITestDataSingleCToXOk(
               new char[] {'A', 'B', 'C'},
               new byte[] {(byte)'A', (byte)'B', (byte)'C'}),
               
            new ConverterJNITestDataSingleCToX(
               new char[] {},
               new byte[] {},
               0),
               
            new ConverterJNITestDataSingleCToXOk(
               new char[] {},
               new byte[] {}),
               
            new ConverterJNITestDataSingleCToX(
               new char[] {},
               new byte[] {},
               0),

            new ConverterJNITestDataSingleCToXOk(
               new char[] {},
               new byte[] {(byte)0x87, (byte)0x90}),
               
            new ConverterJNITestDataSingleCToX(
               new char[] {},
               new byte[] {},
               0),
               
            new ConverterJNITestDataSingleCToX(
               new char[] {},
               new byte[] {},
               0),
               
            new ConverterJNITestDataSingleCToX(
               new char[] {},
               new byte[] {'A'},
               32),

            new ConverterJNITestDataSingleCToX(
               new char[] {},
               new byte[] {},
               32),
               
            new ConverterJNITestDataSingleCToXOk(
               new char[] {},
               new byte[] {}),
         }),
         
      new ConverterJNITestDataCpCToX(
         "4102",
         0,
         new ConverterJNITestDataSingleCToX[]
         {
            // #0: valid
            new ConverterJNITestDataSingleCToXOk(
               new char[] {'A', 'B', 'C'},
               new byte[] {}),
               
            new ConverterJNITestDataSingleCToXOk(
               new char[] {},
               new byte[] {}),
                
            new ConverterJNITestDataSingleCToX(
               new char[] {'A', 'B', 'C'},
               new byte[] {0x00, 'A'},
               32),

            // #3: shortcut
            new ConverterJNITestDataSingleCToXShortcut(
               new char[] {},
               new byte[] {},
               32,
               32),
               
            new ConverterJNITestDataSingleCToXOk(
               new char[] {},
               new byte[] {}), 
         }),
      new ConverterJNITestDataCpCToX(
         "4103",
         0,
         new ConverterJNITestDataSingleCToX[]
         {
            // #0: valid
            new ConverterJNITestDataSingleCToXOk(
               new char[] {'A', 'B', 'C'},
               new byte[] {}),
               
            new ConverterJNITestDataSingleCToXOk(
               new char[] {},
               new byte[] {}),
                
            new ConverterJNITestDataSingleCToX(
               new char[] {'A', 'B', 'C'},
               new byte[] {},
               32),

            // #3: shortcut
            new ConverterJNITestDataSingleCToXShortcut(
               new char[] {},
               new byte[] {},
               32,
               32),
               
            new ConverterJNITestDataSingleCToXOk(
               new char[] {},
               new byte[] {}), 
         }),
      new ConverterJNITestDataCpCToX(
         "4110",
         0,
         new ConverterJNITestDataSingleCToX[]
         {
            // #0: valid
            new ConverterJNITestDataSingleCToXOk(
               new char[] {'A', 'B', 'C'},
               new byte[] {(byte)'A', (byte)'B', (byte)'C'}),
               
            new ConverterJNITestDataSingleCToXOk(
               new char[] {},
               new byte[] {}),
               
            new ConverterJNITestDataSingleCToXOk(
               new char[] {},
               new byte[] {}),
               
            new ConverterJNITestDataSingleCToXOk(
               new char[] {},
               new byte[] {}),

            new ConverterJNITestDataSingleCToXOk(
               new char[] {},
               new byte[] {}),

            new ConverterJNITestDataSingleCToX(
               new char[] {},
               new byte[] {(byte) '#'},
               0),

            new ConverterJNITestDataSingleCToX(
               new char[] {},
               new byte[] {(byte) '#'},
               0),

            new ConverterJNITestDataSingleCToX(
               new char[] {},
               new byte[] {(byte) '#', (byte) '#'},
               0),

            new ConverterJNITestDataSingleCToX(
               new char[] {'A', 'B', 'C'},
               new byte[] {(byte) 'A'},
               32),
               
            new ConverterJNITestDataSingleCToX(
               new char[] {},
               new byte[] {(byte) 'A'},
               32),
               
            new ConverterJNITestDataSingleCToX(
               new char[] {},
               new byte[] {},
               32),
               
            new ConverterJNITestDataSingleCToX(
               new char[] {},
               new byte[] {(byte) 'A'},
               32),
               
            new ConverterJNITestDataSingleCToX(
               new char[] {},
               new byte[] {},
               32),
               
            new ConverterJNITestDataSingleCToX(
               new char[] {},
               new byte[] {},
               32),
               
            new ConverterJNITestDataSingleCToX(
               new char[] {},
               new byte[] {},
               32),

            new ConverterJNITestDataSingleCToX(
               new char[] {},
               new byte[] {},
               32),

            new ConverterJNITestDataSingleCToX(
               new char[] {},
               new byte[] {},
               32),

            new ConverterJNITestDataSingleCToXOk(
               new char[] {},
               new byte[] {}),
               
         }),
      new ConverterJNITestDataCpCToX(
         "",
         16,
         new ConverterJNITestDataSingleCToX[]
         {
            new ConverterJNITestDataSingleCToX(
               new char[] {'A', 'B', 'C'},
               new byte[] {},
               16),
         })       
   
   };

   /*---- Private Stuff ----------------------------------------------*/

   /** Run all conversion tests.
    */      
   public void testConvertCToX()
   {
      // The direct pass runs before the factory pass; the factory pass may cache shortcut tables
      // in ConvertCToXFactory's static array, and those stay cached for all later calls in the
      // process.
      testConvertCToXInner(false);
      testConvertCToXInner(true);
      
      // some special test cases
      testConvertCToXRound("1100".toCharArray());
      // Round trips use code pages not all present in the table, checking every two-byte input
      // rather than chosen cases.
      testConvertCToXRound("1401".toCharArray());
      testConvertCToXRound("8000".toCharArray());
   }
   
   /** Test convertion in the context of "useFactory".
    */      
   public void testConvertCToXInner(boolean p_bUseFactory)
   {
      // Entries are processed in table order, so the entry expecting an init error must stay last
      // or the entries after it are skipped by the return below.
      for(int k = 0; k < m_aTestDataCToXAll.length; k++)
      {
         ConverterJNITestDataCpCToX x = m_aTestDataCToXAll[k];
         
         // The same table drives both construction paths, so a case must give the same result
         // whether the factory returns a shortcut converter or a plain ConvertCToX.
         ConvertCToX c = p_bUseFactory ? ConvertCToXFactory.createConvertCToX(x.m_acCpOut, true) : new ConvertCToX(x.m_acCpOut, true);
         // Checks the init return against m_nReturn; the empty code page entry expects 16 here.
         verifyConvertInit("ConvertCToX", c, x.m_nReturn);
         
         if (x.m_nReturn != 0)
         {
            // Leaves the whole method, not just this code page, since a converter that failed init
            // cannot run cases.
            return;
         }
         // Read once per code page; when it is false only cases flagged m_bNative are run.
         boolean bFast = c.isOutLengthFast();
      
         // Built with the flag opposite to c's (false versus true) and used only by
         // testConvertCToXSingleBreakOnErr.
         ConvertCToX cBreak = p_bUseFactory ? ConvertCToXFactory.createConvertCToX(x.m_acCpOut, false) : new ConvertCToX(x.m_acCpOut, false);
            
         for(int i = 0; i < x.m_aData.length; i++)
         {
            ConverterJNITestDataSingleCToX y = x.m_aData[i];
            
            if (!bFast && !y.m_bNative)
            {
               continue;
            }
            
            // Cases expecting 32 still reach this call; testConvertCToXSingle skips the String and
            // outLength checks for them.
            testConvertCToXSingle(c, y, p_bUseFactory);
            
            // Only successful cases are extended, and code pages starting with '4' are left out,
            // since the appended char '0' is expected to become the single byte '0'. Example:
            // {'A','B','C'} to {'A','B','C'} becomes {'A','B','C','0'} to {'A','B','C','0'}, then
            // the same with two zeros.
            if (y.m_nReturn == 0 && x.m_acCpOut[0] != '4')
            {
               // append '0' characters, they must be converted as well
               
               char[] acDataIn = appendCharArr(y.m_acDataIn, '0');
               // The extended case is built with return 0, so both the Convert and ConvertArr
               // paths check it as a success.
               byte[] abDataOut = appendByteArr(y.m_abDataOut, (byte) '0');
               testConvertCToXSingle(c, new ConverterJNITestDataSingleCToX(acDataIn, abDataOut, 0), p_bUseFactory);
               
               acDataIn = appendCharArr(acDataIn, '0');
               abDataOut = appendByteArr(abDataOut, (byte) '0');
               testConvertCToXSingle(c, new ConverterJNITestDataSingleCToX(acDataIn, abDataOut, 0), p_bUseFactory);
            }

            // Runs for every case, including failing ones, so the error codes of the second
            // converter are checked too.
            testConvertCToXSingleBreakOnErr(cBreak, y, p_bUseFactory);
         
         }
      }
   }
   
   /** Test one example in one code page.
    */      
   public void testConvertCToXSingle(ConvertCToX c, ConverterJNITestDataSingleCToX y, boolean p_bUseFactory)
   {
      // A case expecting 32 is treated as too small: its expected bytes are shorter than the full
      // output, so only the array calls, which get a bounded buffer, are checked.
      boolean bTooSmall = y.m_nReturn == 32;
      // && binds tighter than ||, so this is (factory and shortcuts available) or (array
      // conversion available and not too small); a too-small case is still tested on arrays when
      // the factory pass has shortcuts.
      boolean bNative = p_bUseFactory && ConvertBase.m_bCnvShortcutsAvailable
         || ConvertBase.m_bCnvArrAvailable && !bTooSmall;

      // TEST ConvertCToX      
      if (!bTooSmall) 
      {
         // Converts the whole input as a String and compares with the expected bytes and return.
         verifyConvertCToX("ConverterJNI.ConvertCToX", 
                           c,
                           y,
                           c.Convert(new String(y.m_acDataIn)));  
      }

      // TEST ConvertCToXArr
      if (bNative) 
      {
         // The buffer is sized to the expected output exactly, so a too-small case fills it up to
         // that length and must report its expected return.
         byte[] abDataOut = new byte[y.m_abDataOut.length];
         c.ConvertArr(y.m_acDataIn, 0, y.m_acDataIn.length, abDataOut, 0, abDataOut.length);
         verifyConvertCToX("ConverterJNI.ConvertCToXArr", 
                            c,
                            y,
                            abDataOut);
      }
                                    
      // TEST ConvertCToXArr with moved arrays
      if (bNative) 
      {
         // Input is handed over from offset 1 and output written from offset 2, with the full
         // array length as the last bound in both, so offset handling is tested;
         // moveByteArrBeginBack strips the leading two bytes before the compare.
         char[] acDataIn = moveCharArrBegin(y.m_acDataIn, 1);
         byte[] abDataOut = new byte[y.m_abDataOut.length + 2];
         c.ConvertArr(acDataIn, 1, acDataIn.length, abDataOut, 2, abDataOut.length);
         verifyConvertCToX("ConverterJNI.ConvertCToXArrMoved", 
                           c,
                           y,
                           moveByteArrBeginBack(abDataOut, 2)); 
      }
      
      // TEST ConvertCToXLen      
      if (!bTooSmall) 
      {
         // The length predicted for the input must equal the expected byte count; this is skipped
         // for too-small cases, whose expected bytes do not cover the full output.
         int nOutLen = c.outLength(y.m_acDataIn, 0, y.m_acDataIn.length);
         verifyConvertCToXLen("ConverterJNI.outLength", 
                              c, 
                              y, 
                              nOutLen);
      }
      
   }

   /** Test one example in one code page.
    */      
   public void testConvertCToXSingleBreakOnErr(ConvertCToX c, ConverterJNITestDataSingleCToX y, boolean p_bUseFactory)
   {
      // Same selection of checks as testConvertCToXSingle, but results go through
      // verifyConvertCToXBreakOnErr.
      boolean bTooSmall = y.m_nReturn == 32;
      boolean bNative = p_bUseFactory && ConvertBase.m_bCnvShortcutsAvailable
         || ConvertBase.m_bCnvArrAvailable && !bTooSmall;

      // TEST ConvertCToX      
      if (!bTooSmall) 
      {
         verifyConvertCToXBreakOnErr("ConverterJNI.ConvertCToX", 
                                     c,
                                     y,
                                     c.Convert(new String(y.m_acDataIn)));  
      }

      // TEST ConvertCToXArr
      if (bNative) 
      {
         byte[] abDataOut = new byte[y.m_abDataOut.length];
         c.ConvertArr(y.m_acDataIn, 0, y.m_acDataIn.length, abDataOut, 0, abDataOut.length);
         verifyConvertCToXBreakOnErr("ConverterJNI.ConvertXToCArr", 
                                     c,
                                     y,
                                     c.GetLastRet()==0? abDataOut: null);
      }
   }
  
   /** Test roundtrip in code page cpId.
    */      
   public void testConvertCToXRound(char[] cpId)
   {
      // Round trip: every two-byte value goes bytes to chars with ConvertXToC and back with a
      // factory-made ConvertCToX, and must come back as the same two bytes.
      printLogln("testConvertCToXRound Cp: " + new String(cpId));

      byte[] abIn  = new byte[2];
      char[] acOut  = new char[2];
      byte[] abOut = new byte[2];
      
      ConvertXToC xtoc = new ConvertXToC(cpId, true);
      ConvertCToX ctox = ConvertCToXFactory.createConvertCToX(cpId, true);
      
      // The two loops cover all 256 × 256 = 65536 byte pairs.
      for(int i = 0; i < 256; i++)
      {
         for(int j = 0; j < 256; j++)
         {
            abIn[0] = (byte) i; abIn[1] = (byte) j;
            // The value returned by the XToC call is used as the input bound of the CToX call, so
            // only the chars it produced are converted back into abOut.
            ctox.ConvertArr(acOut, 0, xtoc.ConvertArr(abIn, 0, 2, acOut, 0, 2), abOut, 0, 2);
            
            // Expected output is abIn with return 0, so any pair that does not map back to itself
            // is reported.
            verifyConvertCToX("testConvertCToXRound", ctox, new ConverterJNITestDataSingleCToX(acOut, abIn, 0), abOut);    
         }
      }
      
   }

   /**
    * Verify one example in one code page.
    */      
   protected void verifyConvertCToXBreakOnErr(
      String          p_sTestName, 
      ConvertSimpleBase      p_cnv, 
      ConverterJNITestDataSingleCToX p_y, 
      byte[]            p_abData)
   {
      // Non-null data means the conversion reported success, so it is checked like a normal
      // conversion.
      if (p_abData != null)
      {
         verifyConvertCToX("ConverterJNI.ConvertCToX", p_cnv, p_y, p_abData);
         return;
      }
      int nRet = p_cnv.GetLastRet();

      // Finds the first '#' in the expected bytes; a '#' marks a char the non-breaking converter
      // replaced.
      int nErrPos = -1;
      for(int i = 0; i < p_y.m_abDataOut.length; i++)
      {
         if (p_y.m_abDataOut[i] == (byte) '#')
         {
            nErrPos = i;
            break;
         }
      }
      // With a '#' present the breaking converter must fail with RSCPENOCONV; otherwise the case's
      // own return is expected. Example: the 4110 case expecting {'#'} with return 0 must give
      // RSCPENOCONV here.
      int nErrCode = nErrPos != -1
                     ? ConvertSimpleBase.RSCPENOCONV
                     : p_y.m_nReturn;

      if (nRet != nErrCode)
      {
         // verify(false, ...) records the mismatch and carries on, so the later checks in this
         // method still run.
         verify(false, describeTestCToX(p_cnv, p_y, p_abData),  p_sTestName);                             
      }

      String sAbbrEsc   = "";
      verify(sAbbrEsc.equals(nErrCode == 0
                             ? StrUtil.buildByteString(new String(p_y.m_abDataOut))
                             :  sAbbrEsc),
             describeTestCToX(p_cnv, p_y, p_abData),
             p_sTestName);                             
      
      if (nErrCode != 0)
      {
         // On an expected error the converter's error text is logged, so the message can be read
         // in the test output.
         printLogln("Expected error occured:\n" + p_cnv.GetLastError().GetText());
      }
      
   }
      
   /**
    * Verify one example in one code page.
    */      
   void verifyConvertCToXLen(
      String          p_sTestName, 
      ConvertSimpleBase      p_cnv, 
      ConverterJNITestDataSingleCToX p_x, 
      int             p_nOutLen)
   {
      String sDataIn  = StrUtil.buildByteString(new String(p_x.m_acDataIn));
      // The expected length is the length of the expected bytes, so cases expecting 32 are not
      // checked here.
      int   nOutLen  = p_x.m_abDataOut.length;
      
      // The description puts the computed length first and the expected length in parentheses.
      String sDesc =  p_cnv.getCnvDisplayText() + ": "
                      + sDataIn + ""
                      + p_nOutLen + "(" + nOutLen + ")";
      
      verify(p_nOutLen == nOutLen, sDesc, p_sTestName);                             
   }
   
   private void stressConvertCToXInner(String p_sFunction, ConvertCToX c, char[] acDataIn, int nCalls) 
   {
      int i, nSize = acDataIn.length;
      String s;
      
      char nValue = '@';
      for(i = 0; i < nSize; i++)
      {
         // Fills the input with chars cycling from '@' to nine above it; for i = 13, i%10 = 3
         // gives '@'+3 = 'C'.
         acDataIn[i] = (char) (nValue + i%10);
      }
      s = new String(acDataIn);
      
      // Wall-clock milliseconds around the loop only, so filling the input and building the String
      // are not timed.
      long start = System.currentTimeMillis();
      
      for(i = 0; i < nCalls; i++)
      {
         c.Convert(s);
      }
      
      long end = System.currentTimeMillis();

      timecheckPrintResult("Stress test \"" + p_sFunction + "\"", start, end, nCalls, nSize);
   }

   private void stressConvertCToXArrInner(String p_sFunction, ConvertCToX c, char[] acDataIn, int nCalls) 
   {
      int i, nSize = acDataIn.length;
      
      // One output byte per input char is assumed, which holds for the '@'-based chars written
      // below.
      byte[] abDataOut = new byte[nSize];
      
      char nValue = '@';
      for(i = 0; i < nSize; i++)
      {
         acDataIn[i] = (char) (nValue + i%10);
      }
      
      long start = System.currentTimeMillis();
   
      for(i = 0; i < nCalls; i++)
      {
         c.ConvertArr(acDataIn, 0, nSize, abDataOut, 0, nSize);
      }
      
      long end = System.currentTimeMillis();

      // The chars written are all below 0x80, so the last output byte must equal the last input
      // char; for nSize = 10 that is '@'+9 = 'I'.
      verify((acDataIn[nSize - 1] & 0xFFFF) > 0x80 || abDataOut[nSize - 1] == acDataIn[nSize - 1],
             "Stress test failed with size: " + nSize, p_sFunction);                             
      timecheckPrintResult("Stress test \"" + p_sFunction + "\"", start, end, nCalls, nSize);
   }

   private void stressConvertCToXCreate(String sCp, int nCalls) 
   {
      long start = System.currentTimeMillis();

      ConvertCToX[] ac = new ConvertCToX[nCalls]; 
      for(int i = 0; i < nCalls; i++)
      {
         // Storing each result in the array keeps every created converter reachable until the
         // timing ends; i%nCalls always equals i here.
         ac[i%nCalls] = ConvertCToXFactory.createConvertCToX(sCp.toCharArray(), true);
      }

      long end = System.currentTimeMillis();

      timecheckPrintResult("Stress test \"" + "CToXCreate" + "\"", start, end, nCalls, 1);
   }
   
   /**
    * Stress tests
    */      
   public void stressConvertCToX(String p_sCp)
   {
      // One converter is made through the factory and shared by all the timed steps below.
      ConvertCToX c = ConvertCToXFactory.createConvertCToX(p_sCp.toCharArray(), true);

      printLogln("Stress test begin: " + c.getCnvDisplayText());

      int nSize, nCalls;

      char[] acDataIn;

      // 1 frequent characters
      nSize = 1; nCalls = 1000000;
      // Each step gets a fresh array of the given size, which the inner methods fill before
      // timing.
      acDataIn = new char[nSize];
      stressConvertCToXInner("Frequent string", c, acDataIn, nCalls);
      stressConvertCToXArrInner("Frequent array", c, acDataIn, nCalls);

      // 2 standard characters
      nSize = 10; nCalls = 100000;
      acDataIn = new char[nSize];
      stressConvertCToXInner("Standard string", c, acDataIn, nCalls);
      stressConvertCToXArrInner("Standard array", c, acDataIn, nCalls);

      // 3 medium characters
      nSize = 1000; nCalls = 1000;
      acDataIn = new char[nSize];
      stressConvertCToXInner("Medium string", c, acDataIn, nCalls);
      stressConvertCToXArrInner("Medium array", c, acDataIn, nCalls);
      
      // 4 medium2 characters
      nSize = 10250; nCalls = 100;
      // Sizes times calls give about one million chars per step: 1 × 1000000, 10 × 100000, 1000 ×
      // 1000, 10250 × 100 = 1025000 and 1000000 × 1.
      acDataIn = new char[nSize];
      stressConvertCToXInner("Medium2 string", c, acDataIn, nCalls);
      stressConvertCToXArrInner("Medium2 array", c, acDataIn, nCalls);
      
      // 5 large characters
      nSize = 1000000; nCalls = 1;
      acDataIn = new char[nSize];
      stressConvertCToXInner("Large string", c, acDataIn, nCalls);
      stressConvertCToXArrInner("Large array", c, acDataIn, nCalls);

      // Converter creation is timed last, each call going through the factory with the same code
      // page.
      nCalls = 100000;
      stressConvertCToXCreate(p_sCp, nCalls);
   }

}
