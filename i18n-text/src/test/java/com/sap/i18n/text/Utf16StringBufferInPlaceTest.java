/*
 * Checks that the Utf16StringBuffer helpers change the buffer they are given: each case wraps a
 * string in a new StringBuffer, applies one helper and compares the buffer's text.
 */
package com.sap.i18n.text;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Utf16StringBufferInPlaceTest {

  private static String apply(String str, java.util.function.Consumer<StringBuffer> change) {
    StringBuffer buf = new StringBuffer(str);
    change.accept(buf);
    return buf.toString();
  }

  @Test
  void removesPrefixAndPostfixOnlyWhereFound() {
    assertEquals("llo", apply("Hello", b -> Utf16StringBuffer.removePrefix(b, "He")));
    assertEquals("Hello", apply("Hello", b -> Utf16StringBuffer.removePrefix(b, "Hi")));
    assertEquals("He", apply("Hello", b -> Utf16StringBuffer.removePostfix(b, "llo")));
    assertEquals("Hello", apply("Hello", b -> Utf16StringBuffer.removePostfix(b, "li")));
  }

  @Test
  void limitLengthNeverSplitsACombinedCharacter() {
    assertEquals("Hel", apply("Hello", b -> Utf16StringBuffer.limitLength(b, 3)));
    // The combining mark U+20D0 joins the second l, so a cut at 3 would split it and the text
    // stops at 2.
    assertEquals("He", apply("Hel\u20D0lo", b -> Utf16StringBuffer.limitLength(b, 3)));
    // The surrogate pair would end at index 5, past the limit of 4.
    assertEquals("Hel", apply("Hel\uD800\uDC00", b -> Utf16StringBuffer.limitLength(b, 4)));
    // The cluster of l, virama and l ends exactly at 5, so it is kept whole.
    assertEquals("Hel\u094Dl", apply("Hel\u094Dlo", b -> Utf16StringBuffer.limitLength(b, 5)));
    // H, virama and e form one cluster of length 3, longer than 2, so nothing fits.
    assertEquals("", apply("H\u094Dello", b -> Utf16StringBuffer.limitLength(b, 2)));
  }

  @Test
  void setLengthCutsOnABoundaryThenFillsWithNul() {
    // limitLength first cuts everything, then setLength fills both places with NUL.
    assertEquals("\0\0", apply("H\u094Dello", b -> Utf16StringBuffer.setLength(b, 2)));
    assertEquals("He\0", apply("Hel\u20D0lo", b -> Utf16StringBuffer.setLength(b, 3)));
    assertEquals("Hello\0", apply("Hello", b -> Utf16StringBuffer.setLength(b, 6)));
  }

  @Test
  void reverseKeepsCombinedCharactersWhole() {
    assertEquals("ol\u094DlH", apply("Hl\u094Dlo", Utf16StringBuffer::reverse));
    assertEquals("b\uD800\uDC00a\u0308", apply("a\u0308\uD800\uDC00b", Utf16StringBuffer::reverse));
  }

  @Test
  void aMarkOutsideTheBmpStaysWithItsBase() {
    // The pair is a single supplementary code point that Character.getType classes as a mark, so
    // it belongs to the character before it.
    String sWithSelector = "\u845B\uDB40\uDD00x";
    assertEquals("\u845B\uDB40\uDD00", Utf16String.combinedCharAt(sWithSelector, 0));
    assertEquals("", apply(sWithSelector, b -> Utf16StringBuffer.limitLength(b, 2)));
    assertEquals("x\u845B\uDB40\uDD00", apply(sWithSelector, Utf16StringBuffer::reverse));
  }

  @Test
  void caseAndNormalizationChangeTheBuffer() {
    assertEquals("HELLO", apply("HeLLo", Utf16StringBuffer::toUpper));
    assertEquals("i\u0307", apply("\u0130", Utf16StringBuffer::toLower));
    // foldCase upper-cases first, turning the sharp s into SS, then lower-cases.
    assertEquals("strasse", apply("STRA\u00DFE", Utf16StringBuffer::foldCase));
    assertEquals("Hello", apply("hello", Utf16StringBuffer::toUpperFirstChar));
    assertEquals("\uD800\uDC00Hello", apply("\uD800\uDC00Hello", Utf16StringBuffer::toLowerFirstChar));
    assertEquals("\u00C4", apply("A\u0308", Utf16StringBuffer::normalize));
  }
}
