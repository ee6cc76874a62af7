/*
 * Tests byte-to-character conversion with ConvertXToC against the static table m_aTestDataXToCAll,
 * reporting through the verify and log helpers of ConvertTImplBase. testConvertXToCInner walks
 * each code page entry and builds a converter either through ConvertXToCFactory or through the
 * constructor. It checks the init result, then runs each selected input through Convert,
 * ConvertArr and outLength on one converter and again on a second converter, oCnvBreakOnErr.
 * testConvertXToCRound sends all 65536 two-byte inputs to characters and back through ConvertCToX.
 * The stress methods time repeated conversions and converter creation and print the figures; only
 * the array stress run also calls verify.
 */
package com.sap.i18n.cp;

import com.sap.i18n.verify.intf.VerifyIntf;

///////////////////////////////////////////////////////////////////////////////
/// Test class for testing ConvertXToC
///////////////////////////////////////////////////////////////////////////////

public class ConvertXToCTImpl extends ConvertTImplBase
{
    public ConvertXToCTImpl(VerifyIntf oVerifier)
    {
        super(oVerifier);
    }

    /**
     * Full run: the table and round-trip tests, then stress runs for "1100" and "8000". Each
     * stress run makes more than a million conversion calls, so this is far slower than testFast.
     */
    public void testMain()
    {
        printLogln("TEST ConvertXToCTImpl BEGIN");
        
        testConvertXToC();
        printLogln("testConvertXToC done");
        
        stressConvertXToC("1100");
        stressConvertXToC("8000");
        printLogln("stressConvertXToC done");
        
        printLogln("TEST ConvertXToCTImpl END");
    }
    
    /**
     * Runs only testConvertXToC and leaves out the stress runs of testMain.
     */
    public void testFast()
    {
        String sTestcase = "TEST FAST ConvertXToCTImpl";
        printLogln(sTestcase + " BEGIN");
        
        testConvertXToC();
        
        printLogln(sTestcase + " END");
    }
    
    public void testConvertXToC()
    {
        // The table tests run twice, first with converters from ConvertXToCFactory and then with
        // the constructor. testConvertXToCSingle enables the array path under different conditions
        // for the two routes.
        testConvertXToCInner(true);
        testConvertXToCInner(false);
        
        // Round trips use only these four code pages, whatever the table holds.
        testConvertXToCRound("1100".toCharArray());
        testConvertXToCRound("1401".toCharArray());
        testConvertXToCRound("1610".toCharArray());
        testConvertXToCRound("8000".toCharArray());
    }
    
    /**
     * For each code page entry, verifies the init return against m_nReturn and, on success, tests
     * every selected input with both converters. The same loop serves both creation routes;
     * bFactory only picks how the converters are made and how the array path is gated downstream.
     */
    public void testConvertXToCInner(boolean bFactory)
    {        
        for (int iCtr = 0; iCtr < m_aTestDataXToCAll.length; iCtr++)
        {
            ConverterJNITestDataCpXToC oTestDataAll = m_aTestDataXToCAll[iCtr];
            
            // The second argument is true here and false for oCnvBreakOnErr below; otherwise the
            // two converters are built identically for the same code page.
            ConvertXToC oCnv = bFactory ?
                ConvertXToCFactory.createConvertXToC(oTestDataAll.m_acCpIn, true) :
                new ConvertXToC(oTestDataAll.m_acCpIn, true);
            verifyConvertInit("ConvertXToC", oCnv, oTestDataAll.m_nReturn);
            
            // This returns from the whole method rather than moving to the next entry, so any
            // entry after it is skipped. In the table only the last entry, the empty code page
            // expecting 16, takes this path. It does so before m_acCpIn[0] is read, which an empty
            // code page could not supply.
            if (oTestDataAll.m_nReturn != 0)
                return;
            
            boolean bOutLengthFast = oCnv.isOutLengthFast();
            
            ConvertXToC oCnvBreakOnErr = bFactory ?
                ConvertXToCFactory.createConvertXToC(oTestDataAll.m_acCpIn, false) :
                new ConvertXToC(oTestDataAll.m_acCpIn, false);
            
            for (int iCtrData = 0; iCtrData < oTestDataAll.m_aData.length; iCtrData++)
            {
                ConverterJNITestDataSingleXToC oTestDataSingle = oTestDataAll.m_aData[iCtrData];
                // An input runs only when the converter reports isOutLengthFast or the input sets
                // m_bNative. For "1101" and "1401" the data arrays are empty, so only their init
                // is checked.
                if (bOutLengthFast || oTestDataSingle.m_bNative)
                {
                    testConvertXToCSingle(oCnv, oTestDataSingle, bFactory);
                    
                    // Only inputs that expect return 0 get the appended-data variants, because the
                    // new expectation is built by extending the table's output and assumes the
                    // original converts cleanly.
                    if ((oTestDataSingle.m_nReturn == 0) &&
                        (oTestDataAll.m_acCpIn[0] != '4')) // No shortcuts with character input
                    {
                        // Test for short data
                        {
                            // The expectation relies on byte 0x30 converting to char 0x30 in every
                            // code page that reaches here. For example, input {0x41,0x42,0x43}
                            // becomes {0x41,0x42,0x43,0x30} and expects the four chars
                            // 0x41,0x42,0x43,0x30 with return 0.
                            byte[] abData = appendByteArr(oTestDataSingle.m_abDataIn, (byte)(0x30));
                            char[] acData = appendCharArr(oTestDataSingle.m_acDataOut, (char)(0x30));
                            testConvertXToCSingle(
                                oCnv,
                                new ConverterJNITestDataSingleXToC(abData, acData, 0),
                                bFactory);
                        }
                        // Test for long data
                        {
                            byte[] abData = appendByteArr(oTestDataSingle.m_abDataIn, (byte)(0x30));
                            char[] acData = appendCharArr(oTestDataSingle.m_acDataOut, (char)(0x30));
                            
                            // The second append makes this input two bytes longer than the table
                            // entry, against one byte for the short variant.
                            abData = appendByteArr(abData, (byte)(0x30));
                            acData = appendCharArr(acData, (char)(0x30));
                            testConvertXToCSingle(
                                oCnv,
                                new ConverterJNITestDataSingleXToC(abData, acData, 0),
                                bFactory);
                        }
                    }
                        
                    // This runs for every selected input, including nonzero-return cases that
                    // skipped the appended variants, so error reporting is checked on the second
                    // converter too.
                    testConvertXToCSingleBreakOnErr(oCnvBreakOnErr, oTestDataSingle, bFactory);
                }
            }
        }
    }
    
    /**
     * Checks one input on a converter through up to three APIs: Convert, then ConvertArr (plain
     * and offset), then outLength. When the expected return is 32, Convert and outLength are
     * skipped and at most the ConvertArr checks run.
     */
    public void testConvertXToCSingle(
        ConvertXToC oCnv,
        ConverterJNITestDataSingleXToC oTestDataSingle,
        boolean bFactory)
    {
        boolean bDataOutSizeTooSmall = (oTestDataSingle.m_nReturn == 32);
        
        // Worked cases: a factory converter with m_bCnvShortcutsAvailable true uses arrays even
        // for return 32. A constructed converter uses arrays only if m_bCnvArrAvailable is true
        // and the return is not 32, so a return-32 input on a constructed converter runs no check
        // at all.
        boolean bUseArrays =
            (bFactory && ConvertBase.m_bCnvShortcutsAvailable) ||
            (ConvertBase.m_bCnvArrAvailable && !bDataOutSizeTooSmall);
        
        if (!bDataOutSizeTooSmall)
        {
            // First, do Convert testing...
            String sDataOut = oCnv.Convert(oTestDataSingle.m_abDataIn);
            verifyConvertXToC("ConverterJNI.ConvertXToC", oCnv, oTestDataSingle, sDataOut);
        }
        
        if (bUseArrays)
        {
            // ...then, do ConvertArr testing
            {
                // The buffer is exactly the expected length. For the "1100" case {0x41..0x45}
                // expecting two chars and return 32, the converter has only two slots, and the
                // verify compares those two chars.
                char[] acDataOutTmp = new char[oTestDataSingle.m_acDataOut.length];
                oCnv.ConvertArr(oTestDataSingle.m_abDataIn, 0, oTestDataSingle.m_abDataIn.length,
                                acDataOutTmp, 0, acDataOutTmp.length);
                verifyConvertXToC("ConverterJNI.ConvertXToCArr", oCnv, oTestDataSingle, new String(acDataOutTmp));
            }
            // Additionally, test conversion for moved data
            {
                // Nonzero offsets check that ConvertArr honours its start arguments. Input is read
                // from offset 1 of the array returned by moveByteArrBegin. Output goes from index
                // 2 into a buffer two chars longer, so the expected length still fits.
                byte[] abDataIn = moveByteArrBegin(oTestDataSingle.m_abDataIn, 1);
                
                char[] acDataOutTmp = new char[oTestDataSingle.m_acDataOut.length+2];
                oCnv.ConvertArr(abDataIn, 1, abDataIn.length,
                                acDataOutTmp, 2, acDataOutTmp.length);
                // Only the text from index 2 onward is compared, so the two leading slots are not
                // part of the expectation.
                verifyConvertXToC("ConverterJNI.ConvertXToCArrMoved", oCnv, oTestDataSingle, new String(acDataOutTmp, 2, acDataOutTmp.length-2));
            }
        }
        
        if (!bDataOutSizeTooSmall)
        {
            // Finally, do outLength testing
            int nLenOut = oCnv.outLength(oTestDataSingle.m_abDataIn, 0, oTestDataSingle.m_abDataIn.length);
            verifyConvertXToCLen("ConverterJNI.outLength", oCnv, oTestDataSingle, nLenOut);
        }
    }
    
    /**
     * Counterpart of testConvertXToCSingle for oCnvBreakOnErr, without the offset and outLength
     * checks. Its results go through verifyConvertXToCBreakOnErr, which accepts a failed
     * conversion when the error code matches.
     */
    public void testConvertXToCSingleBreakOnErr(
        ConvertXToC oCnvBreakOnErr,
        ConverterJNITestDataSingleXToC oTestDataSingle,
        boolean bFactory)
    {
        boolean bDataOutSizeTooSmall = (oTestDataSingle.m_nReturn == 32);
        
        // Same gating as in testConvertXToCSingle, so a return-32 input on a constructed converter
        // again runs nothing.
        boolean bUseArrays =
            (bFactory && ConvertBase.m_bCnvShortcutsAvailable) ||
            (ConvertBase.m_bCnvArrAvailable && !bDataOutSizeTooSmall);
        
        if (!bDataOutSizeTooSmall)
        {
            // First, do Convert testing...
            String sDataOut = oCnvBreakOnErr.Convert(oTestDataSingle.m_abDataIn);
            verifyConvertXToCBreakOnErr("ConverterJNI.ConvertXToC", oCnvBreakOnErr, oTestDataSingle, sDataOut);
        }
        
        if (bUseArrays)
        {
            // ...then, do ConvertArr testing
            {
                char[] acDataOutTmp = new char[oTestDataSingle.m_acDataOut.length];
                oCnvBreakOnErr.ConvertArr(oTestDataSingle.m_abDataIn, 0, oTestDataSingle.m_abDataIn.length,
                                          acDataOutTmp, 0, acDataOutTmp.length);
                
                // A nonzero GetLastRet after ConvertArr is passed on as null output. This sends
                // the check into the error branch, the same branch a null String from Convert
                // above would take.
                verifyConvertXToCBreakOnErr("ConverterJNI.ConvertXToCArr", oCnvBreakOnErr, oTestDataSingle,
                    (oCnvBreakOnErr.GetLastRet() == 0) ? new String(acDataOutTmp) : null);
            }
        }
    }
    
    /**
     * Round-trip check over all 256 by 256 two-byte inputs. Each pair is converted to chars by a
     * factory converter and then back by a constructed ConvertCToX for the same code page. The
     * bytes produced must equal the original pair.
     */
    public void testConvertXToCRound(char[] acCp)
    {
        printLogln("testConvertXToCRound Cp: " + new String(acCp));
        
        // These buffers are reused for all 65536 iterations. When only one char is produced, acInt
        // keeps a stale second char, but only the first iInt chars are converted back.
        byte[] abIn = new byte[2];
        char[] acInt = new char[2];
        byte[] abOut = new byte[2];
        
        ConvertXToC oXToC = ConvertXToCFactory.createConvertXToC(acCp, true);
        ConvertCToX oCToX = new ConvertCToX(acCp, true);
        
        for (int iCtr1 = 0; iCtr1 < 256; iCtr1++)
        {
            for (int iCtr2 = 0; iCtr2 < 256; iCtr2++)
            {
                abIn[0] = (byte)(iCtr1);
                abIn[1] = (byte)(iCtr2);
                // The return value is taken as the number of chars written and becomes the input
                // length of the reverse call.
                int iInt = oXToC.ConvertArr(abIn, 0, 2, acInt, 0, 2);
                StrUtil.buildByteString(new String(acInt));
                
                oCToX.ConvertArr(acInt, 0, iInt, abOut, 0, 2);
                
                // The test data is built with acInt as input and the original abIn as expected
                // output, so a mismatch means the pair did not survive the round trip.
                verifyConvertCToX(
                    "testConvertXToCRound",
                    oCToX,
                    new ConverterJNITestDataSingleCToX(acInt, abIn, 0),
                    abOut);
            }
        }
    }
    
    /**
     * Accepts either a correct output or a matching error. Non-null output gets the normal check.
     * For null output the expected code is RSCPENOCONV when the table's expected text contains
     * '#', otherwise the table's m_nReturn. For example, an entry of five '#' chars expects
     * RSCPENOCONV whatever return it stores.
     */
    protected void verifyConvertXToCBreakOnErr(
        String            sTestcase,
        ConvertSimpleBase oCnv,
        ConverterJNITestDataSingleXToC     oTestDataSingle,
        String            sDataOut)
    {
        if (sDataOut != null)
        {
            verifyConvertXToC("ConverterJNI.ConvertXToC", oCnv, oTestDataSingle, sDataOut);
            return;
        }
        // Exception occured, test for error type
        
        int nLastRet = oCnv.GetLastRet();
        
        // Search for a '#', all data after
        // the first '#' have been altered
        String sDataOutExpected = new String(oTestDataSingle.m_acDataOut);
        int nEscCharIdx = sDataOutExpected.indexOf('#');
        int nExpected = (nEscCharIdx != -1) ? ConvertSimpleBase.RSCPENOCONV : oTestDataSingle.m_nReturn;
        // A wrong error code fails with a message giving the input bytes, the actual code and the
        // expected code in parentheses.
        if (nLastRet != nExpected)
        {
            String sInCur = StrUtil.buildByteString(oTestDataSingle.m_abDataIn);
            verify(
                false,
                oCnv.getCnvDisplayText() + " Input: " + sInCur + " returned: " + nLastRet + " (" + nExpected + ")",
                sTestcase);
        }
        
        // sOutCur stays "" while an error is expected. With no expected error it becomes the byte
        // string of the table output, so a null result then passes only if that byte string equals
        // the one built from an empty string.
        String sOutExpected = StrUtil.buildByteString("");
        String sOutCur = "";
        if (nExpected == 0)
        {
            sOutCur = StrUtil.buildByteString(new String(oTestDataSingle.m_acDataOut));
        }
        verify(
            sOutExpected.equals(sOutCur),
            oCnv.getCnvDisplayText() + ": " + StrUtil.buildByteString(oTestDataSingle.m_abDataIn) + "->" + sOutExpected + " (" + sOutCur + ")",
            sTestcase);
        
        // For accepted failures, the log shows the text of the converter's last error.
        if (nExpected != 0)
            printLogln("Expected error occured:\n" + oCnv.GetLastError().GetText());
    }
    
    /**
     * Compares outLength's result with the number of chars in the table's expected output. For
     * {0x41,0x42,0x43} mapping to three chars, it must be 3.
     */
    void verifyConvertXToCLen(
        String            sTestcase,
        ConvertSimpleBase oCnv,
        ConverterJNITestDataSingleXToC     oTestDataSingle,
        int               nLenOut)
    {
        String sInCur = StrUtil.buildByteString(oTestDataSingle.m_abDataIn);
        int    nOut   = nLenOut;
        int    nOutExpected = oTestDataSingle.m_acDataOut.length;
        verify(
            nOut == nOutExpected,
            oCnv.getCnvDisplayText() + ": " + sInCur + "" + nOut + "(" + nOutExpected + ")",
            sTestcase);
    }
    
    /**
     * Fills the input in place with the cycle 0x40 to 0x49 (64 plus index mod 10), then times
     * iSizeTest calls of Convert. The conversion results are not checked; only the elapsed time,
     * call count and input length are printed.
     */
    private void stressConvertXToCInner(String sMsg, ConvertXToC oCnv, byte[] abDataIn, int iSizeTest)            
    {
        int    iLen        = abDataIn.length;
        
        for (int iCtrFill = 0; iCtrFill < iLen; iCtrFill++)
        {
            abDataIn[iCtrFill] = (byte)(64 + (iCtrFill % 10));
        }
        
        long lTC  = System.currentTimeMillis();
        long lCnt = iSizeTest; 
        for (long lCtr = 0; lCtr < lCnt; lCtr++)
        {
            oCnv.Convert(abDataIn);
        }
        
        long lTCOut = System.currentTimeMillis();
        
        timecheckPrintResult("Stress test \"" + sMsg + "\"", lTC, lTCOut, lCnt, iLen);
    }
    
    /**
     * Overwrites the whole input with 0x81 and times iSizeTest ConvertArr calls into the char
     * buffer acDataIn of the same length, then verifies the last position and prints the timing.
     * An empty input would make iLen-1 negative; every size passed by stressConvertXToC is at
     * least 1.
     */
    private void stressConvertXToCArrInner(String sMsg, ConvertXToC oCnv, byte[] abDataIn, int iSizeTest)
    {
        int    iLen     = abDataIn.length;
        char[] acDataIn = new char[iLen];
        
        for (int iCtrFill = 0; iCtrFill < iLen; iCtrFill++)
        {
            abDataIn[iCtrFill] = (byte)(0x81);
        }
        
        long lTC  = System.currentTimeMillis();
        long lCnt = iSizeTest; 
        for (long lCtr = 0; lCtr < lCnt; lCtr++)
        {
            oCnv.ConvertArr(abDataIn, 0, iLen, acDataIn, 0, iLen);
        }
        
        long lTCOut = System.currentTimeMillis();
        
        verify(
            (((abDataIn[iLen-1] & 0xff) > 0x80) || (acDataIn[iLen-1] == abDataIn[iLen-1])),
            "Stress test failed with size: " + iLen,
            sMsg);
        
        timecheckPrintResult("Stress test \"" + sMsg + "\"", lTC, lTCOut, lCnt, iLen);
    }
    
    /**
     * Times iSizeTest converter creations through the factory. lCtr % iSizeTest gives each slot of
     * aoCnvBuf once, so every converter created stays reachable until the method returns. The
     * result is printed as iSizeTest operations of length 1.
     */
    private void stressConvertXToCCreate(String sCp, int iSizeTest)
    {
        long lTC = System.currentTimeMillis();
        long lCnt = iSizeTest;
        ConvertXToC[] aoCnvBuf = new ConvertXToC[iSizeTest];
        for (long lCtr = 0; lCtr < lCnt; lCtr++)
        {
            aoCnvBuf[(int)(lCtr % iSizeTest)] = ConvertXToCFactory.createConvertXToC(sCp.toCharArray(), true);
        }
        
        long lTCOut = System.currentTimeMillis();
        
        timecheckPrintResult("Stress test \"XToCCreate\"", lTC, lTCOut, iSizeTest, 1);
    }    

    /**
     * Runs five stress blocks on one factory converter, each block timing both Convert and
     * ConvertArr, then times the creation of 100000 converters.
     */
    public void stressConvertXToC(String sCp)
    {
        String sMsg = "Stress test begin: ";
        
        ConvertXToC oCnv = ConvertXToCFactory.createConvertXToC(sCp.toCharArray(), true);
        
        printLogln(sMsg + oCnv.getCnvDisplayText());
        
        // Input length and call count per block: 1000000/1000000 gives 1 byte with 1000000 calls;
        // 100000/10000 gives 10 bytes with 100000 calls; then 1000 bytes with 1000 calls, 10250
        // bytes with 100 calls, and 1000000 bytes with a single call.
        int nSizeTest = 0;
        {
            nSizeTest = 1000000;
            byte[] abDataIn = new byte[nSizeTest / 1000000];
            stressConvertXToCInner("Frequent string", oCnv, abDataIn, nSizeTest);
            stressConvertXToCArrInner("Frequent array", oCnv, abDataIn, nSizeTest);
        }
        
        {
            nSizeTest = 100000;
            byte[] abDataIn = new byte[nSizeTest / 10000];
            stressConvertXToCInner("Standard string", oCnv, abDataIn, nSizeTest);
            stressConvertXToCArrInner("Standard array", oCnv, abDataIn, nSizeTest);
        }
        
        {
            nSizeTest = 1000;
            byte[] abDataIn = new byte[nSizeTest];
            stressConvertXToCInner("Medium string", oCnv, abDataIn, nSizeTest);
            stressConvertXToCArrInner("Medium array", oCnv, abDataIn, nSizeTest);
        }
        
        {
            nSizeTest = 100;
            byte[] abDataIn = new byte[10250];
            stressConvertXToCInner("Medium2 string", oCnv, abDataIn, nSizeTest);
            stressConvertXToCArrInner("Medium2 array", oCnv, abDataIn, nSizeTest);
        }
        
        {
            nSizeTest = 1000000;
            byte[] abDataIn = new byte[nSizeTest];
            stressConvertXToCInner("Large string", oCnv, abDataIn, 1);
            stressConvertXToCArrInner("Large array", oCnv, abDataIn, 1);
        }
        
        stressConvertXToCCreate(sCp, 100000);
    }
    
    /**
     * Each entry holds the code page chars, the expected init return and the inputs with their
     * expected chars and return. Inputs with return 32 take the reduced path in
     * testConvertXToCSingle. Code pages starting with '4' get no appended-data variants. The empty
     * code page expecting 16 sits last, because it ends testConvertXToCInner.
     */
    public static ConverterJNITestDataCpXToC m_aTestDataXToCAll[] =
    {
        new ConverterJNITestDataCpXToC(
            "1100", 0, new ConverterJNITestDataSingleXToC[]
            {
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                        0x41, 0x42, 0x43},
                    new char[] {
                        0x0041, 0x0042, 0x0043}),
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] { },
                    new char[] { }),
                new ConverterJNITestDataSingleXToC(
                    new byte[] {
                        0x41, 0x42, 0x43, 0x44, 0x45},
                    new char[] {
                        0x0041, 0x0042},
                    32),
                new ConverterJNITestDataSingleXToCOk(
                    new byte[0],
                    new char[0]),
                new ConverterJNITestDataSingleXToC(
                    new byte[] {
                        0x41, 0x42},
                    new char[0],
                    32),
            }),
            
        new ConverterJNITestDataCpXToC(
            "1101", 0, new ConverterJNITestDataSingleXToC[]
            {
            }),
        
        new ConverterJNITestDataCpXToC(
            "1401", 0, new ConverterJNITestDataSingleXToC[]
            {
            }),
        
        new ConverterJNITestDataCpXToC(
            "8000", 0, new ConverterJNITestDataSingleXToC[]
            {
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                        0x41, 0x42, 0x43},
                    new char[] {
                        0x0041, 0x0042, 0x0043}),
                            
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                        (byte)(0x8d), (byte)(0xa4)},
                    new char[] {
                    }),
                
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                        (byte)(0x81), (byte)(0x81)},
                    new char[] {
                    }),
                
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                        (byte)(0x81), (byte)(0x81)},
                    new char[] {
                    }),
                
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                        (byte)(0x81), (byte)(0x30)},
                    new char[] {
                    }),
                
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                    },
                    new char[] {
                    }),
                    
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] { (byte)(0x87), (byte)(0x90) },
                    new char[] {
                    }),
                
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] { },
                    new char[] {
                    }),
                    
                new ConverterJNITestDataSingleXToC(
                    new byte[] {
                        (byte)(0x41), (byte)(0x42), (byte)(0x43)},
                    new char[] {
                        (char)(0x41), (char)(0x42)},
                    32),
                
                new ConverterJNITestDataSingleXToC(
                    new byte[] { },
                    new char[] { },
                    32),
                
                new ConverterJNITestDataSingleXToC(
                    new byte[] { },
                    new char[] { },
                    32),
                
                new ConverterJNITestDataSingleXToCOk(
                    new byte[0],
                    new char[0]),
                
                new ConverterJNITestDataSingleXToC(
                    new byte[] {
                        (byte)(0x81), (byte)(0x81)},
                    new char[0],
                    32),
                
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                        (byte)(0x81)},
                    new char[] {
                    }),
                
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                        (byte)(0x8c), (byte)(0xba)},
                    new char[] {
                    }),
            }),

        new ConverterJNITestDataCpXToC(
            "4102", 0, new ConverterJNITestDataSingleXToC[]
            {
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                    },
                    new char[] {
                        (char)(0x41), (char)(0x42), 0x43}),

                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                    },
                    new char[] {
                    }),

                new ConverterJNITestDataSingleXToC(
                    new byte[] {
                    },
                    new char[] {
                    },
                    32),
                
                new ConverterJNITestDataSingleXToCShortcut(
                    new byte[] {
                    },
                    new char[] {
                    }, 
                    512, 512),
                
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                    },
                    new char[] {
                        (char)(0x41), (char)(0x42), (char)(0x43)}),
                
                new ConverterJNITestDataSingleXToCOk(
                    new byte[0],
                    new char[0]),
            }),
        new ConverterJNITestDataCpXToC(
            "4103", 0, new ConverterJNITestDataSingleXToC[]
            {
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                    },
                    new char[] {
                        (char)(0x41), (char)(0x42), 0x43}),

                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                    },
                    new char[] {
                    }),

                new ConverterJNITestDataSingleXToC(
                    new byte[] {
                    },
                    new char[] {
                    },
                    32),
                
                new ConverterJNITestDataSingleXToCShortcut(
                    new byte[] {
                    },
                    new char[] {
                    }, 
                    512, 512),
                
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                    },
                    new char[] {
                        (char)(0x41), (char)(0x42), (char)(0x43)}),
                
                new ConverterJNITestDataSingleXToCOk(
                    new byte[0],
                    new char[0]),
            }),
        new ConverterJNITestDataCpXToC(
            "4110", 0, new ConverterJNITestDataSingleXToC[]
            {
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                        (byte)(0x41), (byte)(0x42), (byte)(0x43)},
                    new char[] {
                        (char)(0x41), (char)(0x42), 0x43}),

                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                    },
                    new char[] {
                    }),

                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                    },
                    new char[] {
                    }),
                
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                    },
                    new char[] {
                    }),
                
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                    },
                    new char[] {
                    }),
                
                new ConverterJNITestDataSingleXToCOk(
                    new byte[] {
                    },
                    new char[] {
                    }),
                
                new ConverterJNITestDataSingleXToCShortcut(
                    new byte[] {
                    },
                    new char[] {
                        '#', '#', '#', '#', '#'}, 
                    0, 2048),
                    
                new ConverterJNITestDataSingleXToCShortcut(
                    new byte[] {
                    },
                    new char[] {
                        '#', '#', '#', '#', '#'}, 
                    0, 2048),
                
                new ConverterJNITestDataSingleXToC(
                    new byte[] { (byte) 0x80 },
                    new char[] {
                    }, 0),
                    
                new ConverterJNITestDataSingleXToC(
                    new byte[] { (byte)(0xC3), (byte)(0x41) },
                    new char[] {
                    }, 0),
                
                new ConverterJNITestDataSingleXToC(
                    new byte[] { (byte)(0xC3) },
                    new char[] {
                    }, 0),
                
                new ConverterJNITestDataSingleXToC(
                    new byte[] {
                    },
                    new char[] {
                    }, 0),
                
                new ConverterJNITestDataSingleXToC(
                    new byte[] { (byte)(0xE3) },
                    new char[] {
                    }, 0),

                new ConverterJNITestDataSingleXToC(
                    new byte[] {
                    },
                    new char[] {
                    }, 0),

                new ConverterJNITestDataSingleXToC(
                    new byte[] {
                        (byte)(0xE3), (byte)(0x41) },
                    new char[] {
                    }, 0),

                
                new ConverterJNITestDataSingleXToC(
                    new byte[] { (byte)(0xF4) },
                    new char[] {
                    }, 0),
                
                new ConverterJNITestDataSingleXToC(
                    new byte[] {
                    },
                    new char[] {
                    }, 0),

                new ConverterJNITestDataSingleXToC(
                    new byte[] {
                    },
                    new char[] {
                    }, 0),
                
                new ConverterJNITestDataSingleXToC(
                    new byte[] {
                        (byte)(0x41), (byte)(0x42), (byte)(0x43)},
                    new char[] {
                    },
                    32),
                    
                new ConverterJNITestDataSingleXToC(
                    new byte[] {
                    },
                    new char[] {
                    },
                    32),
                    
                new ConverterJNITestDataSingleXToCOk(
                    new byte[0],
                    new char[0]),
            }),
        new ConverterJNITestDataCpXToC(
            "", 16, new ConverterJNITestDataSingleXToC[]
            {
                new ConverterJNITestDataSingleXToC(
                    new byte[] {
                        (byte)(0x41), (byte)(0x42), (byte)(0x43)},
                    new char[] {
                    },
                    16),
            })
    };   
}
