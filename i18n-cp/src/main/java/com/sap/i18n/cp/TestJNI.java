/*
 * Loads the rscp4jt native library when the class initializes and checks its version; main then
 * calls each native entry point and prints what comes back.
 */
package com.sap.i18n.cp;

/**
 * Helper class to test the jni
 */
public class TestJNI {
	static {
		try {
			System.out.println("Try to load library rscp4jt");
			System.loadLibrary("rscp4jt");
			System.out.println("Successfully loaded library rscp4jt");
		}
		catch (Throwable e) {
			System.out.println("Failed to load library rscp4jt");
			e.printStackTrace();
		}

		// Asks the native library about version 1.1; the result is only printed and does not stop
		// initialization.
		boolean bVersionCheckRetVal = TestJNI.TestVersion(1, 1);
		System.out.println("rscp4jt version check: " + bVersionCheckRetVal);
	}

	public static void main(String[] args) {
		System.out.println("Test JNI Main");
		TestJNI.TestCall();
		byte ab[] = new byte[5];
		TestJNI.TestFillArray(ab);
		// Bytes print as signed decimals, so values above 0x7F show as negative numbers.
		for (int i=0;i<ab.length; i++) {
			System.out.println(ab[i]);
		}
		System.out.println(TestJNI.TestGetString());
	}

	/** call native method */
    public native static void TestCall();
    public native static boolean TestVersion(int nMajor, int nMinor);
    public native static void TestFillArray(byte ab[]);
    public native static String TestGetString();
}
