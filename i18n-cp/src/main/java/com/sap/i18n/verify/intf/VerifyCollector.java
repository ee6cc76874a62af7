package com.sap.i18n.verify.intf;

/**
 * <p/>
 * Title: VerifyCollector<br/>
 * <p/>
 * Description:<br/> 
 *   This class is a Collector that collects Test-Success.<br/>
 *   The method verifyTest can be used in order to assert<br/>
 *   if a certain condition is true.<br/>
 *   getFirstErrTestName() returns the name of the first test that reported an Error<br/>
 *   getErrCount() returns the number of errors counted<br/> 
 */
public class VerifyCollector implements VerifyIntf {

	/** Count of error while collecting test results */	
	private int m_nErrCount;
	/** Text of the error message of the first error while collecting test results */	
	private String m_sFirstErrText;
	/** Name of the first test that reported an error */
	private String m_sFirstErrTestName;
	
	/** Constructor for VerifyCollector */
	public VerifyCollector() {
		super();
		m_nErrCount = 0;
		// Empty strings rather than null, so the getters return "" while no error has been seen.
		m_sFirstErrText = "";
		m_sFirstErrTestName = "";
	}// VerifyCollector

	/**
	 * this metod collects verification of tests 
	 * in order to make assertions and to 
	 * collect the test results that can
	 * later be analyzed
	 * 
	 * @param bTest the result of the test
	 * @param sText the information that should be used in case the test fails
	 * @param sName name of the test that is performed; does not have to be know at time of the call
	 */
	public void verifyTest(boolean bTest, String sText, String sName) {		  
  		// Passing tests change nothing; sText and sName are stored as given, even if null.
  		if (!bTest) {
  			// Only the first failure's text and name are kept; later failures just raise the
  			// count.
  			if (m_nErrCount == 0) {
  				// first error while collecting
  				m_sFirstErrText = sText;
  				m_sFirstErrTestName = sName;
  			}
  			m_nErrCount++;
  		}// if
  	}// verifyTest

	
	/** Returns count of errors collected while collecting test results. */
	public int getErrCount() {
		// Zero means every verified condition held.
		return m_nErrCount;
	}

	/** Returns message text for the first error collected while collecting test results. */
	public String getFirstErrText() {
		return m_sFirstErrText;
	}	
	
	/** Returns Test Name for the first error collected while collecting test results. */
	public String getFirstErrTestName() {
		return m_sFirstErrTestName;
  	}
}
