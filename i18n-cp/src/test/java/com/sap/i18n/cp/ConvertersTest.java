/*
 * Exercises the code page converters end to end: Unicode to code page, code page to Unicode, code
 * page to code page, the system code page pair, the language check and two command-line programs.
 * Converters are built either directly or through ConvertCToXFactory and ConvertXToCFactory. The
 * IGNORE and BREAK flags decide the outcome for a character the target lacks: it either becomes
 * '#' (0x23), or Convert returns null with RSCPENOCONV and an error position read from
 * GetLastError. One test switches the static ConvertBase.m_bCnvArrAvailable off and sets it back
 * to true in a finally block, because every converter reads it.
 */
package com.sap.i18n.cp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

/** The converters through the native library stand-in, loaded as the programs load it. */
class ConvertersTest {

  /**
   * Passed as the converters' boolean flag; true replaces characters the target cannot hold, as
   * the 0x23 results below show.
   */
  private static final boolean IGNORE = true;
  /**
   * False stops at the first such character; Convert then returns null and GetLastError holds how
   * far the input got.
   */
  private static final boolean BREAK = false;

  /**
   * Lets byte values above 0x7F be written as plain int literals; each int is narrowed to its low
   * eight bits, so 0xC4 is stored as the byte -60.
   */
  private static byte[] bytes(int... an) {
    byte[] ab = new byte[an.length];
    for (int i = 0; i < an.length; i++) {
      ab[i] = (byte) an[i];
    }
    return ab;
  }

  private static int errorPosition(ConvertBase oCnv) {
    return ((ConvertCCCDataErrInfo) oCnv.GetLastError()).m_nInDone;
  }

  @Test
  void unicodeToCodePage() {
    // Under 1100, 'A' and Ä come out as 0x41 and 0xC4, while the euro sign has no byte there and
    // IGNORE writes 0x23 for it.
    assertArrayEquals(bytes(0x41, 0xC4, 0x23),
        ConvertCToXFactory.createConvertCToX("1100".toCharArray(), IGNORE).Convert("A\u00C4\u20AC"));
    // Under 8000, 'A' takes one byte and U+3042 takes two, 0x82 0xA0, so single- and double-byte
    // output mix in one array.
    assertArrayEquals(bytes(0x41, 0x82, 0xA0),
        ConvertCToXFactory.createConvertCToX("8000".toCharArray(), IGNORE).Convert("A\u3042"));
    // The 4110 output must equal Java's own UTF-8 encoding of the same text.
    assertArrayEquals("\u00C4\u3042".getBytes(StandardCharsets.UTF_8),
        ConvertCToXFactory.createConvertCToX("4110".toCharArray(), IGNORE).Convert("\u00C4\u3042"));
    // ConvertCToAscii takes no code page; Ä is outside its range and becomes 0x23.
    assertArrayEquals(bytes(0x41, 0x23), new ConvertCToAscii(IGNORE).Convert("A\u00C4"));
  }

  @Test
  void codePageToUnicode() {
    // These decode the bytes the encoding test above produced, giving back the same characters.
    assertEquals("A\u00C4", ConvertXToCFactory.createConvertXToC("1100".toCharArray(), IGNORE).Convert(bytes(0x41, 0xC4)));
    assertEquals("\u3042", ConvertXToCFactory.createConvertXToC("8000".toCharArray(), IGNORE).Convert(bytes(0x82, 0xA0)));
    assertEquals("\u0141", ConvertXToCFactory.createConvertXToC("1401".toCharArray(), IGNORE).Convert(bytes(0xA3)));
    assertEquals("\u554A", ConvertXToCFactory.createConvertXToC("8400".toCharArray(), IGNORE).Convert(bytes(0xB0, 0xA1)));
    // 0x80 has no character under 1101, so IGNORE decodes it as '#' instead of failing.
    assertEquals("A#", new ConvertXToC("1101".toCharArray(), IGNORE).Convert(bytes(0x41, 0x80)));
  }

  @Test
  void codePageToCodePage() {
    // Decodes with the first code page and encodes with the second: 0xC4 under 1100 is Ä, which
    // 4110 writes as the two bytes 0xC3 0x84.
    assertArrayEquals(bytes(0xC3, 0x84), new ConvertXToX("1100".toCharArray(), "4110".toCharArray(), IGNORE).Convert(bytes(0xC4)));
  }

  @Test
  void systemCodePageRoundTrips() {
    // The round trips below rely on the system code page being 4103.
    assertEquals("4103", new String(ConvertBase.getSystemCP()));
    String sText = "A\u00C4\u3042";
    // Text through the system code page and back must come out unchanged, U+3042 included.
    assertEquals(sText, new ConvertSystemCpToC(BREAK).Convert(new ConvertCToSystemCp(BREAK).Convert(sText)));
    assertEquals("AB", new ConvertSystemCpToC7bOnly(BREAK).Convert(new ConvertC7bOnlyToSystemCp(BREAK).Convert("AB")));

    // Ä is outside the 7-bit range, so the 7-bit-only encoder returns null with RSCPENOCONV.
    ConvertC7bOnlyToSystemCp oTo7b = new ConvertC7bOnlyToSystemCp(BREAK);
    assertNull(oTo7b.Convert("A\u00C4"));
    assertEquals(ConvertSimpleBase.RSCPENOCONV, oTo7b.GetLastRet());
    ConvertSystemCpToC7bOnly oFrom7b = new ConvertSystemCpToC7bOnly(BREAK);
    // The reverse rejects too: the system code page bytes for Ä are not 7-bit, so the 7-bit-only
    // decoder returns null.
    assertNull(oFrom7b.Convert(new ConvertCToSystemCp(BREAK).Convert("A\u00C4")));
    assertEquals(ConvertSimpleBase.RSCPENOCONV, oFrom7b.GetLastRet());
  }

  @Test
  void languageCheck() throws ConverterException {
    // Against EN the first ä is at index 3, and the proposal writes each ä as a, giving HaHahaha.
    CheckCharsetOfString.CheckInfo oInfo = new CheckCharsetOfString("EN").check("HaH\u00E4h\u00E4h\u00E4");
    assertFalse(oInfo.getSuccess());
    assertEquals(3, oInfo.getWrongPos());
    assertEquals("HaHahaha", oInfo.getProposal());
    // Under DE the euro sign at index 3 is rejected and proposed as the three letters EUR, so a
    // proposal can be longer than its input.
    oInfo = new CheckCharsetOfString("DE").check("HaH\u20AC");
    assertEquals(3, oInfo.getWrongPos());
    assertEquals("HaHEUR", oInfo.getProposal());
    // Lower-case de is accepted as well; ä, space and ß all pass.
    assertTrue(new CheckCharsetOfString("de").check("H\u00E4 \u00DF").getSuccess());
    // An unknown language key ends in ConverterException.
    assertThrows(ConverterException.class, () -> new CheckCharsetOfString("XX").check("A"));
  }

  @Test
  void programsRunToTheirEnd() {
    // The check program counts its checks; at least one must have run and none may have failed.
    CheckCharsetOfStringTest oCheck = new CheckCharsetOfStringTest();
    oCheck.testMain();
    assertTrue(oCheck.getCheckCount() > 0);
    assertEquals(0, oCheck.getFailureCount());

    // TestJNI prints to System.out, so output goes to a buffer for the asserts; the finally block
    // restores the stream even if main throws.
    PrintStream oOut = System.out;
    ByteArrayOutputStream oPrinted = new ByteArrayOutputStream();
    System.setOut(new PrintStream(oPrinted, true));
    try {
      TestJNI.main(new String[0]);
    }
    finally {
      System.setOut(oOut);
    }
    assertTrue(oPrinted.toString().contains("rscp4jt version check: true"));
    // The program counts 0 to 4, one number per line.
    assertTrue(oPrinted.toString().contains("0\n1\n2\n3\n4\n"));
  }

  @Test
  void ignoreGivesReplacementAndBreakGivesErrorPosition() {
    // The plain ConvertCToX and the factory's converter for 1100 must fail alike: null,
    // RSCPENOCONV and position 2, the euro sign after A and Ä.
    for (ConvertCToX oCnv : new ConvertCToX[] {new ConvertCToX("1100".toCharArray(), BREAK),
        ConvertCToXFactory.createConvertCToX("1100".toCharArray(), BREAK)}) {
      assertNull(oCnv.Convert("A\u00C4\u20AC"));
      assertEquals(ConvertSimpleBase.RSCPENOCONV, oCnv.GetLastRet());
      assertEquals(2, errorPosition(oCnv));
    }
    ConvertXToC oXToC = new ConvertXToC("1101".toCharArray(), BREAK);
    // The position counts input bytes: 0x41 and 0x42 convert, and 0x80 at index 2 does not.
    assertNull(oXToC.Convert(bytes(0x41, 0x42, 0x80)));
    assertEquals(ConvertSimpleBase.RSCPENOCONV, oXToC.GetLastRet());
    assertEquals(2, errorPosition(oXToC));
    // The character that 0xC4 stands for under 1100 has no byte under 1101, so the whole
    // conversion gives null.
    assertNull(new ConvertXToX("1100".toCharArray(), "1101".toCharArray(), BREAK).Convert(bytes(0xC4)));
    // The byte-range form also returns null under BREAK.
    assertNull(oXToC.ConvertArr(bytes(0x41, 0x80), 0, 2));
    // For the 8500 converter the surrogate pair starting at index 1 cannot be written, and the
    // position is 1, the index of its high surrogate.
    ConvertCToX oUc2Db = ConvertCToXFactory.createConvertCToX("8500".toCharArray(), BREAK);
    assertNull(oUc2Db.Convert("A\uD800\uDC00"));
    assertEquals(1, errorPosition(oUc2Db));
  }

  @Test
  void arrayConversionsReturnMinusOneOnAnError() {
    // U+0100 sits between two convertible letters, so the failure falls at index 1.
    char[] acIn = "A\u0100B".toCharArray();
    // The array form reports failure as -1 instead of null; under IGNORE the same input converts
    // fully and returns 3.
    assertEquals(-1, new ConvertCToX("8000".toCharArray(), BREAK).ConvertArr(acIn, 0, 3, new byte[10], 0, 10));
    assertEquals(3, new ConvertCToX("8000".toCharArray(), IGNORE).ConvertArr(acIn, 0, 3, new byte[10], 0, 10));
    // 0xE9 cannot be decoded under 1101, so the byte-to-char array form returns -1 as well.
    assertEquals(-1, new ConvertXToC("1101".toCharArray(), BREAK).ConvertArr(bytes(0x61, 0xE9, 0x62), 0, 3, new char[10], 0, 10));
  }

  @Test
  void arrayConversionsWithoutNativeArraysReturnTheSameCodes() {
    // The converters are built while the flag is still on; only the ConvertArr calls below run
    // with it off.
    ConvertCToX oCToX = new ConvertCToX("8000".toCharArray(), BREAK);
    ConvertCToX oCToXIgnore = new ConvertCToX("8000".toCharArray(), IGNORE);
    ConvertXToC oXToC = new ConvertXToC("1101".toCharArray(), BREAK);
    ConvertXToC oXToCIgnore = new ConvertXToC("4110".toCharArray(), IGNORE);
    // The field is static, so every converter sees it off until the finally block.
    ConvertBase.m_bCnvArrAvailable = false;
    try {
      assertEquals(-1, oCToX.ConvertArr("A\u0100B".toCharArray(), 0, 3, new byte[10], 0, 10));
      assertEquals(3, oCToXIgnore.ConvertArr("A\u0100B".toCharArray(), 0, 3, new byte[10], 0, 10));
      // -2 marks output that is too small: two characters of two bytes each under 8000 need four
      // bytes, and the array holds three.
      assertEquals(-2, oCToXIgnore.ConvertArr("\u3042\u3044".toCharArray(), 0, 2, new byte[3], 0, 3));
      assertEquals(-1, oXToC.ConvertArr(bytes(0x61, 0xE9, 0x62), 0, 3, new char[10], 0, 10));
      // Three bytes under 4110 give three chars, one more than the array of two holds, so -2
      // again.
      assertEquals(-2, oXToCIgnore.ConvertArr(bytes(0x41, 0x42, 0x43), 0, 3, new char[2], 0, 2));
    }
    finally {
      ConvertBase.m_bCnvArrAvailable = true;
    }
  }

  @Test
  void unicodeFormsCountTheCharsTheyWrite() {
    // One two-char array serves both calls; the second call overwrites the first result.
    char[] acOut = new char[2];
    // Under 4103 each char is two bytes with the low byte first (0x41 0x00 is A); the return is
    // the 2 chars written, not the 4 bytes read.
    assertEquals(2, ConvertXToCFactory.createConvertXToC("4103".toCharArray(), IGNORE).ConvertArr(bytes(0x41, 0, 0x42, 0), 0, 4, acOut, 0, 2));
    assertEquals("AB", new String(acOut));
    // 4102 puts the high byte first, so 0x00 0x43 is C.
    assertEquals(2, ConvertXToCFactory.createConvertXToC("4102".toCharArray(), IGNORE).ConvertArr(bytes(0, 0x43, 0, 0x44), 0, 4, acOut, 0, 2));
    // In UTF-8, F4 90 80 80 would encode a value above U+10FFFF, so IGNORE gives a single '#' for
    // the four bytes, then A.
    assertEquals("#A", ConvertXToCFactory.createConvertXToC("4110".toCharArray(), IGNORE).Convert(bytes(0xF4, 0x90, 0x80, 0x80, 0x41)));
  }

  @Test
  void codePageToCodePageErrorCountsInputBytes() {
    // The first pair, 0x81 0x7E, converts; U+3042 (0x82 0xA0) has no byte under 1100, and the
    // position is 2 because it counts input bytes, not characters.
    ConvertXToX oCnv = new ConvertXToX("8000".toCharArray(), "1100".toCharArray(), BREAK);
    assertNull(oCnv.Convert(bytes(0x81, 0x7E, 0x82, 0xA0)));
    assertEquals(2, errorPosition(oCnv));
    // Same with UTF-8 input: é fills bytes 0 and 1, and the euro sign starting at byte 2 cannot be
    // written under 1100.
    oCnv = new ConvertXToX("4110".toCharArray(), "1100".toCharArray(), BREAK);
    assertNull(oCnv.Convert(bytes(0xC3, 0xA9, 0xE2, 0x82, 0xAC)));
    assertEquals(2, errorPosition(oCnv));
  }

  @Test
  void unknownCodePageFailsAtInit() {
    // An unknown code page does not throw here; InitOk reports false, and an empty name leaves
    // RSCPEINVAL as the last return.
    assertFalse(new ConvertCToX("9999".toCharArray(), IGNORE).InitOk());
    assertEquals(ConvertSimpleBase.RSCPEINVAL, new ConvertXToC("".toCharArray(), IGNORE).GetLastRet());
    // With the extra true argument, an unknown target code page makes ConvertXToX throw
    // ConverterRuntimeException.
    assertThrows(ConverterRuntimeException.class,
        () -> new ConvertXToX("1100".toCharArray(), "9999".toCharArray(), IGNORE, true));
  }

  @Test
  void tooSmallOutputWritesWhatFits() {
    char[] acIn = "ABCDE".toCharArray();
    byte[] abOut = new byte[3];
    // The factory converter writes three of the five chars, returns 3 and leaves RSCPETOOLONG as
    // the last return.
    ConvertCToX oShortcut = ConvertCToXFactory.createConvertCToX("1100".toCharArray(), IGNORE);
    assertEquals(3, oShortcut.ConvertArr(acIn, 0, 5, abOut, 0, 3));
    assertEquals(ConvertSimpleBase.RSCPETOOLONG, oShortcut.GetLastRet());
    assertArrayEquals(bytes('A', 'B', 'C'), abOut);
    // The plain 8000 converter returns -2 for two double-byte chars into three bytes, yet the
    // first whole character, 0x82 0xA0, is already written.
    assertEquals(-2, new ConvertCToX("8000".toCharArray(), IGNORE).ConvertArr("\u3042\u3044".toCharArray(), 0, 2, abOut, 0, 3));
    assertArrayEquals(bytes(0x82, 0xA0), new byte[] {abOut[0], abOut[1]});
    assertEquals(-2, new ConvertXToC("4110".toCharArray(), IGNORE).ConvertArr(bytes(0x41, 0x42, 0x43), 0, 3, new char[2], 0, 2));

    char[] acOut = new char[4];
    ConvertXToC oXToC = new ConvertXToC("1100".toCharArray(), IGNORE);
    // Offsets work on both sides and the upper bounds are end indexes: input 1 to 3 is B and C,
    // written from output index 2, and the return is 2.
    assertEquals(2, oXToC.ConvertArr(bytes(0x41, 0x42, 0x43), 1, 3, acOut, 2, 4));
    assertEquals("BC", new String(acOut, 2, 2));
  }

  @Test
  void shortcutsConvertAsThePlainConverters() {
    // The factories return specialized classes for these four code pages.
    assertInstanceOf(ConvertUc2Sb.class, ConvertCToXFactory.createConvertCToX("1401".toCharArray(), IGNORE));
    assertInstanceOf(ConvertUc2Db.class, ConvertCToXFactory.createConvertCToX("8500".toCharArray(), IGNORE));
    assertInstanceOf(ConvertSb2Uc.class, ConvertXToCFactory.createConvertXToC("1500".toCharArray(), IGNORE));
    assertInstanceOf(ConvertDb2Uc.class, ConvertXToCFactory.createConvertXToC("8300".toCharArray(), IGNORE));
    // The text spans many scripts plus a surrogate pair, so every code page meets characters it
    // lacks and the replacement path is compared as well.
    String sText = "A\u00C4\u0141\u0416\u03A9\u05D0\u0E01\u0627\u3042\u554A\uD55C\u591A\u20AC\uD800\uDC00";
    for (String sCp : new String[] {"1100", "1401", "1500", "1610", "1700", "1800", "1900",
        "8000", "8300", "8400", "8500", "8600", "8700"}) {
      char[] acCp = sCp.toCharArray();
      // The plain converter's bytes are the reference the factory converter must match byte for
      // byte.
      byte[] abPlain = new ConvertCToX(acCp, IGNORE).Convert(sText);
      assertArrayEquals(abPlain, ConvertCToXFactory.createConvertCToX(acCp, IGNORE).Convert(sText), sCp);
      // A trailing 0xFF is appended so decoding also compares how both converters treat a byte
      // that may not form a valid character.
      byte[] abBroken = new byte[abPlain.length + 1];
      System.arraycopy(abPlain, 0, abBroken, 0, abPlain.length);
      abBroken[abPlain.length] = (byte) 0xFF;
      assertEquals(new ConvertXToC(acCp, IGNORE).Convert(abBroken),
          ConvertXToCFactory.createConvertXToC(acCp, IGNORE).Convert(abBroken), sCp);
    }
  }
}
