/*
 * Tests the country-format data of the I18N service. Construction synchronizes data through the
 * country-format R3 and cache-monitor bridges and loads the current rows into the inherited table.
 * testMain checks the decimal notation, date format and time format expected for a fixed list of
 * country keys. It then lets the base class modify the service data and checks the changed values
 * for the same keys. Each check scans the table for a matching row and passes the result, with a
 * readable description, to the inherited verify.
 */
package com.sap.i18n.countryformat;

import com.sap.i18n.itsam.SAP_ITSAMI18NServiceWrapper;
import com.sap.i18n.itsam.SAP_ITSAMI18NService_Impl;
import com.sap.i18n.itsam.compositedata.SAP_ITSAMSAPCountryFormat;
import com.sap.i18n.service.I18NBridgeTImpl;
import com.sap.i18n.verify.intf.VerifyIntf;

import javax.management.MBeanException;
import javax.management.ReflectionException;
import javax.management.openmbean.CompositeData;

public class CountryFormatTImpl extends I18NBridgeTImpl{

    /**
     * The checks read m_Table, so updateData must load it here, after synchronizeData has run with
     * both country-format bridges.
     */
    public CountryFormatTImpl(VerifyIntf oVerify,
                              SAP_ITSAMI18NService_Impl oI18NService){
        super(oVerify, oI18NService);

        /* Synchronize dat with R3 and Cache Monitor */
        synchronizeData(CountryFormatR3Bridge.getInstance(), CountryFormatCMBridge.getInstance());

        /* update data */
        updateData();

    }

    protected void updateInnerData() throws MBeanException, ReflectionException{

        /* use special wrapper method to get data */
        CompositeData[] cDataArr =
            (CompositeData[])m_I18nServiceWrapper.invoke("showCountryFormat",
                                                         new Object[0],
                                                         new String[0]);


        m_Table =
            SAP_ITSAMI18NServiceWrapper.getSAP_ITSAMSAPCountryFormatArrForCData(cDataArr);
    }

    /**
     * This matches the refreshCountryFormat operation declared on the service interface.
     */
    protected String getRefreshMethod(){
        return "refreshCountryFormat";
    }

    /**
     * Unlike the calendar test, no attribute round trip follows the checks here.
     */
    public void testMain(){

        /* check content of I18NService */
        testData();

        /* modify data in I18NService */
        modifyData();

        /* check content of I18NService */
        testModifiedData();

    }

    private void testData(){

        printLogln("testData test begin");

        // Before modification most keys share dd.MM.yyyy and N.NNN,NN; JP and US differ in both
        // decimal notation and date order.
        verifyData("AD","N.NNN,NN","dd.MM.yyyy","hh:mm:ss");
        verifyData("AE","N.NNN,NN","dd.MM.yyyy","hh:mm:ss");
        verifyData("AF","N.NNN,NN","dd.MM.yyyy","hh:mm:ss");
        verifyData("CH","N.NNN,NN","dd.MM.yyyy","hh:mm:ss");
        verifyData("DE","N.NNN,NN","dd.MM.yyyy","hh:mm:ss");
        verifyData("IQ","N.NNN,NN","dd.MM.yyyy","hh:mm:ss");
        verifyData("IR","N.NNN,NN","dd.MM.yyyy","hh:mm:ss");
        verifyData("JP","N,NNN.NN","yyyy.MM.dd","hh:mm:ss");
        verifyData("US","N,NNN.NN","MM/dd/yyyy","hh:mm:ss");
        verifyData("YE","N.NNN,NN","dd.MM.yyyy","hh:mm:ss");
        verifyData("YT","N.NNN,NN","dd.MM.yyyy","hh:mm:ss");

        printLogln("testData test begin");

    }


    private void testModifiedData(){

        printLogln("testModifiedData test begin");

        verifyData("AD","N.NNN,NN","dd.MM.yyyy","hh:mm:ss a (AM/PM)");
        verifyData("AE","N.NNN,NN","MM-dd-yyyy","hh:mm:ss a (am/pm)");
        verifyData("AF","N.NNN,NN","yyyy/MM/dd (islamic A)","hh:mm:ss");
        // CH is the only key whose decimal notation changes, from a dot to a space as the
        // thousands separator.
        verifyData("CH","N NNN,NN","dd.MM.yyyy","KK:mm:ss a (am/pm)");
        verifyData("DE","N.NNN,NN","yyyy-MM-dd","hh:mm:ss");
        verifyData("IQ","N.NNN,NN","yyyy/MM/dd (islamic B)","hh:mm:ss");
        verifyData("IR","N.NNN,NN","yyyy/MM/dd (iranian)","hh:mm:ss");
        verifyData("JP","N,NNN.NN","Gyy.MM.dd (japanese)","hh:mm:ss");
        verifyData("US","N,NNN.NN","MM/dd/yyyy","KK:mm:ss a (AM/PM)");
        verifyData("YE","N.NNN,NN","Gyy/MM/dd (japanese)","hh:mm:ss");
        verifyData("YT","N.NNN,NN","Gyy-MM-dd (japanese)","hh:mm:ss");


        printLogln("testModifiedData test begin");

    }

    /**
     * Only the row of the country (shown as its key, then its name) satisfies the check.
     */
    private void verifyData(String oCountryKey,
                            String oDecimalNotation,
                            String oDateFormat,
                            String oTimeFormat)
    {

        // res stays false if m_Table is empty. The loop keeps scanning after a hit, so any
        // matching row, duplicates included, yields true.
        boolean res = false;

        /* verify country format data */
        for(int i = 0 ; i < m_Table.length; i++){
            SAP_ITSAMSAPCountryFormat obj = (SAP_ITSAMSAPCountryFormat)m_Table[i];
            // A space is appended on both sides, so the key must be followed by a space or the end
            // of the country text. For example, "DE Germany " and "DE " both match key DE, but a
            // country starting with "DEX" does not.
            if((obj.getCountry() + " ").startsWith(oCountryKey + " ") &&
               obj.getDecimalNotation().equals(oDecimalNotation) &&
               obj.getDateFormat().equals(oDateFormat) &&
               obj.getTimeFormat().equals(oTimeFormat))
            {
                res = true;
            }
        }

        /* to make in printlog information more understandable */
        oCountryKey = "Country: " + oCountryKey;
        String oDecNot = "dec: " + oDecimalNotation;
        String oDat = "dat: " + oDateFormat;
        String oTim = "time: " + oTimeFormat;
        verify(res, oCountryKey + ", " + oDecNot + ", " + oDat + ", " + oTim
                , "verifyCountryFormatData");

    }

}
