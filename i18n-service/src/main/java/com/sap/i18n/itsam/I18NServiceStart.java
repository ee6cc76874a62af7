package com.sap.i18n.itsam;

import com.sap.i18n.service.I18NR3BridgeIntf;
import com.sap.i18n.service.I18NSyncFrame;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.management.ManagementFactory;

import javax.management.ObjectName;

/**
 * Starts the i18n management service: loads the stored configuration, then the data file given
 * as the argument (if any), and registers the service in the platform MBean server. That file, or
 * the shipped data if none is given, stands in for the backend system of a refresh without stream.
 */
public class I18NServiceStart {

  public static final String OBJECT_NAME = "com.sap.i18n:type=SAP_ITSAMI18NService";

  public static void main(String[] args) throws Exception {
    start(args);
    System.out.println("SAP_ITSAMI18NService registered as " + OBJECT_NAME);
    Thread.currentThread().join();
  }

  /** @return the name under which the service is registered */
  public static ObjectName start(String[] args) throws Exception {
    I18NSyncFrame.initDataFromConfiguration();
    I18NR3BridgeIntf.setBackendFile(args.length > 0 ? new File(args[0]) : null);
    SAP_ITSAMI18NService_Impl service = new SAP_ITSAMI18NService_Impl();
    if (args.length > 0) {
      try (InputStream data = new FileInputStream(args[0])) {
        service.initDataFromFile(data);
      }
    }
    ObjectName name = new ObjectName(OBJECT_NAME);
    ManagementFactory.getPlatformMBeanServer().registerMBean(new SAP_ITSAMI18NServiceWrapper(service), name);
    return name;
  }
}
