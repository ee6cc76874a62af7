package com.sap.i18n.service;

import com.sap.i18n.itsam.SAP_ITSAMI18NServiceWrapper;
import com.sap.i18n.itsam.SAP_ITSAMI18NService_Impl;
import com.sap.i18n.verify.intf.VerifyIntf;

import java.io.InputStream;

import javax.management.MBeanException;
import javax.management.ReflectionException;

/**
 * Base of the service's self-checks for one kind of data: brings the kind to the shipped data,
 * reads it through the MBean wrapper into m_Table, and refreshes it with the modification data
 * shipped beside the subclass, named after its refresh operation.
 */
public abstract class I18NBridgeTImpl {

  /** The shipped backend data, a resource beside this class. */
  public static final String DATA_FILE = "backend-data.txt";

  /** The rows that the kind's show operation gave last. */
  protected Object[] m_Table;

  protected SAP_ITSAMI18NServiceWrapper m_I18nServiceWrapper;

  private final VerifyIntf m_oVerify;

  public I18NBridgeTImpl(VerifyIntf oVerify, SAP_ITSAMI18NService_Impl oI18NService) {
    m_oVerify = oVerify;
    m_I18nServiceWrapper = new SAP_ITSAMI18NServiceWrapper(oI18NService);
  }

  /** @return the name of the kind's refresh operation */
  protected abstract String getRefreshMethod();

  /** Reads the kind's rows through the wrapper into m_Table. */
  protected abstract void updateInnerData() throws MBeanException, ReflectionException;

  /** Brings the cache and the configuration of the kind to the shipped data. */
  protected void synchronizeData(I18NR3BridgeIntf r3Bridge, I18NConfigMngBridge cmBridge) {
    I18NSyncFrame.initialData(cmBridge, r3Bridge,
        I18NBridgeTImpl.class.getResourceAsStream(DATA_FILE), true);
  }

  protected void updateData() {
    try {
      updateInnerData();
    }
    catch (MBeanException | ReflectionException e) {
      verify(false, e.toString(), "updateData");
    }
  }

  /** Refreshes the kind through the wrapper with the modification data, then updates m_Table. */
  protected void modifyData() {
    InputStream modification = getClass().getResourceAsStream(getRefreshMethod() + ".txt");
    try {
      m_I18nServiceWrapper.invoke(getRefreshMethod(), new Object[] {modification},
          new String[] {InputStream.class.getName()});
    }
    catch (MBeanException | ReflectionException e) {
      verify(false, e.toString(), "modifyData");
    }
    updateData();
  }

  protected void printLogln(String sLine) {
    System.out.println(sLine);
  }

  protected void verify(boolean bOk, String sText, String sName) {
    m_oVerify.verifyTest(bOk, sText, sName);
  }
}
