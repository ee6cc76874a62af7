package com.sap.i18n.text;

import java.text.Normalizer;
import java.util.Locale;

/**
 * String helpers that handle text by combined characters: a base character with its combining
 * marks, a surrogate pair and a virama cluster (letter, virama, letter) are never split.
 */
public class Utf16String {

  /** Returned for a lone or trailing surrogate half. */
  public static final char REPLACEMENT_CHAR = '\uFFFD';

  static final char VIRAMA = '\u094D';

  /**
   * @return the rest of str behind prefix, or null if str does not start with prefix
   */
  public static String removePrefix(String str, String prefix) {
    return str.startsWith(prefix) ? str.substring(prefix.length()) : null;
  }

  /**
   * @return str without postfix at its end, or null if str does not end with postfix
   */
  public static String removePostfix(String str, String postfix) {
    return str.endsWith(postfix) ? str.substring(0, str.length() - postfix.length()) : null;
  }

  /** @return the part before the first delim, or null if delim is not found */
  public static String substringBefore(String str, char delim) {
    return substringBefore(str, String.valueOf(delim));
  }

  /** @return the part before the first delim, or null if delim is not found */
  public static String substringBefore(String str, String delim) {
    int index = str.indexOf(delim);
    return index < 0 ? null : str.substring(0, index);
  }

  /** @return the part behind the first delim, or null if delim is not found */
  public static String substringAfter(String str, char delim) {
    return substringAfter(str, String.valueOf(delim));
  }

  /**
   * @return the part behind the first character of the first delim, or null if delim is not
   *         found
   */
  public static String substringAfter(String str, String delim) {
    int index = str.indexOf(delim);
    return index < 0 ? null : str.substring(index + Math.min(1, delim.length()));
  }

  /** @return the longest start of str that is at most limit long and ends on a boundary */
  public static String limitLength(String str, int limit) {
    return str.substring(0, limitIndex(str, limit));
  }

  /** @return the characters from beginIndex to endIndex (exclusive) */
  public static String substringFixedFormat(String str, int beginIndex, int endIndex) {
    return str.substring(beginIndex, endIndex);
  }

  /**
   * @return the code point at index, or U+FFFD on a lone surrogate or the trailing half of a pair
   */
  public static int charAt(String str, int index) {
    return charAt((CharSequence) str, index);
  }

  /** @return str with its first character in upper case, unless that is a surrogate */
  public static String toUpperFirstChar(String str) {
    if (str.length() == 0 || Character.isSurrogate(str.charAt(0))) {
      return str;
    }
    return Character.toUpperCase(str.charAt(0)) + str.substring(1);
  }

  /** @return str with its first character in lower case, unless that is a surrogate */
  public static String toLowerFirstChar(String str) {
    if (str.length() == 0 || Character.isSurrogate(str.charAt(0))) {
      return str;
    }
    return Character.toLowerCase(str.charAt(0)) + str.substring(1);
  }

  public static String toUpper(String str) {
    return str.toUpperCase(Locale.ROOT);
  }

  public static String toLower(String str) {
    return str.toLowerCase(Locale.ROOT);
  }

  /** @return str in a form in which strings that differ by case only are equal */
  public static String foldCase(String str) {
    return toLower(toUpper(str));
  }

  public static boolean equalsIgnoreCase(String str1, String str2) {
    return foldCase(str1).equals(foldCase(str2));
  }

  /** @return str in normalization form C (composed) */
  public static String normalize(String str) {
    return Normalizer.normalize(str, Normalizer.Form.NFC);
  }

  /**
   * @return the combined character that starts at index; a lone surrogate half gives U+FFFD,
   *         an index behind the end ""
   */
  public static String combinedCharAt(String str, int index) {
    if (index >= str.length()) {
      return "";
    }
    String combined = str.substring(index, nextBoundary(str, index));
    if (Character.isSurrogate(str.charAt(index)) && charAt(str, index) == REPLACEMENT_CHAR) {
      combined = REPLACEMENT_CHAR + combined.substring(1);
    }
    return combined;
  }

  static int charAt(CharSequence str, int index) {
    char c = str.charAt(index);
    if (Character.isHighSurrogate(c) && index + 1 < str.length()
        && Character.isLowSurrogate(str.charAt(index + 1))) {
      return Character.toCodePoint(c, str.charAt(index + 1));
    }
    return Character.isSurrogate(c) ? REPLACEMENT_CHAR : c;
  }

  /** @return the end of the combined character that starts at index */
  static int nextBoundary(CharSequence str, int index) {
    int length = str.length();
    int end = index + Character.charCount(Character.codePointAt(str, index));
    while (end < length) {
      int c = Character.codePointAt(str, end);
      if (c == VIRAMA && end + 1 < length && Character.isLetter(str.charAt(end + 1))) {
        end += 2;
      }
      else if (isMark(c)) {
        end += Character.charCount(c);
      }
      else {
        break;
      }
    }
    return end;
  }

  /** @return the end of the longest start of str that is at most limit long */
  static int limitIndex(CharSequence str, int limit) {
    int index = 0;
    int end;
    while (index < str.length() && (end = nextBoundary(str, index)) <= limit) {
      index = end;
    }
    return index;
  }

  private static boolean isMark(int c) {
    int type = Character.getType(c);
    return type == Character.NON_SPACING_MARK || type == Character.ENCLOSING_MARK
        || type == Character.COMBINING_SPACING_MARK;
  }
}
