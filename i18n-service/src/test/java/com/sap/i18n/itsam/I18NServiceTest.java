/*
 * Tests the I18N service that I18NServiceStart registers with the platform MBean server, calling
 * its show and refresh operations by name and checking the CompositeData rows they return. Before
 * each test the configuration directory property points at a fresh JUnit temp directory, and
 * AfterEach unregisters the MBean. Some tests load tables directly through
 * I18NSyncFrame.initialData with a stream and a flag. These tests show that only a load with the
 * flag true is stored in the configuration that initDataFromConfiguration and a start without a
 * data file read back.
 */
package com.sap.i18n.itsam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.i18n.calendar.CalConfigTImpl;
import com.sap.i18n.countryformat.CountryFormatTImpl;
import com.sap.i18n.itsam.compositedata.SAP_ITSAMSAPLanguage;
import com.sap.i18n.language.SAPLanguageCMBridge;
import com.sap.i18n.language.SAPLanguageR3Bridge;
import com.sap.i18n.saptimezone.SAPTimeZoneCMBridge;
import com.sap.i18n.saptimezone.SAPTimeZoneR3Bridge;
import com.sap.i18n.service.I18NBridgeTImpl;
import com.sap.i18n.service.I18NConfigMngBridge;
import com.sap.i18n.service.I18NSyncFrame;
import com.sap.i18n.timezone.SAPTimeZone;
import com.sap.i18n.verify.intf.VerifyCollector;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.openmbean.CompositeData;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The service as I18NServiceStart joins it, its operations invoked through the MBean server. */
class I18NServiceTest {

  /**
   * A relative path, so it resolves against the working directory the tests run in; only the file
   * name comes from I18NBridgeTImpl.
   */
  private static final String DATA_FILE = "src/main/resources/com/sap/i18n/service/"
      + I18NBridgeTImpl.DATA_FILE;

  /**
   * The platform server is shared by the whole JVM, so a registration left by one test would still
   * be there in the next.
   */
  private final MBeanServer m_server = ManagementFactory.getPlatformMBeanServer();
  /**
   * Name from the last start; null until a test starts the service, which lets stop skip
   * unregistering.
   */
  private ObjectName m_name;

  @TempDir
  Path m_configDir;

  @BeforeEach
  void pointConfigurationAtTempDir() {
    // The property is process-wide and is not cleared afterwards, but each test overwrites it with
    // its own temp directory before any configuration is written.
    System.setProperty(I18NConfigMngBridge.CONFIG_DIR, m_configDir.toString());
  }

  @AfterEach
  void stop() throws Exception {
    // Checking isRegistered first keeps unregisterMBean from throwing when the service was never
    // started or is already gone.
    if (m_name != null && m_server.isRegistered(m_name)) {
      m_server.unregisterMBean(m_name);
    }
  }

  private static InputStream stream(String sText) {
    return new ByteArrayInputStream(sText.getBytes(StandardCharsets.UTF_8));
  }

  private void start(String... args) throws Exception {
    // Unregisters the earlier MBean so that a test can start the service a second time.
    stop();
    m_name = I18NServiceStart.start(args);
  }

  private CompositeData[] show(String sOperation) throws Exception {
    // An empty parameter array and an empty signature select the operation without arguments.
    return (CompositeData[]) m_server.invoke(m_name, sOperation, new Object[0], new String[0]);
  }

  private void refresh(String sOperation, String sData) throws Exception {
    // The signature names InputStream, so the server picks the operation that takes one stream.
    m_server.invoke(m_name, sOperation, new Object[] {stream(sData)},
        new String[] {InputStream.class.getName()});
  }

  private static String column(CompositeData[] rows, String sItem) {
    // Joins item sItem of every row with "|"; a null item becomes "null" through String.valueOf,
    // e.g. rows EN and DE give "EN (English)|DE (German)".
    return String.join("|", Arrays.stream(rows).map(row -> String.valueOf(row.get(sItem))).toArray(String[]::new));
  }

  @Test
  void showLanguages() throws Exception {
    start(DATA_FILE);
    CompositeData[] rows = show("showSAPLanguage");
    assertEquals("EN (English)|DE (German)|FR (French)|JA (Japanese)|AR (Arabic)", column(rows, "LAISO"));
    assertEquals("true|false|false|false|false", column(rows, "DFLTLANG"));
  }

  @Test
  void refreshedLanguagesOutliveARestart() throws Exception {
    start(DATA_FILE);
    // A refresh replaces the whole language table: afterwards only the two new languages are
    // shown.
    refresh("refreshSAPLanguage", "LANGUAGE;S;ES;ES;es;X;Spanish\nLANGUAGE;I;IT;IT;it;;Italian\n");
    assertEquals("ES (Spanish)|IT (Italian)", column(show("showSAPLanguage"), "LAISO"));

    // An empty load that is not stored clears the table in memory, so the languages seen after the
    // restart without a data file must come from what the refresh stored.
    I18NSyncFrame.initialData(SAPLanguageCMBridge.getInstance(), SAPLanguageR3Bridge.getInstance(), stream(""), false);
    start();
    assertEquals("ES (Spanish)|IT (Italian)", column(show("showSAPLanguage"), "LAISO"));
  }

  @Test
  void refreshWithoutStreamTakesTheBackendData() throws Exception {
    Path data = m_configDir.resolve("backend.txt");
    Files.writeString(data, "LANGUAGE;E;EN;US;en;X;English\nCOUNTRYFORMAT;DE;;1;0\n");
    start(data.toString());
    // The file is rewritten after the start; a refresh with a null stream reads it again from the
    // path given to start.
    Files.writeString(data, "LANGUAGE;D;DE;DE;de;X;German\nCOUNTRYFORMAT;US;X;2;1\n");
    m_server.invoke(m_name, "refreshSAPLanguage", new Object[] {null}, new String[] {InputStream.class.getName()});
    assertEquals("DE (German)", column(show("showSAPLanguage"), "LAISO"));
    // Although only refreshSAPLanguage was invoked, the country formats changed too, so a
    // null-stream refresh reloads every table of the file.
    assertEquals("DE (Germany)", column(show("showCountryFormat"), "LAND"));

    I18NSyncFrame.initialData(SAPLanguageCMBridge.getInstance(), SAPLanguageR3Bridge.getInstance(), stream(""), false);
    start();
    assertEquals("DE (German)", column(show("showSAPLanguage"), "LAISO"));
    m_server.invoke(m_name, "refreshSAPLanguage", new Object[] {null}, new String[] {InputStream.class.getName()});
    // After a start without a path, the null-stream refresh gives five languages, the count that
    // the bundled data file gives in showLanguages.
    assertEquals(5, show("showSAPLanguage").length);
  }

  @Test
  void showAndRefreshCountryFormats() throws Exception {
    start(DATA_FILE);
    CompositeData[] rows = show("showCountryFormat");
    // Rows are indexed by their position in the bundled data file, so reordering that file breaks
    // these checks.
    assertEquals("DE (Germany)", rows[4].get("LAND"));
    assertEquals("N.NNN,NN", rows[4].get("XDEZP"));
    assertEquals("N,NNN.NN", rows[7].get("XDEZP"));

    // The second record uses codes the service does not know (Y, Q, 9) and the third is empty but
    // for C, to show how such values are displayed.
    refresh("refreshCountryFormat", "COUNTRYFORMAT;US;X;5;1\nCOUNTRYFORMAT;CH;Y;Q;9\nCOUNTRYFORMAT;;;C;\n");
    rows = show("showCountryFormat");
    assertEquals("US (United States)|CH (Switzerland)|", column(rows, "LAND"));
    assertEquals("N,NNN.NN|N NNN,NN|N.NNN,NN", column(rows, "XDEZP"));
    // Unknown date code Q shows as "undefined", while the unknown time code 9 is shown as it
    // stands.
    assertEquals("yyyy/MM/dd|undefined|yyyy/MM/dd (iranian)", column(rows, "DATFM"));
    assertEquals("hh:mm:ss a (AM/PM)|9|hh:mm:ss", column(rows, "TIMEFM"));
  }

  @Test
  void showAndRefreshIslamicCalendar() throws Exception {
    start(DATA_FILE);
    CompositeData[] rows = show("showSAPCalConfig");
    // The bundled data holds 50 Islamic calendar rows; row 9 pairs 1426/10/01 with 2005/11/03.
    assertEquals(50, rows.length);
    assertEquals("A 1426/10/01 2005/11/03",
        rows[9].get("DateFormat") + " " + rows[9].get("IslamicDate") + " " + rows[9].get("GregorianDate"));

    // The dates come as yyyymmdd and are shown as yyyy/mm/dd; the refresh replaces all 50 rows
    // with this single row.
    refresh("refreshCalConfig", "TISLCAL;B;14300101;20081229\n");
    rows = show("showSAPCalConfig");
    assertEquals("B|1430/01/01|2008/12/29",
        column(rows, "DateFormat") + "|" + column(rows, "IslamicDate") + "|" + column(rows, "GregorianDate"));
  }

  @Test
  void showAndRefreshTimeZones() throws Exception {
    // An empty, unstored load leaves no time zones, so the start without arguments shows none.
    I18NSyncFrame.initialData(SAPTimeZoneCMBridge.getInstance(), SAPTimeZoneR3Bridge.getInstance(), stream(""), false);
    start();
    assertEquals(0, show("showSAPTimeZone").length);

    refresh("refreshSAPTimeZone", "TIMEZONE;PST;Pacific Time;-28800000;3600000;2;8;-1;7200000;10;1;-1;7200000\n"
        + "TIMEZONE;NEPAL;Nepal Time;20700000;0\nTIMEZONE;UTC;Coordinated Universal Time;0;0\n");
    CompositeData[] rows = show("showSAPTimeZone");
    // The rows come back in the reverse order of the input lines.
    assertEquals("UTC|NEPAL|PST", column(rows, "TimeZoneID"));
    assertEquals("Coordinated Universal Time|Nepal Time|Pacific Time", column(rows, "TimeZoneText"));
    assertEquals("none|none|+01:00", column(rows, "DST"));
    // Offsets are in milliseconds: -28800000 is -8 hours, 20700000 is 5.75 hours, shown as
    // (UTC+05:45), and 3600000 of daylight saving shows as +01:00.
    assertEquals("(UTC+00:00)|(UTC+05:45)|(UTC-08:00)", column(rows, "DiffFromUTC"));
  }

  @Test
  void mbeanHostServesRemoteClients() throws Exception {
    start(DATA_FILE);
    // Nine operations: the show and refresh operations used here and whatever else the MBean
    // declares.
    assertEquals(9, m_server.getMBeanInfo(m_name).getOperations().length);
    JMXConnectorServer connectorServer = JMXConnectorServerFactory.newJMXConnectorServer(
        new JMXServiceURL("service:jmx:rmi://127.0.0.1"), null, m_server);
    connectorServer.start();
    try (JMXConnector connector = JMXConnectorFactory.connect(connectorServer.getAddress())) {
      CompositeData[] rows = (CompositeData[]) connector.getMBeanServerConnection()
          .invoke(m_name, "showSAPTimeZone", new Object[0], new String[0]);
      // Six time zones come from the bundled data file.
      assertEquals(6, rows.length);
      assertThrows(ReflectionException.class, () -> connector.getMBeanServerConnection()
          .invoke(m_name, "showNothing", new Object[0], new String[0]));
    }
    finally {
      // Stopping in finally unexports the RMI server even when an assertion fails.
      connectorServer.stop();
    }
  }

  @Test
  void selfChecksPassOnFirstAndSecondRun() {
    // Two runs, each with a new collector and service, show that what the first run leaves behind
    // does not break the second.
    for (int nRun = 0; nRun < 2; nRun++) {
      VerifyCollector collector = new VerifyCollector();
      SAP_ITSAMI18NService_Impl service = new SAP_ITSAMI18NService_Impl();
      new CountryFormatTImpl(collector, service).testMain();
      new CalConfigTImpl(collector, service).testMain();
      // The first error text becomes the failure message.
      assertEquals(0, collector.getErrCount(), collector.getFirstErrText());
    }
  }

  @Test
  void streamReaderSkipsCommentsAndTakesOnlyItsTable() {
    // The stream mixes a comment, a blank line, CRLF endings, another table's record and a
    // LANGUAGEX record; only the exact LANGUAGE record is taken.
    I18NSyncFrame.initialData(SAPLanguageCMBridge.getInstance(), SAPLanguageR3Bridge.getInstance(),
        stream("# comment\n\nCOUNTRYFORMAT;DE;;1;0\r\nLANGUAGE;E;EN;US;en;X;English\r\nLANGUAGEX;D;DE;DE;de;;German\n"),
        false);
    SAP_ITSAMSAPLanguage[] languages = new SAP_ITSAMI18NService_Impl().showSAPLanguage();
    assertEquals(1, languages.length);
    assertEquals("EN (English)", languages[0].getLAISO());
  }

  @Test
  void onlyAStoringLoadChangesTheConfiguration() throws Exception {
    I18NSyncFrame.initialData(SAPLanguageCMBridge.getInstance(), SAPLanguageR3Bridge.getInstance(),
        stream("LANGUAGE;E;EN;US;en;X;English\n"), true);
    I18NSyncFrame.initialData(SAPLanguageCMBridge.getInstance(), SAPLanguageR3Bridge.getInstance(),
        stream("LANGUAGE;D;DE;DE;de;;German\n"), false);
    assertEquals("DE (German)", new SAP_ITSAMI18NService_Impl().showSAPLanguage()[0].getLAISO());
    // Reloading from the configuration brings back the stored English, dropping the unstored
    // German.
    I18NSyncFrame.initDataFromConfiguration();
    assertEquals("EN (English)", new SAP_ITSAMI18NService_Impl().showSAPLanguage()[0].getLAISO());
  }

  @Test
  void timeZonesComputeOffsetAndDaylightSaving() {
    I18NSyncFrame.initialData(SAPTimeZoneCMBridge.getInstance(), SAPTimeZoneR3Bridge.getInstance(),
        stream("TIMEZONE;CET;Central European Time;3600000;3600000;2;-1;1;7200000;9;-1;1;10800000\n"
            + "TIMEZONE;INDIA;India Standard Time;19800000;0\n"), false);
    assertTrue(SAPTimeZone.isABAPInfoAvaliable());
    assertEquals("CET|INDIA", String.join("|", SAPTimeZone.getAvailableIDs()));
    TimeZone cet = SAPTimeZone.getTimeZone("CET");
    assertEquals("Central European Time", cet.getDisplayName());
    assertEquals(3600000, cet.getRawOffset());
    // GregorianCalendar months start at 0, so (2005, 6, 1) is 1 July, where one hour of saving
    // gives 7200000.
    assertEquals(7200000, cet.getOffset(new GregorianCalendar(2005, 6, 1).getTimeInMillis()));
    assertEquals(3600000, cet.getOffset(new GregorianCalendar(2005, 0, 1).getTimeInMillis()));
    // 28 March 2005 lies after the switch to daylight time and 26 March before it.
    assertTrue(cet.inDaylightTime(new GregorianCalendar(2005, 2, 28).getTime()));
    assertFalse(cet.inDaylightTime(new GregorianCalendar(2005, 2, 26).getTime()));
    TimeZone india = SAPTimeZone.getTimeZone("INDIA");
    assertEquals(0, india.getDSTSavings());
    assertEquals(19800000, india.getOffset(new GregorianCalendar(2005, 6, 1).getTimeInMillis()));
  }
}
