package com.sap.i18n.cp;

/**
 * Some String helper methos.
 */
class StrUtil {

	/**
	 * Method that extends a String to a given length.
	 * If the String is longer than the given length it will be 
	 * cut off, if it is shorter it will be extended with ' ' chars.
	 * @param s String to process
	 * @param nLength Length to extend
	 * @return Extended String
	 */
	public static String toLength(String s, int nLength) {
		// A null string is shown as this placeholder, then padded or cut like any other.
		if (s == null) {
			s = "UNDEFINED";
		}
		int nCurrSize = s.length();
		StringBuffer sb = new StringBuffer(s);
		for (int i=nCurrSize; i<nLength; i++) {
			sb.append(' ');
		}
		// Cuts longer input down to nLength; a negative nLength throws.
		sb.setLength(nLength);
		return sb.toString();
	}

	/**
	 * Method that returns the hex string for a given int. 
	 * If the Hex string is shorter than the given length, 0 chars will be prepended. 
	 * @param n int to get hex string for 
	 * @param nSize Minimum length for Hex string
	 * @return Hex string. 
	 */
	public static String buildHexString(int n, int nSize) {
		// Lowercase digits without leading zeros; longer results are never cut, and negative ints
		// give eight digits, e.g. -1 gives ffffffff.
		String sRet = Integer.toHexString(n);
		int nCurrSize = sRet.length();
		StringBuffer sb = new StringBuffer(sRet);
		for (int i=nCurrSize; i<nSize; i++) {
			sb.insert(0, '0');
		}
		return sb.toString();
	}

	/**
	 * Method that returns the hex string for a given byte.
	 * Returnes always the hex string with len 2
	 * @param b byte to get hex string for.
	 * @return Hex string of the byte. 
	 */	
	public static String buildHexString(byte b) {
		// Lifts sign-extended bytes into 0..255, so -1 gives ff rather than ffffffff.
		return buildHexString((b < 0) ? b + 256 : b, 2);
	}

	/**
	 * Method that returns the hex string for a given char.
	 * Returnes always the hex string with len 4
	 * @param c char to get hex string for.
	 * @return Hex string of the char. 
	 */	
	public static String buildHexString(char c) {
		// Padded to four digits, e.g. 'A' gives 0041.
		return buildHexString((c < 0) ? c + 65536 : c, 4);
	}

	/**
	 * Method that returns the hex string for a given byte array. 
	 * Separates each hex string for one byte with a ' ' char. 
	 * @param ab byte array to get hex string for. 
	 * @return Hex string for the byte array.
	 */
	public static String buildByteString(byte ab[]) {
		if (ab == null) {
			return "<null>";
		}
		StringBuffer sb = new StringBuffer();
		// An empty array gives an empty string; e.g. {0x0A, -1} gives "0a ff" with no trailing
		// space.
		for (int i=0; i<ab.length; i++) {
			sb.append(buildHexString(ab[i]));
			if (i != ab.length - 1) {
				sb.append(' ');
			}
		}
		return new String(sb);
	}

	/**
	 * Method that returns the hex string for a given String.
	 * Separates each hex string for one char with a ' ' char.
	 * @param s String to get hex string for
	 * @return Hex string for the String
	 */
	public static String buildByteString(String s) {
		if (s == null) {
			return "<null>";
		}
		StringBuffer sb = new StringBuffer();
		// One four-digit group per char, e.g. "AB" gives "0041 0042"; an empty string gives "".
		for (int i=0; i<s.length(); i++) {
			sb.append(buildHexString(s.charAt(i)));
			if (i != s.length() - 1) {
				sb.append(' ');
			}
		}
		return new String(sb);
	}	

}
