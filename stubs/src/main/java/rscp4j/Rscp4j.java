// Stand-in for the maker's native code page converter rscp4j, which no registry serves.
// The C library rscp4j (src/main/c/rscp4j.c) hands each native method of
// com.sap.i18n.cp.ConverterJNI on to the static method of the same name here, which converts
// with the JDK's charsets.
package rscp4j;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts between Java chars (code page 0000) and the code pages named by four digits. A
 * converter is a byte array holding the input and output code page and the flag to ignore
 * errors; an unmappable character then becomes '#'.
 */
public final class Rscp4j {

  private static final int MAJOR = 2;
  private static final int MINOR = 2;

  private static final int RSCPEINVAL = 16;
  private static final int RSCPETOOLONG = 32;
  private static final int RSCPENOCONV = 2048;

  private static final int NO_SHORT_CNV = 0;
  private static final int SB2UC = 1;
  private static final int DB2UC = 2;
  private static final int UC2SB = 3;
  private static final int UC2DB = 4;

  private static final char UNDEFINED = '\uFFFF';
  /**
   * A byte of a double-byte page that starts no valid character becomes this private use char
   * plus the byte, so that it converts back to the same byte.
   */
  private static final char BROKEN = '\uF700';
  private static final String UNICODE = "0000";

  /** The code pages by number, with the JDK charset that each one is built on. */
  private static final Map<String, String> CHARSETS = Map.ofEntries(
      Map.entry("1100", "ISO-8859-1"), Map.entry("1101", "US-ASCII"),
      Map.entry("1106", "US-ASCII"), Map.entry("1155", "US-ASCII"),
      Map.entry("1157", "US-ASCII"), Map.entry("1401", "ISO-8859-2"),
      Map.entry("1500", "ISO-8859-5"), Map.entry("1610", "ISO-8859-9"),
      Map.entry("1700", "ISO-8859-7"), Map.entry("1800", "ISO-8859-8"),
      Map.entry("1900", "ISO-8859-4"), Map.entry("8000", "windows-31j"),
      Map.entry("8300", "Big5"), Map.entry("8400", "GB2312"), Map.entry("8500", "EUC-KR"),
      Map.entry("8600", "TIS-620"), Map.entry("8700", "ISO-8859-6"),
      Map.entry("4102", "UTF-16BE"), Map.entry("4103", "UTF-16LE"), Map.entry("4110", "UTF-8"),
      Map.entry(UNICODE, systemUnicode().equals("4103") ? "UTF-16LE" : "UTF-16BE"));

  /** 7-bit German (ISO 646-DE): these ASCII bytes stand for the German letters below them. */
  private static final String GERMAN_BYTES = "@[\\]{|}~";
  private static final String GERMAN_CHARS = "\u00A7\u00C4\u00D6\u00DC\u00E4\u00F6\u00FC\u00DF";

  private static final Map<String, CodePage> s_pages = new HashMap<>();
  private static String s_sLastError = "";

  private Rscp4j() {
  }

  /** One code page: a single-byte table, or a charset for the multi-byte ones. */
  private static final class CodePage {
    final String m_sName;
    final Charset m_oCharset;
    final char[] m_acSb2Uc;
    final int[] m_anUc2Sb;
    final boolean m_bTranslit;

    CodePage(String sName) {
      m_sName = sName;
      m_oCharset = Charset.forName(CHARSETS.get(sName));
      m_bTranslit = sName.equals("1155") || sName.equals("1157");
      if (m_oCharset.newEncoder().maxBytesPerChar() > 1) {
        m_acSb2Uc = null;
        m_anUc2Sb = null;
        return;
      }
      m_acSb2Uc = new char[256];
      m_anUc2Sb = new int[65536];
      Arrays.fill(m_anUc2Sb, -1);
      for (int b = 0; b < 256; b++) {
        String s = decodeAll(m_oCharset.newDecoder(), new byte[] {(byte) b});
        m_acSb2Uc[b] = s == null || s.length() != 1 ? UNDEFINED : s.charAt(0);
        if (b < 128 && (sName.equals("1106") || sName.equals("1157"))) {
          int i = GERMAN_BYTES.indexOf(b);
          m_acSb2Uc[b] = i < 0 ? (char) b : GERMAN_CHARS.charAt(i);
        }
        if (m_acSb2Uc[b] != UNDEFINED) {
          m_anUc2Sb[m_acSb2Uc[b]] = b;
        }
      }
    }

    boolean isSingleByte() {
      return m_acSb2Uc != null;
    }

    boolean isDoubleByte() {
      return !isSingleByte() && !m_oCharset.name().startsWith("UTF");
    }

    /** @return the bytes of one code point, or null if this code page has none for it */
    byte[] bytes(String sChar) {
      byte[] ab = null;
      if (isSingleByte()) {
        if (sChar.length() == 1 && m_anUc2Sb[sChar.charAt(0)] >= 0) {
          ab = new byte[] {(byte) m_anUc2Sb[sChar.charAt(0)]};
        }
      }
      else if (isDoubleByte() && sChar.length() == 1 && sChar.charAt(0) >= BROKEN + 0x80
          && sChar.charAt(0) <= BROKEN + 0xff) {
        ab = new byte[] {(byte) (sChar.charAt(0) - BROKEN)};
      }
      else if (m_oCharset.newEncoder().canEncode(sChar)) {
        ab = sChar.getBytes(m_oCharset);
      }
      return ab == null && m_bTranslit ? transliterate(sChar) : ab;
    }

    /** @return the base letters without marks, or the spelled-out form, or null */
    private byte[] transliterate(String sChar) {
      String s = sChar.equals("\u20AC") ? "EUR"
          : Normalizer.normalize(sChar, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
      byte[] ab = new byte[s.length()];
      for (int i = 0; i < s.length(); i++) {
        char c = s.charAt(i);
        if (m_anUc2Sb[c] < 0) {
          return null;
        }
        ab[i] = (byte) m_anUc2Sb[c];
      }
      return ab.length == 0 ? null : ab;
    }
  }

  // ------------------------------------------------------------------ versions

  public static boolean CheckRequiredVersion(int nMajor, int nMinor) {
    return nMajor < MAJOR || (nMajor == MAJOR && nMinor <= MINOR);
  }

  public static String GetVersion() {
    return MAJOR + "." + MINOR + ".0";
  }

  public static char[] GetSystemCodePage() {
    return systemUnicode().toCharArray();
  }

  public static String GetLastError() {
    return s_sLastError;
  }

  // ------------------------------------------------------------------ converters

  public static byte[] ConvertInit(char[] acCpIn, char[] acCpOut, boolean bIgnoreErr, int[] anRet) {
    String sIn = new String(acCpIn);
    String sOut = new String(acCpOut);
    if (!CHARSETS.containsKey(sIn) || !CHARSETS.containsKey(sOut)) {
      s_sLastError = "Unknown code page: " + (CHARSETS.containsKey(sIn) ? sOut : sIn);
      anRet[0] = RSCPEINVAL;
      return null;
    }
    anRet[0] = 0;
    return (sIn + sOut + (bIgnoreErr ? "I" : "B")).getBytes();
  }

  public static String ConvertXToC(byte[] abCnv, byte[] abData, int[] anRet) {
    CharBuffer out = CharBuffer.allocate(abData.length + 1);
    decode(abCnv, abData, 0, abData.length, out, anRet);
    return new String(out.array(), 0, out.position());
  }

  public static int ConvertXToCArr(byte[] abCnv, byte[] abIn, int nInStart, int nInEnd,
      char[] acOut, int nOutStart, int nOutEnd) {
    CharBuffer out = CharBuffer.wrap(acOut, nOutStart, nOutEnd - nOutStart);
    int[] anRet = new int[2];
    decode(abCnv, abIn, nInStart, nInEnd, out, anRet);
    return arrResult(anRet, out.position() - nOutStart);
  }

  public static byte[] ConvertCToX(byte[] abCnv, String sText, int[] anRet) {
    ByteBuffer out = ByteBuffer.allocate(4 * sText.length() + 4);
    encode(abCnv, sText, 0, sText.length(), out, anRet);
    return Arrays.copyOf(out.array(), out.position());
  }

  public static int ConvertCToXArr(byte[] abCnv, char[] acIn, int nInStart, int nInEnd,
      byte[] abOut, int nOutStart, int nOutEnd) {
    ByteBuffer out = ByteBuffer.wrap(abOut, nOutStart, nOutEnd - nOutStart);
    int[] anRet = new int[2];
    encode(abCnv, CharBuffer.wrap(acIn), nInStart, nInEnd, out, anRet);
    return arrResult(anRet, out.position() - nOutStart);
  }

  public static byte[] ConvertXToX(byte[] abCnv, byte[] abData, int[] anRet) {
    String sText = ConvertXToC(abCnv, abData, anRet);
    if (anRet[0] != 0) {
      return null;
    }
    byte[] abOut = ConvertCToX(abCnv, sText, anRet);
    if (anRet[0] != 0) {
      // the position counts the input bytes of the chars before the one that failed
      error(abCnv, anRet, sText.substring(0, anRet[1]).getBytes(in(abCnv).m_oCharset).length);
    }
    return abOut;
  }

  // ------------------------------------------------------------------ shortcut tables

  public static int GetShortcutType(byte[] abCnv) {
    CodePage in = in(abCnv);
    CodePage out = out(abCnv);
    if (in.m_sName.equals(UNICODE)) {
      return out.isSingleByte() && !out.m_bTranslit ? UC2SB : out.isDoubleByte() ? UC2DB : NO_SHORT_CNV;
    }
    if (out.m_sName.equals(UNICODE)) {
      return in.isSingleByte() ? SB2UC : in.isDoubleByte() ? DB2UC : NO_SHORT_CNV;
    }
    return NO_SHORT_CNV;
  }

  /** Fills the 256 chars of the single-byte bytes, '#' for a byte that the page leaves free. */
  public static int GetSb2UcTab(byte[] abCnv, char[] acTable) {
    char[] acSb2Uc = in(abCnv).m_acSb2Uc;
    for (int b = 0; b < 256; b++) {
      acTable[b] = acSb2Uc[b] == UNDEFINED ? '#' : acSb2Uc[b];
    }
    return 0;
  }

  /** @return the byte of each of the 65536 chars, '#' for a char that the page lacks */
  public static byte[] GetUc2SbTab(byte[] abCnv, int[] anRet) {
    int[] anUc2Sb = out(abCnv).m_anUc2Sb;
    byte[] abTable = new byte[65536];
    for (int c = 0; c < abTable.length; c++) {
      abTable[c] = (byte) (anUc2Sb[c] < 0 ? '#' : anUc2Sb[c]);
    }
    anRet[0] = 0;
    return abTable;
  }

  /**
   * Fills per byte its length (1 or 2), its char or the start of its row in the returned table,
   * and the char for a broken pair; a row holds per second byte the char (two chars in the high
   * and low half), or 0xffff for an invalid pair.
   */
  public static int[] GetDb2UcTab(byte[] abCnv, byte[] abLengths, char[] acValues,
      char[] acBroken, int[] anRet) {
    CharsetDecoder decoder = in(abCnv).m_oCharset.newDecoder();
    List<int[]> rows = new ArrayList<>();
    for (int nLead = 0; nLead < 256; nLead++) {
      acBroken[nLead] = (char) (BROKEN + nLead);
      String sSingle = decodeAll(decoder, new byte[] {(byte) nLead});
      int[] anRow = new int[256];
      boolean bLead = false;
      for (int nByte2 = 0; sSingle == null && nByte2 < 256; nByte2++) {
        String s = decodeAll(decoder, new byte[] {(byte) nLead, (byte) nByte2});
        anRow[nByte2] = s == null ? 0xffff
            : s.length() == 1 ? s.charAt(0) : (s.charAt(0) << 16) | s.charAt(1);
        bLead |= s != null;
      }
      abLengths[nLead] = (byte) (bLead ? 2 : 1);
      acValues[nLead] = bLead ? (char) (256 * rows.size()) : sSingle == null ? acBroken[nLead] : sSingle.charAt(0);
      if (bLead) {
        rows.add(anRow);
      }
    }
    int[] anTable = new int[256 * rows.size()];
    for (int i = 0; i < rows.size(); i++) {
      System.arraycopy(rows.get(i), 0, anTable, 256 * i, 256);
    }
    anRet[0] = 0;
    return anTable;
  }

  /**
   * Fills per char its code (below 256 one byte, else two bytes high byte first, '#' for a char
   * that the page lacks); a high surrogate gets block 0 of the returned table, which maps every
   * low surrogate to '#'.
   */
  public static char[] GetUc2DbTab(byte[] abCnv, char[] acValues, int[] anRet) {
    CodePage out = out(abCnv);
    for (int c = 0; c < 65536; c++) {
      byte[] ab = Character.isSurrogate((char) c) ? null : out.bytes(String.valueOf((char) c));
      acValues[c] = ab == null ? (Character.isHighSurrogate((char) c) ? 0 : '#')
          : ab.length == 1 ? (char) (ab[0] & 0xff) : (char) (((ab[0] & 0xff) << 8) | (ab[1] & 0xff));
    }
    char[] acTable = new char[1024];
    Arrays.fill(acTable, '#');
    anRet[0] = 0;
    return acTable;
  }

  // ------------------------------------------------------------------ inner

  private static String systemUnicode() {
    return ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN ? "4103" : "4102";
  }

  private static synchronized CodePage page(String sName) {
    return s_pages.computeIfAbsent(sName, CodePage::new);
  }

  private static CodePage in(byte[] abCnv) {
    return page(new String(abCnv, 0, 4));
  }

  private static CodePage out(byte[] abCnv) {
    return page(new String(abCnv, 4, 4));
  }

  /** @return the count written, -1 on a conversion error, -2 if the output was too small */
  private static int arrResult(int[] anRet, int nCount) {
    return anRet[0] == RSCPENOCONV ? -1 : anRet[0] == RSCPETOOLONG ? -2 : nCount;
  }

  /** Sets RSCPETOOLONG at nPos. */
  private static void tooLong(int[] anRet, int nPos) {
    anRet[0] = RSCPETOOLONG;
    anRet[1] = nPos;
  }

  private static boolean ignoresErrors(byte[] abCnv) {
    return abCnv[8] == 'I';
  }

  /** @return the chars of the whole input, or null if it is not valid */
  private static String decodeAll(CharsetDecoder decoder, byte[] abIn) {
    try {
      return decoder.reset().decode(ByteBuffer.wrap(abIn)).toString();
    }
    catch (CharacterCodingException e) {
      return null;
    }
  }

  /**
   * Decodes abIn[nStart, nEnd) with the input code page into out. An invalid byte sequence
   * becomes '#' (a double-byte page's broken byte its private use char) or, when errors break,
   * ends the conversion with RSCPENOCONV; input left when out is full ends it with RSCPETOOLONG;
   * anRet gets the code and the input position.
   */
  private static void decode(byte[] abCnv, byte[] abIn, int nStart, int nEnd, CharBuffer out,
      int[] anRet) {
    CodePage page = in(abCnv);
    anRet[0] = 0;
    if (page.isSingleByte()) {
      int i = nStart;
      for (; i < nEnd && out.hasRemaining(); i++) {
        char c = page.m_acSb2Uc[abIn[i] & 0xff];
        if (c == UNDEFINED && !error(abCnv, anRet, i - nStart)) {
          return;
        }
        out.put(c == UNDEFINED ? '#' : c);
      }
      if (i < nEnd) {
        tooLong(anRet, i - nStart);
      }
      return;
    }
    CharsetDecoder decoder = page.m_oCharset.newDecoder();
    ByteBuffer in = ByteBuffer.wrap(abIn, nStart, nEnd - nStart);
    CoderResult result;
    while ((result = decoder.decode(in, out, true)).isError()) {
      if (!error(abCnv, anRet, in.position() - nStart)) {
        return;
      }
      if (!out.hasRemaining()) {
        break;
      }
      boolean bDoubleByte = page.isDoubleByte();
      out.put(bDoubleByte ? (char) (BROKEN + (in.get(in.position()) & 0xff)) : '#');
      in.position(in.position() + (bDoubleByte ? 1 : result.length()));
    }
    if (in.hasRemaining()) {
      tooLong(anRet, in.position() - nStart);
    }
  }

  /**
   * Encodes sText[nStart, nEnd) with the output code page into out. A char that the page lacks
   * becomes '#' or, when errors break, ends the conversion with RSCPENOCONV; output that does
   * not fit ends it with RSCPETOOLONG; anRet gets the code and the input position.
   */
  private static void encode(byte[] abCnv, CharSequence sText, int nStart, int nEnd,
      ByteBuffer out, int[] anRet) {
    CodePage page = out(abCnv);
    anRet[0] = 0;
    for (int i = nStart; i < nEnd; ) {
      // a single-byte page takes each char alone, so a surrogate pair gives two bytes
      int nLen = !page.isSingleByte() && Character.isHighSurrogate(sText.charAt(i)) && i + 1 < nEnd
          && Character.isLowSurrogate(sText.charAt(i + 1)) ? 2 : 1;
      byte[] ab = page.bytes(sText.subSequence(i, i + nLen).toString());
      if (ab == null && !error(abCnv, anRet, i - nStart)) {
        return;
      }
      ab = ab == null ? page.bytes("#") : ab;
      if (ab.length > out.remaining()) {
        tooLong(anRet, i - nStart);
        return;
      }
      out.put(ab);
      i += nLen;
    }
  }

  /** @return true if the converter ignores errors, else sets RSCPENOCONV at nPos */
  private static boolean error(byte[] abCnv, int[] anRet, int nPos) {
    if (ignoresErrors(abCnv)) {
      return true;
    }
    anRet[0] = RSCPENOCONV;
    anRet[1] = nPos;
    s_sLastError = "No conversion possible at position " + nPos;
    return false;
  }
}
