/*
 * Checks whether a string fits the code page that a static table assigns to a language and, if it
 * does not, may build a transliterated proposal. The constructor looks up the language and creates
 * a filter converter. For table entries whose transliteration code page is not "0000", it also
 * creates a transliterating converter and a converter back into the filter code page. check()
 * converts the data with the filter converter: a non-null result gives the shared SUCCESS
 * instance, and a null result gives a CheckInfo built from the filter converter's last error plus
 * any proposal. The converters belong to the instance, so successive check() calls on one checker
 * reuse them.
 */
package com.sap.i18n.cp;

import com.sap.tc.logging.Location;

public class CheckCharsetOfString
{
  private static final Location m_oLoc = Location.getLocation(CheckCharsetOfString.class.getName());
      /**
       * Maps a language code to a filter code page and a transliteration code page, where "0000"
       * means no transliteration. getLangFilter searches the table linearly and stops at the first
       * match, so a duplicated code would hide its later entries.
       */
      private static LangFilter m_langFilters[] = {
	      new LangFilter("EN", "1101", "1155"),
	      new LangFilter("ID", "1101", "1155"),
	      new LangFilter("MS", "1101", "1155"),
	      new LangFilter("DE", "1106", "1157"),
	      new LangFilter("AF", "1100", "0000"),
	      new LangFilter("CA", "1100", "0000"),
	      new LangFilter("DA", "1100", "0000"),
	      new LangFilter("ES", "1100", "0000"),
	      new LangFilter("FI", "1100", "0000"),
	      new LangFilter("FR", "1100", "0000"),
	      new LangFilter("IS", "1100", "0000"),
	      new LangFilter("IT", "1100", "0000"),
	      new LangFilter("NL", "1100", "0000"),
	      new LangFilter("NO", "1100", "0000"),
	      new LangFilter("PT", "1100", "0000"),
	      new LangFilter("SV", "1100", "0000"),
	      new LangFilter("CS", "1401", "0000"),
	      new LangFilter("HR", "1401", "0000"),
	      new LangFilter("HU", "1401", "0000"),
	      new LangFilter("PL", "1401", "0000"),
	      new LangFilter("RO", "1401", "0000"),
	      new LangFilter("SH", "1401", "0000"),
	      new LangFilter("SK", "1401", "0000"),
	      new LangFilter("SL", "1401", "0000"),
	      new LangFilter("BG", "1500", "0000"),
	      new LangFilter("RU", "1500", "0000"),
	      new LangFilter("SR", "1500", "0000"),
	      new LangFilter("UK", "1500", "0000"),
	      new LangFilter("TR", "1610", "0000"),
	      new LangFilter("EL", "1700", "0000"),
	      new LangFilter("HE", "1800", "0000"),
	      new LangFilter("ET", "1900", "0000"),
	      new LangFilter("LT", "1900", "0000"),
	      new LangFilter("LV", "1900", "0000"),
	      new LangFilter("JA", "8000", "0000"),
	      new LangFilter("ZF", "8300", "0000"),
	      new LangFilter("ZH", "8400", "0000"),
	      new LangFilter("KO", "8500", "0000"),
	      new LangFilter("TH", "8600", "0000"),
	      new LangFilter("AR", "8700", "0000")
      };

      private String       m_lang;
      private LangFilter   m_langFilter;
      private ConvertCToX  m_filterCnv;
      private ConvertCToX  m_translitCnv;
      private ConvertXToC  m_translitbackCnv;

      public CheckCharsetOfString (String lang)
      {
	m_lang = lang;

	// An unknown language leaves m_langFilter and all converters null; the constructor does not
	// throw, and check() reports the unknown language instead.
	m_langFilter = getLangFilter (m_lang);

	if (m_langFilter != null)
	{
	  initCnv (m_langFilter);
	}
      }

      private void initCnv (LangFilter langFilter)
      {
	// check() reads a null result from this converter as failure and takes the error position from
	// its last error, so this converter must report unmappable input rather than drop it.
	m_filterCnv = ConvertCToXFactory.createConvertCToX (langFilter.m_filterCp, false);

	// Entries marked "0000" leave m_translitCnv null, and check() tests for that before trying to
	// build a proposal.
	if (!(new String(langFilter.m_translitCp).equals("0000")))
	{
	  m_translitCnv = new ConvertCToX (langFilter.m_translitCp, true);
	  m_translitbackCnv = new ConvertXToC (langFilter.m_filterCp, true);
	}
      }
      
      private LangFilter getLangFilter (String lang)
      {
	LangFilter langFilter = null;

	// The match ignores case, so "en" finds the EN entry. A null lang matches nothing because
	// equalsIgnoreCase returns false for null, and it is then treated as unknown.
	for (int i=0; i < m_langFilters.length; i++) {
	   if (m_langFilters[i].m_lang.equalsIgnoreCase (lang))
	   {
	     langFilter = m_langFilters[i];
	     break;
	   }
	}

	return langFilter;
      }

      public CheckInfo check (String data) throws ConverterException
      {
	// throwConverterException logs the message and then throws, so execution never reaches the
	// null m_filterCnv below for an unknown language.
	if (m_langFilter == null)
	{
	  ConvertBase.throwConverterException (m_oLoc,
	    "Language: " + m_lang + " unknown");
	}


	byte[]         convData = m_filterCnv.Convert (data);


	// Every success returns the same SUCCESS object, which is safe to share only because CheckInfo
	// has no setters.
	if (convData != null) {
	  return CheckInfo.SUCCESS;
	} else {
	  // The proposal stays empty when the language has no transliteration or when the
	  // transliteration conversion itself returns null.
	  String proposal = "";

	  if (m_translitCnv != null) {
	    byte[] translitData = m_translitCnv.Convert (data);

	    if (translitData != null) {
	      proposal = m_translitbackCnv.Convert (translitData);
	    }
	  }

          // The failing position comes from the filter converter's last error, which the CheckInfo
          // constructor reads.
          return new CheckInfo (false, m_filterCnv.GetLastError (), proposal);
	}
      }

      public static class CheckInfo
      {
        /**
         * Caches the Class of ConvertCCCDataErrInfo, which is looked up by name on first use and
         * reused afterwards.
         */
        static Class classConvertCCCDataErrInfo;
        public static final CheckInfo SUCCESS = new CheckInfo();

        private boolean  m_success;
        private int      m_wrongPos;
        private String   m_proposal;
        private String   m_errText;

        public CheckInfo ()
        {
           m_success  = true;
           m_wrongPos = 0;
           m_proposal = "";
           m_errText  = "";
        }

        /**
         * Builds a failure result from an exception, with position 0 and an empty proposal, for
         * example when check() rejects an unknown language.
         */
        public CheckInfo (Exception exc)
        {
           m_success  = false;
           m_wrongPos = 0;
           m_proposal = "";
           m_errText  = exc.getMessage();
        }

        public CheckInfo (boolean           success,
                          ConvertCCCErrInfo errInfo,
                          String            proposal)
        {
           m_success = success;

           if (errInfo.getClass().equals(classConvertCCCDataErrInfo == null ?
                          classConvertCCCDataErrInfo=loadClass("com.sap.i18n.cp.ConvertCCCDataErrInfo") : classConvertCCCDataErrInfo))
           {
                    m_wrongPos = ((ConvertCCCDataErrInfo) errInfo).m_nInDone;
           }
           else
           {
            m_wrongPos = 0;
           }

           m_proposal = proposal;
           m_errText  = errInfo.GetText ();
        }

        public boolean getSuccess ()
        {
          return m_success;
        }

        public int getWrongPos ()
        {
          return m_wrongPos;
        }

        public String getProposal ()
        {
          return m_proposal;
        }

        public String getErrText ()
        {
          return m_errText;
        }

        /**
         * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
         * constructor that calls this needs no throws clause.
         */
        static Class loadClass( String strClass ) 
        {
                try 
                {
                      return Class.forName(strClass);
                } 
                catch(ClassNotFoundException exception) 
                {
                       throw new NoClassDefFoundError(exception.getMessage());
                }
        }
      }

      /**
       * Keeps code pages as char arrays because the converter constructors and factory are called
       * with char[] code pages.
       */
      private static class LangFilter
      {
	public LangFilter (String lang, String filterCp, String translitCp)
	{
	  m_lang = lang;
	  m_filterCp = filterCp.toCharArray ();
	  m_translitCp = translitCp.toCharArray ();
	}

	public String m_lang;
	public char   m_filterCp[];
	public char   m_translitCp[];
      }
}
