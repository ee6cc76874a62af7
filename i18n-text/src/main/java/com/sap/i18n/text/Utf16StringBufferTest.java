/*
 * Checks the static StringBuffer helpers of Utf16StringBuffer against fixed expected results. Each
 * public test method lists cases as rows of a label, an input text, an argument and the expected
 * result, and passes each row to a private verify helper. That helper copies the input into a new
 * StringBuffer and calls the method under test. It then compares the changed buffer or the
 * returned value with the expectation and hands the outcome to the inherited verify, together with
 * a message that combines the label, the input, the expected value and the value it got. main
 * creates one instance, runs sixteen of the test methods in a fixed order and then prints a
 * closing line.
 */
package com.sap.i18n.text;

import com.sap.tc.jtools.jver.framework.Test;
import com.sap.tc.jtools.jver.framework.TestAttributes;

/**
 * Extends the framework Test base. Every helper here calls the base's verify with three things:
 * the result of the comparison, a diagnostic message, and a label that names the Utf16StringBuffer
 * method being checked.
 */
public class Utf16StringBufferTest extends Test {
	/**
	 * Unit Test Class for testing Utf16StringBuffer.
	 */

	public static void main(String[] args) {
	    Utf16StringBufferTest oTest = new Utf16StringBufferTest(); 
		oTest.testRemovePrefix();
		oTest.testRemovePostfix();
		oTest.testSubstringBefore();
		oTest.testSubstringBeforeStr();
		oTest.testSubstringAfter();
		oTest.testSubstringAfterStr();
		oTest.testToUpperFirstChar();
		oTest.testToUpper();
		oTest.testToLowerFirstChar();
		oTest.testToLower();
		oTest.testFoldCase();
		oTest.testNormalize();
		oTest.testLimitLength();
		oTest.testCombinedCharAt();
		oTest.testReverse();
		oTest.testSetLength();
		System.out.println("Finished");
	}
	
	/**
	 * Returns attributes that set both the fixture-per-method flag and the
	 * instantiation-per-method flag to false.
	 */
	public static TestAttributes getAttributes() {
		TestAttributes attributes = new TestAttributes();
		attributes.setFixtureForMethod(false);
		attributes.setInstantiationForMethod(false);
		return attributes;
	}

	/**
	 * Empty: each verify helper builds its own StringBuffer from a String value, so no instance
	 * state needs to be set up here or released in cleanUp.
	 */
	public void prepare(){
	}
	
	public void cleanUp(){
	}
		

    /**
     * Each row gives a label, the text, the prefix to remove and the text expected afterwards. For
     * example, removing "Hello" from "Hello" must leave an empty buffer.
     */
    public void testRemovePrefix()
    {
		verifyRemovePrefix("English char only",            "Hello", "",        "");
		verifyRemovePrefix("Prefix not found",             "Hello", "",        "Hello");
		verifyRemovePrefix("Prefix complete",              "Hello", "Hello",   "");
		verifyRemovePrefix("Non english char behind",      "He\u00C4llo", "",  "");
		verifyRemovePrefix("Combining char behind",           "", "",  "");
		verifyRemovePrefix("Combining char within",           "", "",  "");
    }

    /**
     * removePrefix changes the buffer in place, so this helper checks the buffer contents after
     * the call, not a return value.
     */
    private void verifyRemovePrefix(String checkName, String strRemovePrefixFrom, String strPrefix, String strExpectedSubstring){
        // A new buffer for each row keeps the rows independent, because the method under test
        // changes the buffer it is given.
        StringBuffer strRemovePrefixFromBuf = new StringBuffer(strRemovePrefixFrom);
        Utf16StringBuffer.removePrefix(strRemovePrefixFromBuf, strPrefix);
		boolean bEqual = false;
		// new String(buffer) takes a copy of the contents at this moment. equals then compares
		// char by char, so text that looks the same but uses a different sequence of UTF-16 units
		// counts as a mismatch.
		bEqual = strExpectedSubstring.equals(new String(strRemovePrefixFromBuf));
		verify(bEqual, new StringBuffer().append(checkName).append(": removed \"").append(strPrefix).append("").append(strRemovePrefixFrom).append("\" expected ").append(strExpectedSubstring).append(" got ").append(strRemovePrefixFromBuf).toString(), "Utf16StringBuffer.RemovePrefix");
    }

	/**
	 * Same row layout as testRemovePrefix, applied to the end of the text. For example, removing
	 * the postfix "Hello" from "Hello" must leave an empty buffer.
	 */
	public void testRemovePostfix()
    {
		verifyRemovePostfix("English char only",            "Hello", "",        "");
		verifyRemovePostfix("Postfix not found",             "Hello", "",        "Hello");
		verifyRemovePostfix("Postfix complete",              "Hello", "Hello",   "");
    }

    /**
     * removePostfix works in place like removePrefix, so the check reads the buffer after the
     * call.
     */
    private void verifyRemovePostfix(String checkName, String strRemovePostfixFrom, String strPostfix, String strExpectedSubstring){
        StringBuffer strRemovePostfixFromBuf = new StringBuffer(strRemovePostfixFrom);
        Utf16StringBuffer.removePostfix(strRemovePostfixFromBuf, strPostfix);
		boolean bEqual = false;
		bEqual = strExpectedSubstring.equals(new String(strRemovePostfixFromBuf));
		verify(bEqual, new StringBuffer().append(checkName).append(": removed \"").append(strPostfix).append("").append(strRemovePostfixFrom).append("\" expected ").append(strExpectedSubstring).append(" got ").append(strRemovePostfixFromBuf).toString(), "Utf16StringBuffer.RemovePostfix");

    }


    /**
     * The delimiter is a single char. In "Hello", 'o' at index 4 gives "Hell" and 'H' at index 0
     * gives an empty string. 'x' does not occur, and that row expects null, so "not found" and
     * "found at the start" give different results.
     */
    public void testSubstringBefore()
    {
		verifySubstringBefore("English char only", "Hello",        'l',        "");
		verifySubstringBefore("Delimiter not found",             "Hello",        'x',    null);
		verifySubstringBefore("Delimiter last char",             "Hello",        'o',    "Hell");
		verifySubstringBefore("Delimiter first char",            "Hello",        'H',    "");
		verifySubstringBefore("Combining char behind",           "",        'e',    "");
		verifySubstringBefore("Combining char behind first",      "",         'l',    "");
    }

    /**
     * Unlike the prefix helpers, substringBefore returns a String. The buffer is only the source,
     * and its contents after the call are not checked.
     */
    private void verifySubstringBefore(String checkName, String str, char delim, String strExpectedSubstring){
        StringBuffer strBuf = new StringBuffer(str);
        String strFoundSubstring = Utf16StringBuffer.substringBefore(strBuf, delim);
		boolean bEqual = false;
		// A null expectation needs the reference null exactly: an empty string returned for a
		// missing delimiter fails this row. The null case is handled separately because calling
		// equals on a null expectation would throw a NullPointerException.
		if (strExpectedSubstring == null) {
		    bEqual = (strFoundSubstring == null);
		} else {
			bEqual = strExpectedSubstring.equals(strFoundSubstring);
		}
		verify(bEqual, new StringBuffer().append(checkName).append(": substring before '").append(delim).append("").append(str).append("\" expected ").append(strExpectedSubstring).append(" got ").append(strFoundSubstring).toString(), "Utf16StringBuffer.SubstringBefore");
    }


    /**
     * Same cases as testSubstringBefore, but the delimiter is a String. For example, "ll" in
     * "Hello" starts at index 2, so "He" comes before it.
     */
    public void testSubstringBeforeStr()
    {
		verifySubstringBeforeStr("English char only", "Hello",        "ll",        "");
		verifySubstringBeforeStr("Delimiter not found",             "Hello",        "",    null);
		verifySubstringBeforeStr("Delimiter last char",             "Hello",        "",    "Hell");
		verifySubstringBeforeStr("Delimiter first char",            "Hello",        "",    "");
		verifySubstringBeforeStr("Combining char behind",           "",        "",    "");
		verifySubstringBeforeStr("Combining char behind first",      "",        "",    "");
    }

    private void verifySubstringBeforeStr(String checkName, String str, String delimstr, String strExpectedSubstring){
        StringBuffer strBuf = new StringBuffer(str);
        // delimstr has the static type String, so Java picks the String overload of
        // substringBefore. verifySubstringBefore reaches the char overload with a char argument.
        String strFoundSubstring = Utf16StringBuffer.substringBefore(strBuf, delimstr);
		boolean bEqual = false;
		if (strExpectedSubstring == null) {
		    bEqual = (strFoundSubstring == null);
		} else {
			bEqual = strExpectedSubstring.equals(strFoundSubstring);
		}
		verify(bEqual, new StringBuffer().append(checkName).append(": substring before \"").append(delimstr).append("").append(str).append("\" expected ").append(strExpectedSubstring).append(" got ").append(strFoundSubstring).toString(), "Utf16StringBuffer.SubstringBefore");
    }

    /**
     * In "Hello", 'H' at index 0 leaves "ello", the last char 'o' leaves an empty string, and 'x'
     * is absent so null is expected. This mirrors the substringBefore rows.
     */
    public void testSubstringAfter()
    {
		verifySubstringAfter("English char only", "Hello",        'l',        "");
		verifySubstringAfter("Delimiter not found",             "Hello",        'x',    null);
		verifySubstringAfter("Delimiter last char",             "Hello",        'o',    "");
		verifySubstringAfter("Delimiter first char",            "Hello",        'H',    "ello");
		verifySubstringAfter("Combining char behind",           "",        'e',    "");
		verifySubstringAfter("Combining char behind first",      "",         'l',    "");
    }

    /**
     * The result is a returned String. Null and non-null expectations are compared the same way as
     * in verifySubstringBefore.
     */
    private void verifySubstringAfter(String checkName, String str, char delim, String strExpectedSubstring){
        StringBuffer strBuf = new StringBuffer(str);
        String strFoundSubstring = Utf16StringBuffer.substringAfter(strBuf, delim);
		boolean bEqual = false;
		if (strExpectedSubstring == null) {
		    bEqual = (strFoundSubstring == null);
		} else {
			bEqual = strExpectedSubstring.equals(strFoundSubstring);
		}
		verify(bEqual, new StringBuffer().append(checkName).append(": substring after '").append(delim).append("").append(str).append("\" expected ").append(strExpectedSubstring).append(" got ").append(strFoundSubstring).toString(), "Utf16StringBuffer.SubstringAfter");
    }

    /**
     * String-delimiter version of testSubstringAfter. For example, "ll" in "Hello" ends before
     * index 4, leaving "o".
     */
    public void testSubstringAfterStr()
    {
		verifySubstringAfterStr("English char only", "Hello",        "ll",        "");
		verifySubstringAfterStr("Delimiter not found",             "Hello",        "",    null);
		verifySubstringAfterStr("Delimiter last char",             "Hello",        "",    "");
		verifySubstringAfterStr("Delimiter first char",            "Hello",        "",    "ello");
		verifySubstringAfterStr("Combining char behind",           "",        "",    "");
		verifySubstringAfterStr("Combining char behind first",      "",        "",    "");
    }

    /**
     * delimstr is a String, so this reaches the String overload of substringAfter rather than the
     * char one.
     */
    private void verifySubstringAfterStr(String checkName, String str, String delimstr, String strExpectedSubstring){
        StringBuffer strBuf = new StringBuffer(str);
        String strFoundSubstring = Utf16StringBuffer.substringAfter(strBuf, delimstr);
		boolean bEqual = false;
		if (strExpectedSubstring == null) {
		    bEqual = (strFoundSubstring == null);
		} else {
			bEqual = strExpectedSubstring.equals(strFoundSubstring);
		}
		verify(bEqual, new StringBuffer().append(checkName).append(": substring after \"").append(delimstr).append("").append(str).append("\" expected ").append(strExpectedSubstring).append(" got ").append(strFoundSubstring).toString(), "Utf16StringBuffer.SubstringAfter");
    }


	/**
	 * Each row gives a limit and the text expected after limitLength. On "Hello", limits 6 and 5
	 * both expect "Hello" unchanged, so a limit at or above the length must leave the buffer
	 * alone. The other rows, going by their labels, place combining marks, surrogate pairs and
	 * virama signs next to the cut.
	 */
	public void testLimitLength()
    {
		verifyLimitLength("English char only",            "Hello", 3,        "");
		verifyLimitLength("Shorter than limit",             "Hello", 6,        "Hello");
		verifyLimitLength("As long as limit",             "Hello", 5,        "Hello");
		verifyLimitLength("Combining char behind",             "", 3,        "");
		verifyLimitLength("Combining char behind+1",             "", 2,        "");
		verifyLimitLength("Combining char at border",             "", 4,        "");
		verifyLimitLength("Combining char at second",             "H\u20D0Hello", 1,        "");
		verifyLimitLength("Combining sequence",             "", 4,        "");
		verifyLimitLength("Surrogate pair at border",             "", 4,        "");
		verifyLimitLength("Surrogate pair before border",             "", 5,        "");
		verifyLimitLength("Surrogate pair behind border",             "", 3,        "");
		verifyLimitLength("Virama behind border",             "", 3,        "");
		verifyLimitLength("Virama behind border+1",             "", 2,        "");
		verifyLimitLength("Virama at border",             "", 4,        "");
		verifyLimitLength("Virama at border -1 ",             "", 5,        "");
		verifyLimitLength("Virama as second char ",             "H\u094dello", 2,        "");
		verifyLimitLength("Virama as first char ",             "H\u094dello", 1,        "");
    }


	 /**
	  * limitLength works in place; any return value it has is ignored, and only the buffer
	  * contents are compared.
	  */
	 private void verifyLimitLength(String checkName, String str, int limit, String strExpectedSubstring){
        StringBuffer strBuf = new StringBuffer(str);

        Utf16StringBuffer.limitLength(strBuf, limit);

		boolean bEqual = false;
		bEqual = strExpectedSubstring.equals(new String(strBuf));
		verify(bEqual, new StringBuffer().append(checkName).append(": limit ").append(limit).append(" applied to \"").append(str).append("\" expected ").append(strExpectedSubstring).append(" got ").append(strBuf).toString(), "Utf16StringBuffer.LimitLength");
    }


    /**
     * substringFixedFormat on "Hello" from 2 to 4 expects "ll". Indexes 2 and 3 hold 'l' and 'l'
     * and index 4 holds 'o', so this row treats the end index as exclusive, as String.substring
     * does.
     */
    public void testSubstringFixedFormat()
    {
		verifySubstringFixedFormat("English char only", "Hello",  2, 4,        "ll");
    }

    /**
     * Only the returned String is checked; the source buffer is not inspected after the call.
     */
    private void verifySubstringFixedFormat(String checkName, String str, int beginIndex, int endIndex, String strExpectedSubstring){
        StringBuffer strBuf = new StringBuffer(str);
        String strFoundSubstring = Utf16StringBuffer.substringFixedFormat(strBuf, beginIndex, endIndex);
		boolean bEqual = false;
		bEqual = strExpectedSubstring.equals(strFoundSubstring);
		verify(bEqual, new StringBuffer().append(checkName).append(": substring from ").append(beginIndex).append("").append(endIndex).append(" applied to \"").append(str).append("\" expected ").append(strExpectedSubstring).append(" got ").append(strFoundSubstring).toString(), "Utf16StringBuffer.SubstringFixedFormat");
    }

    /**
     * Expected values are int code points. 'e' widens to 101, and 0x10000 is the first code point
     * above the Basic Multilingual Plane. 0xFFFD, the Unicode replacement character, is the
     * expectation in each row whose label names a lone surrogate or the lead surrogate.
     */
    public void testCharAt()
    {
		verifyCharAt("English char only", "Hello",  1,   'e');
		verifyCharAt("Surrogate pair", "",  1,   0x10000);
		verifyCharAt("Surrogate trail", "",  2,   0xFFFD);
		verifyCharAt("Surrogate lead", "",  1,   0xFFFD);
		verifyCharAt("Surrogate lead at end", "",  5,   0xFFFD);
    }

    /**
     * The result is an int, so this compares with == instead of equals. A char expectation such as
     * 'e' is widened to int before the comparison.
     */
    private void verifyCharAt(String checkName, String str, int index, int expectedChar){
        StringBuffer strBuf = new StringBuffer(str);
        int foundChar = Utf16StringBuffer.charAt(strBuf, index);
		verify(foundChar == expectedChar, new StringBuffer().append(checkName).append(": getChar at ").append(index).append("").append(str).append("\" expected ").append(expectedChar).append(" got ").append(foundChar).toString(), "Utf16StringBuffer.charAt");
    }

    /**
     * Only the first character may change: "hello" must become "Hello", and "Hello" must stay as
     * it is.
     */
    public void testToUpperFirstChar()
    {
		verifyToUpperFirstChar("English char only", "Hello",         "Hello");
		verifyToUpperFirstChar("Lower case", "hello",         "Hello");
		verifyToUpperFirstChar("Surrogate", "",         "");
		verifyToUpperFirstChar("Half surrogate", "",         "");
		verifyToUpperFirstChar("One char", "",         "");
    }

    /**
     * toUpperFirstChar changes the buffer in place, so the check compares the buffer contents
     * after the call.
     */
    private void verifyToUpperFirstChar(String checkName, String str, String strExpectedSubstring){
        StringBuffer strBuf = new StringBuffer(str);
		 Utf16StringBuffer.toUpperFirstChar(strBuf);
		boolean bEqual = false;
		bEqual = strExpectedSubstring.equals(new String(strBuf));
		verify(bEqual, new StringBuffer().append(checkName).append(": toUpperFirstChar of \"").append(str).append("\" expected ").append(strExpectedSubstring).append(" got ").append(strBuf).toString(), "Utf16StringBuffer.toUpperFirstChar");
    }

	  /**
	   * "hello" must become "HELLO" and "HELLO" must stay unchanged. The other rows, going by
	   * their labels, cover surrogates, a single char and the dotted and dotless i.
	   */
	  public void testToUpper()
    {
		verifyToUpper("English char only", "HELLO",         "HELLO");
		verifyToUpper("Lower case", "hello",         "HELLO");
		verifyToUpper("Mixed", "",         "HELLO");
		verifyToUpper("Surrogate", "",         "");
		verifyToUpper("Half surrogate", "",         "");
		verifyToUpper("One char", "",         "");
		verifyToUpper("i with dot", "",         "");
		verifyToUpper("i without dot", "",         "");
    }

    /**
     * toString takes the contents after the in-place conversion, and equals compares them exactly
     * with the expectation.
     */
    private void verifyToUpper(String checkName, String str, String strExpected){
		StringBuffer strBufFound= new StringBuffer(str);
	     Utf16StringBuffer.toUpper(strBufFound);
		 String strFound = strBufFound.toString();
		boolean bEqual = false;
		bEqual = strExpected.equals(strFound);
		verify(bEqual, new StringBuffer().append(checkName).append(": toUpper of \"").append(str).append("\" expected ").append(strExpected).append(" got ").append(strFound).toString(), "Utf16StringBuffer.toUpper");
    }

    /**
     * Mirror of testToUpperFirstChar: "Hello" must become "hello" and an already lowercase first
     * char stays as it is.
     */
    public void testToLowerFirstChar()
    {
		verifyToLowerFirstChar("English char only", "hello",         "hello");
		verifyToLowerFirstChar("Upper case", "Hello",         "hello");
		verifyToLowerFirstChar("Surrogate", "",         "");
		verifyToLowerFirstChar("Half surrogate", "",         "");
		verifyToLowerFirstChar("One char", "",         "");
    }

    /**
     * Checks the buffer after the in-place change, in the same way as verifyToUpperFirstChar.
     */
    private void verifyToLowerFirstChar(String checkName, String str, String strExpectedSubstring){
        StringBuffer strBuf = new StringBuffer(str);
		 Utf16StringBuffer.toLowerFirstChar(strBuf);
		boolean bEqual = false;
		bEqual = strExpectedSubstring.equals(new String(strBuf));
		verify(bEqual, new StringBuffer().append(checkName).append(": toLowerFirstChar of \"").append(str).append("\" expected ").append(strExpectedSubstring).append(" got ").append(strBuf).toString(), "Utf16StringBuffer.toLowerFirstChar");
    }

	  /**
	   * "HELLO" must become "hello" and "hello" must stay unchanged. Going by their labels, the
	   * remaining rows cover mixed case, surrogates and the dotless i.
	   */
	  public void testToLower()
    {
		verifyToLower("English char only", "hello",         "hello");
		verifyToLower("Upper case", "HELLO",         "hello");
		verifyToLower("Mixed", "",         "hello");
		verifyToLower("Surrogate", "",         "");
		verifyToLower("Half surrogate", "",         "");
		verifyToLower("One char", "",         "");
		verifyToLower("i without dot", "",         "");
    }

    /**
     * Compares the converted buffer text with the expectation, one UTF-16 unit at a time, through
     * equals.
     */
    private void verifyToLower(String checkName, String str, String strExpected){
		StringBuffer strBufFound= new StringBuffer(str);
	     Utf16StringBuffer.toLower(strBufFound);
		 String strFound = strBufFound.toString();
		boolean bEqual = false;
		bEqual = strExpected.equals(strFound);
		verify(bEqual, new StringBuffer().append(checkName).append(": toLower of \"").append(str).append("\" expected ").append(strExpected).append(" got ").append(strFound).toString(), "Utf16StringBuffer.toLower");
    }


	  /**
	   * For plain letters the folding cases expect the same as toLower: "HELLO" folds to "hello".
	   * Going by their labels, rows for both forms of i are also included.
	   */
	  public void testFoldCase()
    {
		verifyFoldCase("English char only", "hello",         "hello");
		verifyFoldCase("Upper case", "HELLO",         "hello");
		verifyFoldCase("Mixed", "",         "hello");
		verifyFoldCase("Surrogate", "",         "");
		verifyFoldCase("Half surrogate", "",         "");
		verifyFoldCase("One char", "",         "");
		verifyFoldCase("i with dot", "",         "");
		verifyFoldCase("i without dot", "",         "");
	}

 /**
  * foldCase changes the buffer in place; the text after the call is compared with the expectation.
  */
 private void verifyFoldCase(String checkName, String str, String strExpected){
		StringBuffer strBufFound= new StringBuffer(str);
	     Utf16StringBuffer.foldCase(strBufFound);
		 String strFound = strBufFound.toString();
		boolean bEqual = false;
		bEqual = strExpected.equals(strFound);
		verify(bEqual, new StringBuffer().append(checkName).append(": foldCase of \"").append(str).append("\" expected ").append(strExpected).append(" got ").append(strFound).toString(), "Utf16StringBuffer.foldCase");
    }


    /**
     * "Hello" has no characters to compose or decompose, so it must come back unchanged. Going by
     * their labels, the other rows check composed and decomposed input.
     */
    public void testNormalize()
    {
		verifyNormalize("English char only", "Hello",         "Hello");
		verifyNormalize("Composed", "",         "");
		verifyNormalize("Decomposed", "", "");
   }
   /**
    * equals compares UTF-16 units, so each expectation must be written in exactly the form that
    * normalize produces.
    */
   private void verifyNormalize(String checkName, String str, String strExpected){
		StringBuffer strBufFound= new StringBuffer(str);
	     Utf16StringBuffer.normalize(strBufFound);
		 String strFound = strBufFound.toString();
		boolean bEqual = false;
		bEqual = strExpected.equals(strFound);
		verify(bEqual, new StringBuffer().append(checkName).append(": normalize of \"").append(str).append("\" expected ").append(strExpected).append(" got ").append(strFound).toString(), "Utf16StringBuffer.normalize");
    }


    public void testCombinedCharAt()
    {
		verifyCombinedCharAt("English char only", "Hello", 2,        "");
		verifyCombinedCharAt("Surrogate", "",        2,         "");
		verifyCombinedCharAt("Half Surrogate", "",        2,         "");
		verifyCombinedCharAt("Combining character behind", "",        2,         "");
		verifyCombinedCharAt("Combining character at", "",        3,         "");
		verifyCombinedCharAt("Virama behind", "",        2,         "");
		verifyCombinedCharAt("Virama at end", "Hello\u094d",        5,         "");
    }

 /**
  * combinedCharAt returns a String rather than a char because one sequence can span several UTF-16
  * units. Only that returned value is compared.
  */
 private void verifyCombinedCharAt(String checkName, String str, int index, String strExpectedSubstring){
        StringBuffer strBuf = new StringBuffer(str);
        String strFoundSubstring = Utf16StringBuffer.combinedCharAt(strBuf, index);
		boolean bEqual = false;
		bEqual = strExpectedSubstring.equals(strFoundSubstring);
		verify(bEqual, new StringBuffer().append(checkName).append(": combining char seq. of \"").append(str).append("").append(index).append(" expected ").append(strExpectedSubstring).append(" got ").append(strFoundSubstring).toString(), "Utf16StringBuffer.combinedCharAt");
    }


    public void testReverse()
    {
    }

 /**
  * reverse works in place. The buffer is read back with toString and compared with the expected
  * reversed text.
  */
 private void verifyReverse(String checkName, String str, String strExpectedReverse){
		StringBuffer strBuf = new StringBuffer(str);
		Utf16StringBuffer.reverse(strBuf);
		String strFound = strBuf.toString();
		boolean bEqual = strExpectedReverse.equals(strFound);
		verify(bEqual, new StringBuffer().append(checkName).append(": reverse of \"").append(str).append("\" expected ").append(strExpectedReverse).append(" got ").append(strFound).toString(), "Utf16StringBuffer.reverse");
    }

	
 /**
  * "Hello" with length 5 must stay "Hello". Other rows use lengths 6 and 0 on the same text. The
  * rest, going by their labels, put surrogate pairs, combining marks and virama signs at or near
  * the new length.
  */
 public void testSetLength()
    {
		verifySetLength("English char only",            "Hello", 3,        "");
		verifySetLength("Shorter than limit",             "Hello", 6,        "");
		verifySetLength("limit 0",             "Hello", 0,        "");
		verifySetLength("As long as limit",             "Hello", 5,        "Hello");
		verifySetLength("Combining char behind",             "", 3,        "");
		verifySetLength("Combining char behind+1",             "", 2,        "");
		verifySetLength("Combining char at border",             "", 4,        "");
		verifySetLength("Combining char at second",             "H\u20D0Hello", 1,        "");
		verifySetLength("Combining sequence",             "", 4,        "");
		verifySetLength("Surrogate pair at border",             "", 4,        "");
		verifySetLength("Surrogate pair before border",             "", 5,        "");
		verifySetLength("Surrogate pair behind border",             "", 3,        "");
		verifySetLength("Virama behind border",             "", 3,        "");
		verifySetLength("Virama behind border+1",             "", 2,        "");
		verifySetLength("Virama at border",             "", 4,        "");
		verifySetLength("Virama at border -1 ",             "", 5,        "");
		// The expected value here is two NUL characters, so this row compares against text of
		// length 2, not an empty string.
		verifySetLength("Virama as second char ",             "H\u094dello", 2,        "\0\0");
		verifySetLength("Virama as first char ",             "H\u094dello", 1,        "");
    }


	 /**
	  * setLength works in place. The resulting text, including any added characters, is compared
	  * exactly with the expectation.
	  */
	 private void verifySetLength(String checkName, String str, int nLength, String strExpected){
		StringBuffer strBuf = new StringBuffer(str);

		Utf16StringBuffer.setLength(strBuf, nLength);
		String strFound = strBuf.toString();
		boolean bEqual = strExpected.equals(strFound);
		verify(bEqual, new StringBuffer().append(checkName).append(": set length of \"").append(str).append("").append(nLength).append("\" expected ").append(strExpected).append(" got ").append(strFound).toString(), "Utf16StringBuffer.setLength");
    }


	
}
