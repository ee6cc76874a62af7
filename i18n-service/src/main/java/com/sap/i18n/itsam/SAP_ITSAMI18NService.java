/*
 * Declares the management operations of the I18N service: four show operations returning arrays of
 * composite-data rows, four refresh operations taking named parameters as an input stream, and a
 * state-change request. The test classes call showSAPCalConfig and showCountryFormat by name
 * through the service wrapper.
 */
package com.sap.i18n.itsam;

import com.sap.i18n.itsam.compositedata.SAP_ITSAMSAPCalConfig;
import com.sap.i18n.itsam.compositedata.SAP_ITSAMSAPCountryFormat;
import com.sap.i18n.itsam.compositedata.SAP_ITSAMSAPLanguage;
import com.sap.i18n.itsam.compositedata.SAP_ITSAMSAPTimeZone;

import java.io.InputStream;
import java.util.Date;

import javax.management.ObjectName;

public interface  SAP_ITSAMI18NService{
    /* Operation */


    public SAP_ITSAMSAPTimeZone[] showSAPTimeZone();
    public SAP_ITSAMSAPCalConfig[] showSAPCalConfig();
    public SAP_ITSAMSAPLanguage[] showSAPLanguage();
    public SAP_ITSAMSAPCountryFormat[] showCountryFormat();
    public void refreshSAPLanguage(InputStream oNamedParameters);
    /**
     * The test classes return refreshCalConfig and refreshCountryFormat as their refresh method
     * names.
     */
    public void refreshCalConfig(InputStream oNamedParameters);
    public void refreshSAPTimeZone(InputStream oNamedParameters);
    public void refreshCountryFormat(InputStream oNamedParameters);
    public ObjectName RequestStateChange(short oRequestedState,
                                         Date oTimeout);

}
