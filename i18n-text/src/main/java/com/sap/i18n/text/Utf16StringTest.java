/*
 * Exercises the static text helpers of Utf16String against fixed inputs that mix plain ASCII,
 * combining marks, surrogate pairs and a Devanagari virama. main calls a sequence of test methods
 * on one instance. Each test method feeds a list of cases to a private verify helper. That helper
 * calls exactly one Utf16String method, compares the result with the expected value and passes the
 * outcome, a readable message and a method label to the inherited verify. No fields are kept, so
 * the cases do not depend on the order in which they run.
 */
package com.sap.i18n.text;

import com.sap.tc.jtools.jver.framework.Test;
import com.sap.tc.jtools.jver.framework.TestAttributes;

/**
 * The verify(boolean, String, String) calls throughout come from the Test base class; every call
 * passes the check outcome, a message holding the case name, input, expected and actual values,
 * and a label naming the Utf16String method under test.
 */
public class Utf16StringTest extends Test {

  /**
   * Runs the listed tests directly on one instance without going through the framework, so prepare
   * and cleanUp are not invoked here; "Finished" is printed once the calls return, whatever the
   * individual checks reported.
   */
  public static void main(String[] aoArguments) {
    Utf16StringTest oTest = new Utf16StringTest();
    
    // do the test
    oTest.testRemovePrefix();                      //testRemovePrefix
    oTest.testRemovePostfix();                     //testRemovePostfix
    oTest.testSubstringBefore();                   //testSubstringBefore
    oTest.testSubstringBeforeStr();                //testSubstringBeforeStr
    oTest.testSubstringAfter();                    //testSubstringAfter
    oTest.testSubstringAfterStr();                 //testSubstringAfterStr
    oTest.testToUpperFirstChar();                  //testToUpperFirstChar
    oTest.testToUpper();                           //testToUpper
    oTest.testToLowerFirstChar();                  //testToLowerFirstChar
    oTest.testToLower();                           //testToLower
    oTest.testFoldCase();                          //testFoldCase
    oTest.testNormalize();                         //testNormalize
    oTest.testLimitLength();                       //testLimitLength
    oTest.testCombinedCharAt();
    
    
    System.out.println("Finished");
    
  }
  
  /**
   * Define test attributes for the entire test class. 
   * @return
   *     the attributes
   */
  public static TestAttributes getAttributes() {
    // Both per-method flags are set to false; since this class holds no instance state and its
    // prepare and cleanUp do nothing, sharing one instance and fixture across methods leaves each
    // check independent.
    TestAttributes oAttributes = new TestAttributes();
    oAttributes.setFixtureForMethod(false);
    oAttributes.setInstantiationForMethod(false);
    return oAttributes;
  }

  /**
   * Nothing to set up: every test only calls static methods of Utf16String with literal inputs.
   */
  public void prepare() {
  }

  public void cleanUp() {
  }

  /**
   * Test Prefix removal
   */
  public void testRemovePrefix() {
    
    verifyRemovePrefix("English char only", "Hello", "He", "llo");
    verifyRemovePrefix("Prefix not found", "Hello", "Hi", null);
    verifyRemovePrefix("Prefix complete", "Hello", "Hello", "");
    verifyRemovePrefix("Non english char behind", "He\u00C4llo", "He", "\u00C4llo");
    verifyRemovePrefix("Combining char behind", "He\u20D0llo", "He", "\u20D0llo");
    verifyRemovePrefix("Combining char within", "He\u20D0llo", "He\u20D0", "llo");
  }
    
  /**
   * Verify Prefix removal
   * @param strRemovePrefixFrom
   * @param strPrefix
   */
  private void verifyRemovePrefix(String checkName, String strRemovePrefixFrom, String strPrefix, 
    String strExpectedSubstring) {
    
    String strFoundSubstring;
    
    strFoundSubstring = Utf16String.removePrefix(strRemovePrefixFrom, strPrefix);

    boolean bEqual = false;
    
    // A null expectation means the call must return null; otherwise equals is used, which yields
    // false for a null result, so an unexpected null is reported as a failed check instead of
    // throwing.
    if (strExpectedSubstring == null) {
      bEqual = (strFoundSubstring == null);
    }
    else {      
      bEqual = strExpectedSubstring.equals(strFoundSubstring);
    }
      
    // String concatenation prints null values as "null", so a missing result stays visible in the
    // message.
    verify(bEqual, checkName + ": removed \"" + strPrefix + "\"" + " in \"" + strRemovePrefixFrom +"\"" +
      " expected " + strExpectedSubstring + " got " + strFoundSubstring,
      "Utf16String.RemovePrefix");
  
  }

  /**
   * Test Postfix removal
   */
  public void testRemovePostfix() {
    
    // Mirrors the prefix cases at the end of the string: "llo" removed from "Hello" leaves "He",
    // an absent postfix gives null and a postfix equal to the whole string gives "".
    verifyRemovePostfix("English char only", "Hello", "llo", "He");
    verifyRemovePostfix("Postfix not found", "Hello", "li", null);
    verifyRemovePostfix("Postfix complete", "Hello", "Hello", "");
  }
    
  /**
   * Verify Postfix removal
   * @param strRemovePostfixFrom
   * @param strPostfix
   */
  private void verifyRemovePostfix(String checkName, String strRemovePostfixFrom, String strPostfix, 
    String strExpectedSubstring) {
    
    String strFoundSubstring;
    
    strFoundSubstring = Utf16String.removePostfix(strRemovePostfixFrom, strPostfix);

    boolean bEqual = false;
    
    // Same null-aware comparison as in verifyRemovePrefix.
    if (strExpectedSubstring == null) {
      bEqual = (strFoundSubstring == null);
    }
    else {      
      bEqual = strExpectedSubstring.equals(strFoundSubstring);
    }
      
    verify(bEqual, 
      checkName + ": removed \"" 
      + strPostfix + "\"" + " in \"" 
      + strRemovePostfixFrom +"\"" +
      " expected " 
      + strExpectedSubstring + " got " + strFoundSubstring,
      "Utf16String.RemovePostfix");
  
  }

  /**
   * Test substringBefore
   */
  public void testSubstringBefore() {
    
    verifySubstringBefore("English char only", "Hello", 'l', "He");
    verifySubstringBefore("Delimiter not found", "Hello", 'x', null);
    verifySubstringBefore("Delimiter last char", "Hello", 'o', "Hell");
    verifySubstringBefore("Delimiter first char", "Hello", 'H', "");
    verifySubstringBefore("Combining char behind", "He\u20D0llo", 'e', "H");
    verifySubstringBefore("Combining char behind first", "Hel\u20D0lo", 'l', "He");
  }

  /**
   * Verify substringBefore
   * @param str
   *  string to get substring from
   * @param delim
   *  delimiter
   * @param strExpectedSubstring
   *  expected substring 
   */
  private void verifySubstringBefore(String checkName, String str, char delim, String strExpectedSubstring) {

    String strFoundSubstring;
    
    strFoundSubstring = Utf16String.substringBefore(str, delim);

    boolean bEqual = false;
    
    // Expected null covers the delimiter-not-found case; any other expectation is compared with
    // equals.
    if (strExpectedSubstring == null) {
      bEqual = (strFoundSubstring == null);
    }
    else {      
      bEqual = strExpectedSubstring.equals(strFoundSubstring);
    }
      
    verify(bEqual, 
      checkName + ": substring before '"
      + delim + "' in \"" 
      + str +"\"" +
      " expected " 
      + strExpectedSubstring + " got " + strFoundSubstring,
      "Utf16String.SubstringBefore");
  }

  /**
   * Test substringBeforeStr
   */
  public void testSubstringBeforeStr() {
    
    // The same cases as testSubstringBefore, passed as one-unit strings or the two-unit "ll", to
    // check the String-delimiter overload of substringBefore.
    verifySubstringBeforeStr("English char only", "Hello", "ll", "He");
    verifySubstringBeforeStr("Delimiter not found", "Hello", "li", null);
    verifySubstringBeforeStr("Delimiter last char", "Hello", "o", "Hell");
    verifySubstringBeforeStr("Delimiter first char", "Hello", "H", "");
    verifySubstringBeforeStr("Combining char behind", "He\u20D0llo", "e", "H");
    verifySubstringBeforeStr("Combining char behind first", "Hel\u20D0lo", "l", "He");    
  }

  /**
   * Verify SubstringBeforeStr
   * @param str
   *  string to get substring from
   * @param delimstr
   *  String delimiter
   * @param strExpectedSubstring
   *  expected substring 
   */
  private void verifySubstringBeforeStr(String checkName, String str, String delimstr, String strExpectedSubstring) {

    String strFoundSubstring;
    
    // Resolves to the substringBefore overload taking a String delimiter; the failure label is the
    // same as for the char overload.
    strFoundSubstring = Utf16String.substringBefore(str, delimstr);

    boolean bEqual = false;
    
    if (strExpectedSubstring == null) {
      bEqual = (strFoundSubstring == null);
    }
    else {      
      bEqual = strExpectedSubstring.equals(strFoundSubstring);
    }
      
    verify(bEqual, 
      checkName + ": substring before \""
      + delimstr + "\" in \"" 
      + str +"\"" +
      " expected " 
      + strExpectedSubstring + " got " + strFoundSubstring,
      "Utf16String.SubstringBefore");
  }

  /**
   * Test substringAfter
   */
  public void testSubstringAfter() {
    
    verifySubstringAfter("English char only", "Hello", 'l', "lo");
    verifySubstringAfter("Delimiter not found", "Hello", 'x', null);
    verifySubstringAfter("Delimiter last char", "Hello", 'o', "");
    verifySubstringAfter("Delimiter first char", "Hello", 'H', "ello");
    verifySubstringAfter("Combining char behind", "He\u20D0llo", 'e', "\u20D0llo");
    verifySubstringAfter("Combining char behind first", "Hel\u20D0lo", 'l', "\u20D0lo");
  }

  /**
   * Verify substringAfter
   * @param str
   *  string to get substring from
   * @param delim
   *  delimiter
   * @param strExpectedSubstring
   *  expected substring 
   */
  private void verifySubstringAfter(String checkName, String str, char delim, String strExpectedSubstring) {

    String strFoundSubstring;
    
    // Calls the char overload of substringAfter.
    strFoundSubstring = Utf16String.substringAfter(str, delim);

    boolean bEqual = false;
    
    if (strExpectedSubstring == null) {
      bEqual = (strFoundSubstring == null);
    }
    else {      
      bEqual = strExpectedSubstring.equals(strFoundSubstring);
    }
      
    verify(bEqual, 
      checkName + ": substring after '"
      + delim + "' in \"" 
      + str +"\"" +
      " expected " 
      + strExpectedSubstring + " got " + strFoundSubstring,
      "Utf16String.SubstringAfter");
  }


  /**
   * Test substringAfterStr
   */
  public void testSubstringAfterStr() {
    
    // With a String delimiter the result starts after the whole delimiter: "ll" is found at index
    // 2, has length 2, so the result begins at index 4 and is "lo".
    verifySubstringAfterStr("English char only", "Hello", "ll", "lo");
    verifySubstringAfterStr("Delimiter not found", "Hello", "li", null);
    verifySubstringAfterStr("Delimiter last char", "Hello", "o", "");
    verifySubstringAfterStr("Delimiter first char", "Hello", "H", "ello");
    verifySubstringAfterStr("Combining char behind", "He\u20D0llo", "e", "\u20D0llo");
    verifySubstringAfterStr("Combining char behind first", "Hel\u20D0lo", "l", "\u20D0lo");
  }

  /**
   * Verify SubstringAfterStr
   * @param str
   *  string to get substring from
   * @param delimstr
   *  string delimiter
   * @param strExpectedSubstring
   *  expected substring 
   */
  private void verifySubstringAfterStr(String checkName, String str, String delimstr, String strExpectedSubstring) {

    
    String strFoundSubstring;
    
    // Calls the String-delimiter overload of substringAfter.
    strFoundSubstring = Utf16String.substringAfter(str, delimstr);

    boolean bEqual = false;
    
    if (strExpectedSubstring == null) {
      bEqual = (strFoundSubstring == null);
    }
    else {      
      bEqual = strExpectedSubstring.equals(strFoundSubstring);
    }
      
    verify(bEqual, 
      checkName + ": substring after \""
      + delimstr + "\" in \"" 
      + str +"\"" +
      " expected " 
      + strExpectedSubstring + " got " + strFoundSubstring,
      "Utf16String.SubstringAfter");
  }

  /**
   * Test limitLength
   */
  public void testLimitLength() {
    
    verifyLimitLength("English char only", "Hello", 3, "Hel");
    verifyLimitLength("Shorter than limit", "Hello", 6, "Hello");
    verifyLimitLength("As long as limit", "Hello", 5, "Hello");
    verifyLimitLength("Combining char behind", "Hel\u20D0lo", 3, "He");
    verifyLimitLength("Combining char behind+1", "Hel\u20D0lo", 2, "He");
    verifyLimitLength("Combining char at border", "Hel\u20D0lo", 4, "Hel\u20D0");
    verifyLimitLength("Combining char at second", "H\u20D0Hello", 1, "");
    verifyLimitLength("Combining sequence", "Hel\u20d0\u20d0lo", 4, "He");
    
    verifyLimitLength("Surrogate pair at border", "Hel\uD800\uDc00", 4, "Hel");
    verifyLimitLength("Surrogate pair before border", "Hel\uD800\uDc00", 5, "Hel\uD800\uDC00");
    verifyLimitLength("Surrogate pair behind border", "Hel\uD800\uDc00", 3, "Hel");

    verifyLimitLength("Virama behind border", "Hel\u094dlo", 3, "He");
    verifyLimitLength("Virama behind border+1", "Hel\u094dlo", 2, "He");
    verifyLimitLength("Virama at border", "Hel\u094dlo", 4, "He");
    verifyLimitLength("Virama at border -1 ", "Hel\u094dlo", 5, "Hel\u094dl");
    verifyLimitLength("Virama as second char ", "H\u094dello", 2, "");
    verifyLimitLength("Virama as first char ", "H\u094dello", 1, "");
  }
  
  /**
   * Every limitLength case supplies a non-null expectation, so equals is called on it directly
   * with no null branch.
   */
  private void verifyLimitLength(String checkName, String str, int limit, String strExpectedSubstring) {
    String strFoundSubstring;
    
    strFoundSubstring = Utf16String.limitLength(str, limit);

    boolean bEqual = false;
    
    bEqual = strExpectedSubstring.equals(strFoundSubstring);
      
    verify(bEqual, 
      checkName + ": limit " + limit + " applied to \""
      + str + "\" expected " 
      + strExpectedSubstring + " got " + strFoundSubstring,
      "Utf16String.LimitLength");
    }
      
  
  /**
   * Test substringFixedFormat
   */
  public void testSubstringFixedFormat() {
    
    // Begin index 2 and end index 4 on "Hello" give "ll", so the begin is inclusive and the end
    // exclusive.
    verifySubstringFixedFormat("English char only", "Hello", 2, 4, "ll");

  }

  /**
   * Verify substringFixedFormat
   * @param str
   *  string to get substring from
   * @param beginIndex
   *  Offset of substring
   * @param endIndex
   *  end index of substring
   * @param strExpectedSubstring
   *  expected substring
   */
  private void verifySubstringFixedFormat(
    String checkName, String str, 
    int beginIndex, int endIndex, String strExpectedSubstring) {
    
    String strFoundSubstring;
    
    strFoundSubstring = Utf16String.substringFixedFormat(str, beginIndex, endIndex);

    boolean bEqual = false;
    
    // Only a non-null expectation is handled here; equals returns false if the call returns null.
    bEqual = strExpectedSubstring.equals(strFoundSubstring);
      
    verify(bEqual, 
      checkName + ": substring from " + beginIndex + " to " + endIndex 
      + " applied to \""
      + str +"\"" +
      " expected " 
      + strExpectedSubstring + " got " + strFoundSubstring,
      "Utf16String.SubstringFixedFormat");
  }


  /**
   * Test charAt
   */
  public void testCharAt() {
    
    verifyCharAt("English char only", "Hello", 1, 0x65);
    verifyCharAt("Surrogate pair", "H\uD800\uDc000ello", 1, 0x10000);
    verifyCharAt("Surrogate trail", "H\uD800\uDC000ello", 2, 0xFFFD);
    verifyCharAt("Surrogate lead", "H\uD800ello", 1, 0xFFFD);
    verifyCharAt("Surrogate lead at end", "Hello\uD800", 5, 0xFFFD);
  }
    
  private void verifyCharAt(String checkName, String str, int index, int expectedChar) {

    int foundChar;
    
    foundChar = Utf16String.charAt(str, index);

    // Integers are concatenated in decimal, so 0x10000 shows up as 65536 in the message.
    verify(foundChar == expectedChar,
        checkName + ": getChar at " + index + " of " + "\"" + str + "\"" +     
        " expected " + expectedChar + " got " + foundChar, 
        "Utf16String.charAt");                            
  }

 
  /**
   * Test toUpperFirstChar
   */
  public void testToUpperFirstChar() {
    
    // Only the first character changes: "hello" becomes "Hello" with the rest untouched, and a
    // leading surrogate pair or lone lead surrogate is expected to come back unchanged rather than
    // being altered or replaced.
    verifyToUpperFirstChar("English char only", "Hello", "Hello");
    verifyToUpperFirstChar("Lower case", "hello", "Hello");
    verifyToUpperFirstChar("Surrogate", "\uD800\uDc00Hello", "\uD800\uDc00Hello");
    verifyToUpperFirstChar("Half surrogate", "\uD800Hello", "\uD800Hello");
    verifyToUpperFirstChar("One char", "h", "H");    
  }
    
  private void verifyToUpperFirstChar(String checkName, String str, String strExpectedSubstring) {
    
    String strFoundSubstring;
    
    strFoundSubstring = Utf16String.toUpperFirstChar(str);

    boolean bEqual = false;
    
    bEqual = strExpectedSubstring.equals(strFoundSubstring);
      
    verify(bEqual, 
      checkName + ": toUpperFirstChar of \"" 
      + str + "\"" 
      + " expected " 
      + strExpectedSubstring + " got " + strFoundSubstring,
      "Utf16String.toUpperFirstChar");
  }
    
  /**
   * Test toUpper
   */
  public void testToUpper() {
    // Surrogate units pass through unchanged while the ASCII around them is upper-cased; dotless i
    // U+0131 is expected to map to plain "I".
    verifyToUpper("English char only", "HELLO", "HELLO");
    verifyToUpper("Lower case", "hello", "HELLO");
    verifyToUpper("Mixed", "HeLLo", "HELLO");
    verifyToUpper("Surrogate", "\uD800\uDc00Hello", "\uD800\uDc00HELLO");
    verifyToUpper("Half surrogate", "\uD800Hello", "\uD800HELLO");
    verifyToUpper("One char", "h", "H");   
    verifyToUpper("i with dot", "i", "I");
    verifyToUpper("i without dot","\u0131", "I");

  }
    
  private void verifyToUpper(String checkName, String str, String strExpected) {
    
    String strFound;
    
    // Each case compares the whole result with equals, so any change in length or extra units
    // fails the check.
    strFound = Utf16String.toUpper(str);

    boolean bEqual = false;
    
    bEqual = strExpected.equals(strFound);
      
    verify(bEqual, 
      checkName + ": toUpper of \"" 
      + str + "\"" 
      + " expected " 
      + strExpected + " got " + strFound,
      "Utf16String.toUpper");
  }

  /**
   * Test toLowerFirstChar
   */
  public void testToLowerFirstChar() {
    
    // Counterpart of testToUpperFirstChar: only a leading letter is lowered, and a leading
    // surrogate, paired or not, is kept as it is.
    verifyToLowerFirstChar("English char only", "hello", "hello");
    verifyToLowerFirstChar("Upper case", "Hello", "hello");
    verifyToLowerFirstChar("Surrogate", "\uD800\uDc00Hello", "\uD800\uDc00Hello");
    verifyToLowerFirstChar("Half surrogate", "\uD800Hello", "\uD800Hello");
    verifyToLowerFirstChar("One char", "H", "h");
  }
    
  private void verifyToLowerFirstChar(String checkName, String str, String strExpectedSubstring) {
    
    String strFoundSubstring;
    
    strFoundSubstring = Utf16String.toLowerFirstChar(str);

    boolean bEqual = false;
    
    bEqual = strExpectedSubstring.equals(strFoundSubstring);
      
    verify(bEqual, 
      checkName + ": toLowerFirstChar of \"" 
      + str + "\"" 
      + " expected " 
      + strExpectedSubstring + " got " + strFoundSubstring,
      "Utf16String.toLowerFirstChar");                            

  }
  
  /**
   * Test toLower
   */
  public void testToLower() {
    verifyToLower("English char only", "hello", "hello");
    verifyToLower("Upper case", "HELLO", "hello");
    verifyToLower("Mixed", "HeLLo", "hello");
    verifyToLower("Surrogate", "\uD800\uDc00Hello", "\uD800\uDc00hello");
    verifyToLower("Half surrogate", "\uD800Hello", "\uD800hello");
    verifyToLower("One char", "H", "h");
    verifyToLower("i with dot","\u0130", "i\u0307");
    verifyToLower("i without dot", "I", "i");
  }
    
  private void verifyToLower(String checkName, String str, String strExpected) {
    
    String strFound;
    
    strFound = Utf16String.toLower(str);

    boolean bEqual = false;
    
    bEqual = strExpected.equals(strFound);
      
    verify(bEqual, 
      checkName + ": toLower of \"" 
      + str + "\"" 
      + " expected " 
      + strExpected + " got " + strFound,
      "Utf16String.toLower");
  }

  /**
   * Test foldCase
   */
  public void testFoldCase() {
    // For these inputs case folding is expected to give exactly the toLower results, including the
    // two-unit expansion of U+0130.
    verifyFoldCase("English char only", "hello", "hello");
    verifyFoldCase("Upper case", "HELLO", "hello");
    verifyFoldCase("Mixed", "HeLLo", "hello");
    verifyFoldCase("Surrogate", "\uD800\uDc00Hello", "\uD800\uDc00hello");
    verifyFoldCase("Half surrogate", "\uD800Hello", "\uD800hello");
    verifyFoldCase("One char", "H", "h");
    verifyFoldCase("i with dot","\u0130", "i\u0307");
    verifyFoldCase("i without dot","I", "i");
  }
    
  private void verifyFoldCase(String checkName, String str, String strExpected) {
    
    String strFound;
    
    strFound = Utf16String.foldCase(str);

    boolean bEqual = false;
    
    bEqual = strExpected.equals(strFound);
      
    verify(bEqual, 
      checkName + ": foldCase of \"" 
      + str + "\"" 
      + " expected " 
      + strExpected + " got " + strFound,
      "Utf16String.foldCase");
    
  }

  /**
   * Test EqualsIgnoreCase
   */
  public void testEqualsIgnoreCase() {
    // Length differences in either direction must give false, and any mix of upper and lower case
    // over the same letters must give true.
    verifyEqualsIgnoreCase("Identical", "abc", "abc", true);
    verifyEqualsIgnoreCase("Different", "abc", "def", false);
    verifyEqualsIgnoreCase("Longer", "abc", "ab", false);
    verifyEqualsIgnoreCase("Shorter", "abc", "abcd", false);
    verifyEqualsIgnoreCase("Upper", "ABC", "abc", true);
    verifyEqualsIgnoreCase("Lower", "abc", "ABC", true);    
    verifyEqualsIgnoreCase("Mixed", "AbC", "aBc", true);
    
  }
    
  private void verifyEqualsIgnoreCase(String checkName, String str1, String str2, boolean bExpectedEqual) {
    
    boolean bEqual;
    
    // The boolean outcome is compared with the expectation, so a wrong true and a wrong false both
    // fail.
    bEqual = Utf16String.equalsIgnoreCase(str1, str2);

    verify(bEqual == bExpectedEqual, 
      checkName + ": compare " + str1 + " and " + str2 
      + " expected " 
      + bExpectedEqual + " got " + bEqual,
      "Utf16String.equalsIgnoreCase()");    
  }


  /**
   * Test normalize
   */
  public void testNormalize() {
    
    // "A" followed by combining diaeresis U+0308 is expected to come back as the single
    // precomposed U+00C4, while text that is already composed is left as it is.
    verifyNormalize("English char only", "Hello", "Hello");
    verifyNormalize("Composed", "\u00C4" , "\u00C4");
    verifyNormalize("Decomposed", "A\u0308" , "\u00C4");
  }
    
  private void verifyNormalize(String checkName, String str, String strExpected) {
    
    String strFound;
    
    strFound = Utf16String.normalize(str);

    boolean bEqual = false;
    
    bEqual = strExpected.equals(strFound);
      
    verify(bEqual, 
      checkName + ": normalize of \"" 
      + str + "\"" 
      + " expected " 
      + strExpected + " got " + strFound,
      "Utf16String.normalize");
  }
  
  /**
   * Test combinedCharAt
   */
  public void testCombinedCharAt() {
    verifyCombinedCharAt("English char only", "Hello", 2, "l");
    verifyCombinedCharAt("Surrogate", "He\uD800\uDC00llo", 2, "\uD800\uDC00");
    verifyCombinedCharAt("Half Surrogate", "He\uD800llo", 2, "\uFFFD");
    verifyCombinedCharAt("Combining character behind", "Hel\u20D0lo", 2, "l\u20D0");
    verifyCombinedCharAt("Combining character at", "Hel\u20D0lo", 3, "\u20D0");
    verifyCombinedCharAt("Virama behind", "Hel\u094dlo", 2, "l\u094dl");
    verifyCombinedCharAt("Virama at end", "Hello\u094d", 5, "\u094d");
  }
    
  private void verifyCombinedCharAt(String checkName, String str, int index, String strExpectedSubstring) {
    
    String strFoundSubstring;
    
    // The substring is compared with equals, so both its content and its length must match.
    strFoundSubstring = Utf16String.combinedCharAt(str, index);
    boolean bEqual = false;
    
    bEqual = strExpectedSubstring.equals(strFoundSubstring);
      
    verify(bEqual, 
      checkName + ": combining char seq. of \"" 
      + str + "\"" + " at " + index
      + " expected " 
      + strExpectedSubstring + " got " + strFoundSubstring,
      "Utf16String.combinedCharAt");
    }

}
