package com.sap.i18n.cp;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.StringTokenizer;

/**
 * Accesses code page services of the native library rscp4j.
 */
public class ConverterJNI
{
	static {

		// Try to use jstartup to register the natives (if we're running under jstartup)
		StringBuffer sbSearchedDirs = new StringBuffer();
		// Both buffers collect what each load attempt tried and why it failed, so the final error
		// lists every searched directory and exception.
		StringBuffer sbExceptions = new StringBuffer();

		// Exactly one of three paths runs. Under jstartup.mode the natives are registered through
		// JStartupNatives by reflection, under SAPVM nothing is loaded, and otherwise rscp4j is
		// searched for and loaded. Only the last path checks the version.
		if (System.getProperty ("jstartup.mode") != null) {
			try {
				// A failure here fails class initialisation, as a failed library load does.
				ClassLoader ldr = ConverterJNI.class.getClassLoader();
				Class cls = ldr.loadClass("com.sap.bc.proj.jstartup.JStartupNatives");
				Method m = cls.getDeclaredMethod("registerNatives", new Class[] {Class.class});
				// This class is passed as the single argument so that its native methods get
				// bound.
				m.invoke(cls, new Object[] {ConverterJNI.class});
			}
			catch(Exception e) {
				sbExceptions.append(e.getMessage() + "\n");
				throw new ConverterRuntimeException(
						"com.sap.i18n.cp failed to register the natives of rscp4j:\n" + sbExceptions);
			}
		} else if (System.getProperty ("SAPVM") != null) {
			// no library is loaded here when running in SAPVM
		} else {
			try {
				loadLibrary("rscp4j", sbSearchedDirs, sbExceptions);
			}
			catch(Throwable e) {
				sbExceptions.append(e.getMessage() + "\n");
				System.out.println("Failed to load library rscp4j");
				// The exception is thrown from the static initializer, so the first use of
				// ConverterJNI fails with ExceptionInInitializerError and later uses fail with
				// NoClassDefFoundError.
				throw new ConverterRuntimeException(
						"com.sap.i18n.cp failed to "
						+ "load native library rscp4j.\n"
						+ "rscp4j maybe located:\n"
						+ "- next to class com.sap.i18n.cp.ConverterJNI\n"
						+ "- next to jar File i18n_cp.jar\n"
						+ "- in java.library.path\n"
						+ "- in system dependent shared library path\n"
						+ "Searched in:\n"
						+ sbSearchedDirs + "\n"
						+ "Got exceptions:\n" + sbExceptions + "\n");
			}
			// Requires native version 0.1 or higher. checkVersion throws otherwise, which again
			// fails class initialisation.
			checkVersion(0, 1);
		}
	}

	/**
	 * Dummy method without implementation to trigger the static initializer
	 * for the loading of the native library 'rscp4j'.
	 */
	public static void DummyToTriggerLoad() {
	}

	/**
	 * @param a_nMajor an <code>int</code> specifying major release number.
	 * @param a_nMinor an <code>int</code> specifying minor release number.
	 */
	public static native boolean CheckRequiredVersion(int a_nMajor, int a_nMinor);

	/**
	 * @return a <code>String</code> specifying the version.
	 */
	public static native String GetVersion();

	/**
	 * @return a <code>char[]</code> specifying the system code page.
	 */
	public static native char [] GetSystemCodePage();

	/**
	 * Creates a converter from a code page to another one.
	 * @param a_acCpIn a <code>char[]</code> specifying the code page for input.
	 * @param a_acCpOut a <code>char[]</code> specifying the code page for output.
	 * @param a_abShortcut a <code>boolean</code> specifying whether a shortcut
	 * is expected.
	 * @param a_anRet a <code>int[]</code> receiving the return code of ConvertInit.
	 * @return a <code>byte[]</code> specifying the converter's private data.
	 */
	public static native byte [] ConvertInit(char [] a_acCpIn, char [] a_acCpOut, boolean a_abShortcut, int [] a_anRet);

	/**
	 * Finishes a conversion and releases the converter.
	 * @param a_abCpConvert a <code>byte[]</code> specifying the converter's
	 * private data.
	 */
	public static native void ConvertFinish(byte [] a_abCpConvert);

	/**
	 * Converts from X format to C format.
	 * @see #ConvertCToX(byte[], String, int[])
	 * @param a_abCpConvert a <code>byte[]</code> specifying the converter's
	 * private data.
	 * @param a_abData a <code>byte[]</code> specifying the input.
	 * @param a_anRet a <code>int[]</code> receiving the return code.
	 * @return a <code>String</code> specifying the output.
	 */
	public static native String ConvertXToC(byte [] a_abCpConvert, byte [] a_abData, int [] a_anRet);

	/**
	 * Converts a part of text from a byte array to a character array.
	 * @see #ConvertCToXArr(byte[], char[], int, int, byte[], int, int)
	 * @param a_abCpConvert a <code>byte[]</code> specifying the converter's
	 * private data.
	 * @param a_abInData a <code>byte[]</code> specifying the input.
	 * @param a_nInOffset an <code>int</code> specifying offset in input where
	 * conversion starts.
	 * @param a_nInLength an <code>int</code> specifying number of bytes
	 * beginning with offset that must be converted.
	 * @param a_acOutData an <code>char[]</code> specifying the output buffer.
	 * @param a_nOutOffset an <code>int</code> specifying offset in output buffer
	 * where converted data must be inserted.
	 * @param a_nOutMaxLength an <code>int</code> specifying the maximum number
	 * of characters that can be written to the output buffer.
	 * @return an <code>int</code> specifying number of characters written.
	 */
	public static native int ConvertXToCArr(byte [] a_abCpConvert, byte [] a_abInData,
			int a_nInOffset, int a_nInLength, char [] a_acOutData, int a_nOutOffset,
			int a_nOutMaxLength);

	/**
	 * Converts a string from character format to X format.
	 * @see #ConvertXToC(byte[], byte[], int[])
	 * @param a_abCpConvert a <code>byte[]</code> specifying the converter's
	 * private data.
	 * @param a_sText a <code>String</code> specifying the input.
	 * @param a_anRet a <code>int[]</code> receiving the return code.
	 * @return a <code>byte[]</code> specifying the output.
	 */
	public static native byte [] ConvertCToX(byte [] a_abCpConvert, String a_sText, int [] a_anRet);

	/**
	 * Converts a part of text from a char array to a byte array.
	 * @see #ConvertXToCArr(byte[], byte[], int, int, char[], int, int)
	 * @param a_abCpConvert a <code>byte[]</code> specifying the converter's
	 * private data.
	 * @param a_acInData a <code>char[]</code> specifying the input.
	 * @param a_nInOffset an <code>int</code> specifying offset in input where
	 * conversion starts.
	 * @param a_nInLength an <code>int</code> specifying number of characters
	 * beginning with offset that must be converted.
	 * @param a_abOutData an <code>byte[]</code> specifying the output buffer.
	 * @param a_nOutOffset an <code>int</code> specifying offset in output buffer
	 * where converted data must be inserted.
	 * @param a_nOutMaxLength an <code>int</code> specifying the maximum number
	 * of bytes that can be written to the output buffer.
	 * @return an <code>int</code> specifying number of bytes written.
	 */
	public static native int ConvertCToXArr(byte [] a_abCpConvert, char [] a_acInData,
			int a_nInOffset, int a_nInLength, byte [] a_abOutData, int a_nOutOffset,
			int a_nOutMaxLength);

	/**
	 * Converts from X format of the input code page to X format of the output code page.
	 * @see #ConvertCToX(byte[], String, int[])
	 * @see #ConvertXToC(byte[], byte[], int[])
	 * @param a_abCpConvert a <code>byte[]</code> specifying the converter's
	 * private data.
	 * @param a_abData a <code>byte[]</code> specifying the input.
	 * @param a_anRet a <code>int[]</code> receiving the return code.
	 * @return a <code>byte[]</code> specifying the output.
	 */
	public static native byte [] ConvertXToX(byte [] a_abCpConvert, byte [] a_abData, int [] a_anRet);

	/**
	 * @param a_abCpIn a <code>byte[]</code> specifying the converter's private data.
	 * @return a <code>int</code> specifying the shortcut type.
	 */
	public static native int GetShortcutType(byte[] a_abCpIn);

	/**
	 * Fills a table to convert single byte character data to Unicode.
	 * @param a_acCpIn a <code>byte[]</code> specifying the converter's private data.
	 * @param a_acTable an <code>char[]</code> specifying the table to be filled.
	 * @return a <code>int</code> specifying the return code.
	 */
	public static native int GetSb2UcTab(byte [] a_acCpIn, char [] a_acTable);

	/**
	 * Gets a table to convert Unicode to single byte character data.
	 * @see #GetSb2UcTab(byte[], char[])
	 * @param a_abCpIn a <code>byte[]</code> specifying the converter's private data.
	 * @param a_anRet a <code>int[]</code> receiving the return code.
	 * @return a <code>byte[]</code> specifying the table.
	 */
	public static native byte [] GetUc2SbTab(byte [] a_abCpIn, int [] a_anRet);

	/**
	 * Fills tables to convert double byte character data to Unicode.
	 */
	public static native int [] GetDb2UcTab(byte[] a_abCpIn, byte[] a_abTableSig, char [] a_acTable, char [] a_acMapping,int [] a_anLocalData);

	/**
	 * Gets a table to convert Unicode to double byte character data.
	 */
	public static native char [] GetUc2DbTab(byte [] a_abTableUc, char [] a_acTable, int[] a_anLocalData);


	//------------------------------------------------------------------------
	public static native String GetLastError();

	/**
	 * Loads specified native library.
	 */
	private static String loadLibrary(String a_sLibName,
			StringBuffer sbSearchedDirs, StringBuffer sbExceptions) {
		String sLibDir = null;
		String sLibPath = null;

		// mapLibraryName gives the platform file name, e.g. "rscp4j" becomes "librscp4j.so" on
		// Linux or "rscp4j.dll" on Windows. The ".so" name is used only when the result is empty.
		String sLibraryName = System.mapLibraryName(a_sLibName);
		if (sLibraryName == null || sLibraryName.length() == 0) {
			sLibraryName = a_sLibName + ".so";
		}

		// The alternative name is a second candidate file name per platform. In the default case
		// it is "lib" prefixed to the mapped name, e.g. "rscp4j.dll" gives "librscp4j.dll".
		String osName = System.getProperty("os.name", "unknown").toLowerCase();
		String sAlternativeLibraryName;
		if (osName.startsWith("aix")) {
			sAlternativeLibraryName = a_sLibName + ".o";
		}
		else if (osName.startsWith("os/390") || osName.startsWith("z/os")) {
			sAlternativeLibraryName = a_sLibName + ".dll";
		}
		else if (osName.startsWith("os/400")) {
			sAlternativeLibraryName = a_sLibName;
		}
		else {
			sAlternativeLibraryName = "lib" + sLibraryName;
		}
		// Null means there is no second candidate, so each directory is probed once per distinct
		// name.
		if (sLibraryName.equals(sAlternativeLibraryName)) {
			sAlternativeLibraryName = null;
		}

		// Try to use class-adjacent native library
		try {
			// The directory holding ConverterJNI.class, or the jar containing it, is tried first.
			Class c = ConverterJNI.class;
			String sResourceName = c.getName().replace('.', '/') + ".class";
			URL urlClass = c.getClassLoader().getResource(sResourceName);
			String sUrlProtocol = (urlClass != null ? urlClass.getProtocol() : null);

			// Resolve bundle resource URLs (eclipse)
			try {
				// Bundle URLs are resolved through Platform.resolve. A failure is recorded and the
				// URL is kept as is, which then matches neither protocol below.
				if ("bundleresource".equals(sUrlProtocol)) {
					Class clsPlatform = c.getClassLoader().loadClass("org.eclipse.core.runtime.Platform");
					Method m = clsPlatform.getDeclaredMethod("resolve", new Class[] {URL.class});
					urlClass = (URL)m.invoke(clsPlatform, new Object[] {urlClass});
					sUrlProtocol = (urlClass != null ? urlClass.getProtocol() : null);
				}
			}
			catch(Exception e) {
				sbExceptions.append(e.getMessage() + "\n");
			}

			if ("jar".equals(sUrlProtocol) || "file".equals(sUrlProtocol)) {
				// Strip class resource name and the character before it
				String sFile = urlClass.getFile();
				// Example: "file:/opt/lib/i18n_cp.jar!/com/sap/i18n/cp/ConverterJNI.class" becomes
				// "file:/opt/lib/i18n_cp.jar!", and "/opt/cls/com/sap/i18n/cp/ConverterJNI.class"
				// becomes "/opt/cls".
				sLibDir = sFile.substring(0, sFile.length()
						- sResourceName.length() - 1);

				// Strip protocol part
				if (sLibDir.startsWith("jar:")) {
					sLibDir = sLibDir.substring(4);
				}
				if (sLibDir.startsWith("file:")) {
					sLibDir = sLibDir.substring(5);
				}

				// Use '/' also on Windows systems
				if (File.separatorChar != '/') {
					sLibDir = sLibDir.replace(File.separatorChar, '/');
				}

				// Finally, strip jar file name for jar files
				if ("jar".equals(sUrlProtocol)) {
					// Continuing the example, "/opt/lib/i18n_cp.jar!" becomes "/opt/lib". With no
					// '/' after position 0 the directory becomes empty and the file is looked up
					// as "/" plus the name.
					int iSep = sLibDir.lastIndexOf('/');
					if (iSep > 0) {
						sLibDir = sLibDir.substring(0, iSep);
					}
					else {
						sLibDir = "";
					}
				}

				File fileLib = new File(sLibDir + "/" + sLibraryName);
				sbSearchedDirs.append(sLibDir + "\n");
				// On os/400 any existing readable entry is accepted. Elsewhere it must be a
				// regular readable file.
				if (((osName.startsWith("os/400") && fileLib.exists()) || fileLib.isFile()) && fileLib.canRead()) {
					sLibPath = fileLib.getCanonicalPath();
				}
				else {
					if (sAlternativeLibraryName != null) {
						fileLib = new File(sLibDir + "/" + sAlternativeLibraryName);
						if (((osName.startsWith("os/400") && fileLib.exists()) || fileLib.isFile()) && fileLib.canRead()) {
							sLibPath = fileLib.getCanonicalPath();
						}
					}
				}
				// A failing System.load is caught below, and the next strategy is tried.
				if (sLibPath != null) {
					System.load(sLibPath);
					return sLibPath;
				}
			}
		}
		catch (Throwable tbl) {
			// Failed for some reason so fall out to the next attempt
			sbExceptions.append(tbl.getMessage() + "\n");
		}

		// Try to use native library in Engine component directory
		try {
			// Applies only when the class location contains "tc/i18n/cp/jar" after position 0. The
			// path is built from the part before it and is not checked for existence; a failing
			// load is recorded.
			if (sLibDir != null && sLibDir.lastIndexOf("tc/i18n/cp/jar") > 0) {
				String sHome = sLibDir.substring(0, sLibDir
						.lastIndexOf("tc/i18n/cp/jar"));
				sLibPath = sHome
					+ "ec/com.sap/bc/i18n/rscp4j/_comp/gen/default/"
					+ "public/default/lib/native/OS_libs/NUC/ntintel/32"
					+ "/" + sLibraryName;
				sbSearchedDirs.append(sLibPath + "\n");
				System.load(sLibPath);
				return sLibPath;
			}
		}
		catch (Throwable tbl) {
			sbExceptions.append(tbl.getMessage() + "\n");
		}

		// Try to use native library in 'java.library.path' directories
		try {
			// Each java.library.path entry is probed with the primary name, then the alternative
			// name. Empty entries are skipped.
			String sJavaLibraryPath = System.getProperty("java.library.path", "");
			StringTokenizer st = new StringTokenizer(sJavaLibraryPath,
					File.pathSeparator);

			while (st.hasMoreTokens()) {
				try {
					// sLibDir is overwritten here, so the directory derived from the class
					// location is gone after this loop.
					sLibDir = st.nextToken();

					if (sLibDir != null && sLibDir.length() != 0) {
						sbSearchedDirs.append(sLibDir + "\n");
						File fileLib = new File(sLibDir + File.separator + sLibraryName);
						if (fileLib.isFile() && fileLib.canRead()) {
							sLibPath = fileLib.getCanonicalPath();
						}
						else {
							if (sAlternativeLibraryName != null) {
								fileLib = new File(sLibDir + File.separator + sAlternativeLibraryName);
								if (fileLib.isFile() && fileLib.canRead()) {
									sLibPath = fileLib.getCanonicalPath();
								}
								else {
									continue;
								}
							}
							else {
								continue;
							}
						}

						// An UnsatisfiedLinkError from one directory is recorded and the next
						// directory is tried. Any other Throwable ends the search of this path.
						System.load(sLibPath);
						return sLibPath;
					}
				}
				catch (UnsatisfiedLinkError ule) {
					sbExceptions.append(ule.getMessage() + "\n");
				}
			}
		}
		catch (Throwable tbl) {
			// Failed again so fall out
			sbExceptions.append(tbl.getMessage() + "\n");
		}

		// Try to use defaults
		{
			// This is the last resort. Errors from loadLibrary are not caught here and reach the
			// static initializer, which reports the collected details.
			sbSearchedDirs.append("default");

			System.loadLibrary(a_sLibName);
			// The returned text is informational only; the static initializer ignores it.
			return "System-defined path to " + sLibraryName;
		}
	}

	/**
	 * Checks version of native library.
	 */
	public static void checkVersion(int a_nMajor, int a_nMinor) {
		// CheckRequiredVersion and GetVersion are native, so this can only succeed after the
		// library is loaded or registered.
		if (!CheckRequiredVersion(a_nMajor, a_nMinor)) {
			throw new ConverterRuntimeException("com.sap.i18n.cp native " +
					"library rscp4j has wrong version.\n" +
					"expected: " + a_nMajor + "." + a_nMinor +
					".x or higher \n" + "got: " + GetVersion() + "\n");
		}
	}
}
