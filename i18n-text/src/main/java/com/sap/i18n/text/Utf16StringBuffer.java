package com.sap.i18n.text;

/**
 * The helpers of {@link Utf16String} for a StringBuffer. Methods that return nothing change the
 * buffer in place.
 */
public class Utf16StringBuffer {

  /** Removes prefix from the start of buf; buf stays as it is if it does not start with it. */
  public static void removePrefix(StringBuffer buf, String prefix) {
    replaceFound(buf, Utf16String.removePrefix(buf.toString(), prefix));
  }

  /** Removes postfix from the end of buf; buf stays as it is if it does not end with it. */
  public static void removePostfix(StringBuffer buf, String postfix) {
    replaceFound(buf, Utf16String.removePostfix(buf.toString(), postfix));
  }

  public static String substringBefore(StringBuffer buf, char delim) {
    return Utf16String.substringBefore(buf.toString(), delim);
  }

  public static String substringBefore(StringBuffer buf, String delim) {
    return Utf16String.substringBefore(buf.toString(), delim);
  }

  public static String substringAfter(StringBuffer buf, char delim) {
    return Utf16String.substringAfter(buf.toString(), delim);
  }

  public static String substringAfter(StringBuffer buf, String delim) {
    return Utf16String.substringAfter(buf.toString(), delim);
  }

  /** Cuts buf to its longest start that is at most limit long and ends on a boundary. */
  public static void limitLength(StringBuffer buf, int limit) {
    buf.setLength(Utf16String.limitIndex(buf, limit));
  }

  public static String substringFixedFormat(StringBuffer buf, int beginIndex, int endIndex) {
    return buf.substring(beginIndex, endIndex);
  }

  public static int charAt(StringBuffer buf, int index) {
    return Utf16String.charAt(buf, index);
  }

  public static void toUpperFirstChar(StringBuffer buf) {
    replace(buf, Utf16String.toUpperFirstChar(buf.toString()));
  }

  public static void toLowerFirstChar(StringBuffer buf) {
    replace(buf, Utf16String.toLowerFirstChar(buf.toString()));
  }

  public static void toUpper(StringBuffer buf) {
    replace(buf, Utf16String.toUpper(buf.toString()));
  }

  public static void toLower(StringBuffer buf) {
    replace(buf, Utf16String.toLower(buf.toString()));
  }

  public static void foldCase(StringBuffer buf) {
    replace(buf, Utf16String.foldCase(buf.toString()));
  }

  public static void normalize(StringBuffer buf) {
    replace(buf, Utf16String.normalize(buf.toString()));
  }

  public static String combinedCharAt(StringBuffer buf, int index) {
    return Utf16String.combinedCharAt(buf.toString(), index);
  }

  /** Reverses the order of the combined characters in buf. */
  public static void reverse(StringBuffer buf) {
    StringBuilder reversed = new StringBuilder(buf.length());
    for (int index = 0, end; index < buf.length(); index = end) {
      end = Utf16String.nextBoundary(buf, index);
      reversed.insert(0, buf, index, end);
    }
    replace(buf, reversed.toString());
  }

  /**
   * Cuts buf as {@link #limitLength} does, then fills it with '\0' up to nLength, as
   * StringBuffer.setLength does.
   */
  public static void setLength(StringBuffer buf, int nLength) {
    limitLength(buf, nLength);
    buf.setLength(nLength);
  }

  private static void replaceFound(StringBuffer buf, String found) {
    if (found != null) {
      replace(buf, found);
    }
  }

  private static void replace(StringBuffer buf, String str) {
    buf.replace(0, buf.length(), str);
  }
}
