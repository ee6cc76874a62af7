/*
 * Tests the calendar-configuration data of the I18N service. Construction synchronizes data
 * through the calendar R3 and cache-monitor bridges, then loads the current rows into the
 * inherited table. testMain checks fixed Islamic-to-Gregorian date pairs for each calendar format,
 * lets the base class modify the service data, and checks the changed pairs. It then runs the
 * wrapper's getAttributes and setAttributes once. Each check scans the table for a row matching
 * all three fields and reports the result through the inherited verify.
 */
package com.sap.i18n.calendar;

import com.sap.i18n.itsam.SAP_ITSAMI18NServiceWrapper;
import com.sap.i18n.itsam.SAP_ITSAMI18NService_Impl;
import com.sap.i18n.itsam.compositedata.SAP_ITSAMSAPCalConfig;
import com.sap.i18n.service.I18NBridgeTImpl;
import com.sap.i18n.verify.intf.VerifyIntf;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanException;
import javax.management.ReflectionException;
import javax.management.openmbean.CompositeData;

public class CalConfigTImpl extends I18NBridgeTImpl{

    /**
     * testData reads m_Table, so the table must already be loaded when testMain runs; the
     * constructor ensures this by calling updateData after synchronizeData.
     */
    public CalConfigTImpl(VerifyIntf oVerify,
                          SAP_ITSAMI18NService_Impl oI18NService){
        super(oVerify, oI18NService);

        /* Synchronize dat with R3 and Cache Monitor */
        synchronizeData(CalConfigR3Bridge.getInstance(), CalConfigCMBridge.getInstance());

        /* update data */
        updateData();
    }

    /**
     * This is the service operation used to refresh this data; it matches refreshCalConfig on the
     * service interface.
     */
    protected String getRefreshMethod(){
        return "refreshCalConfig";
    }

    protected void updateInnerData() throws MBeanException, ReflectionException {

        /* use special wrapper method to get data */
        CompositeData[] cDataArr =
            (CompositeData[])m_I18nServiceWrapper.invoke("showSAPCalConfig",
                                                         new Object[0],
                                                         new String[0]);

        // The wrapper helper turns the composite data into typed calendar rows, and these replace
        // the whole table.
        m_Table =
            SAP_ITSAMI18NServiceWrapper.getSAP_ITSAMSAPCalConfigArrForCData(cDataArr);

    }

    public void testMain(){

        /* check content of I18NService */
        testData();

        /* modify data in I18NService */
        modifyData();

        /* check content of I18NService */
        testModifiedData();

        /* just to execute setAttributes() and getAttributes()*/
        AttributeList attributes = new AttributeList();
        // One attribute named dummy with a null value is enough to drive both wrapper calls.
        attributes.add(new Attribute("dummy" , null));

        int size = attributes.size();
        // The attribute names are collected in list order and passed to getAttributes.
        String[] sAttributes = new String[size];
        for(int i = 0 ; i < size ; i++){
            sAttributes[i] = ((Attribute)attributes.get(i)).getName();
        }

        m_I18nServiceWrapper.getAttributes(sAttributes);
        m_I18nServiceWrapper.setAttributes(attributes);

    }

    private void testData(){

        printLogln("testData test begin");

        verifyData("A","1426/02/01","2005/03/11");
        verifyData("A","1426/04/01","2005/05/09");
        verifyData("A","1426/07/01","2005/08/07");
        verifyData("A","1426/09/01","2005/10/05");
        verifyData("A","1426/10/01","2005/11/03");
        verifyData("A","1426/11/01","2005/12/03");
        verifyData("A","1426/12/01","2006/01/02");

        verifyData("A","1427/01/01","2006/02/01");
        verifyData("A","1427/04/01","2006/04/29");
        // Format A maps 1427/05/01 to 2006/05/28, while format B below expects 2006/05/29 for the
        // same date, so the two formats are checked separately.
        verifyData("A","1427/05/01","2006/05/28");
        verifyData("A","1427/06/01","2006/06/27");
        verifyData("A","1427/12/01","2006/12/21");

        verifyData("B","1426/02/01","2005/03/11");
        verifyData("B","1426/05/01","2005/06/09");
        verifyData("B","1427/03/01","2006/04/01");
        verifyData("B","1427/05/01","2006/05/29");
        verifyData("B","1427/06/01","2006/06/27");
        verifyData("B","1427/11/01","2006/11/23");


        printLogln("testData test begin");

    }


    private void testModifiedData(){

        printLogln("testModifiedData test begin");

        verifyData("A","1426/09/01","2005/10/05");
        // This is the same Islamic date as in testData, but format A now expects 2005/11/04
        // instead of 2005/11/03. The check passes only if the modification changed that row.
        verifyData("A","1426/10/01","2005/11/04");
        verifyData("A","1426/11/01","2005/12/03");


        printLogln("testModifiedData test begin");
    }

    private void verifyData(String oDateFormat,
                            String oIslamicDate,
                            String oGregorianDate)
    {

        // The loop does not stop at the first hit, so duplicate matching rows still give true. An
        // empty table leaves res false and the check fails.
        boolean res = false;

        /* verify calendar data */
        for(int i = 0 ; i < m_Table.length; i++){
            SAP_ITSAMSAPCalConfig obj = (SAP_ITSAMSAPCalConfig)m_Table[i];
            if(obj.getDateFormat().equals(oDateFormat) &&
               obj.getIslamicDate().equals(oIslamicDate) &&
               obj.getGregorianDate().equals(oGregorianDate))
            {
                res = true;
            }
        }

        /* to make in printlog information more understandable */
        oDateFormat = "Calendar format: " + oDateFormat;
        String oExpectedIslDate = "expected isl date: " + oIslamicDate;
        String oExpectedGregDate = "expected greg date: " + oGregorianDate;
        verify(res, oDateFormat + ", " + oExpectedIslDate + ", " +
                    oExpectedGregDate, "verifyData");

    }

}
