package com.sap.i18n.cp;

/**
 * Create a concrete ConvertCToX instance based on the input parameters.
 */
public class ConvertCToXFactory
{
   
   /*----- Public interface ------------------------------------------*/
   
   /**
    * Create special a ConvertCToX instance. That may be a fast instance that
    * uses shortcuts.
    *
    * @param ca_cp                 The code page name.
    * @param p_bBreakOnErr If true, convertion breaks, if an error is detected.
    * @return                The ConvertCToX instance.        
    */  
   public static ConvertCToX createConvertCToX(char[] ca_cp, boolean p_bBreakOnErr)
   {
      return createConvertCToX(ca_cp, p_bBreakOnErr, false);
   }

   /**
    * Create special a ConvertCToX instance. That may be a fast instance that
    * uses shortcuts.
    *
    * @param ca_cp                 The code page name.
    * @param p_bBreakOnErr If true, convertion breaks, if an error is detected.
    * @param p_bAscii      If true, ASCII is assumed.
    * @return                The ConvertCToX instance.        
    */  
   public static ConvertCToX createConvertCToX(char[] ca_cp, boolean p_bBreakOnErr, boolean p_bAscii)
   {
      String      s_cp = new String(ca_cp);
      ShortcutBase x;
      if (s_cp.equals("4102"))
      {
         return new ConvertUc2BE(p_bBreakOnErr);
      }
      else if (s_cp.equals("4103"))
      {
         return new ConvertUc2LE(p_bBreakOnErr);
      }
      else if (s_cp.equals("4110"))
      {
         return new ConvertUc2Utf8(p_bBreakOnErr);
      }
      else if ((x = getShortcut(ca_cp)) != null)
      {
         synchronized (x)
         {
            if (x.m_bTabLoaded)
            {
               return x.createConvertCToX(p_bBreakOnErr);
            }
            else if (!x.m_bTabLoadTried && x.loadTab())
            {
               return x.createConvertCToX(p_bBreakOnErr);
            }
         }
      }

      return new ConvertCToX(ca_cp, p_bBreakOnErr, p_bAscii);
   }
   
   /**
    * Create special a ConvertCToX instance. That may be a fast instance that
    * uses shortcuts.
    *
    * @param p_bBreakOnErr If true, convertion breaks, if an error is detected.
    * @return                The ConvertCToX instance for ASCII.        
    */  
   public static ConvertCToX createConvertCToAscii(boolean p_bBreakOnErr)
   {
      return createConvertCToX("1101".toCharArray(), p_bBreakOnErr, true);
   }
   
   /*----- Private Stuff ---------------------------------------------*/
   
   /**
    * Returns a ShortcutBase instance, if a shortcut is available. If no
    * shortcut is available, null is returned. This function does not fail.
    *
    * @param ca_cp The code page name.
    */
   private static ShortcutBase getShortcut(char[] ca_cp)
   {
      ConvertBase.CheckConverterJNIAvailable();
      if (!ConvertBase.m_bCnvShortcutsAvailable)
      {
         return null;
      }
      
      int index = getShortcutIndex(ca_cp);
      if (index == -1)
      {
         return null;
      }
      
      synchronized(ms_aShortcuts)
      {
         if (ms_aShortcuts[index] != null)
         {
            return ms_aShortcuts[index];
         }
            
         int nType = new ConvertCToX(ca_cp, true).GetShortcutType();
         if (nType == ConvertSimpleBase.RSCP_UC2SB)
         {
            ms_aShortcuts[index] = new ShortcutUc2Sb(ca_cp);
            return ms_aShortcuts[index];
         }
         else if (nType == ConvertSimpleBase.RSCP_UC2DB)
         {
            ms_aShortcuts[index] = new ShortcutUc2Db(ca_cp);
            return ms_aShortcuts[index];
         }
         else
         {
            return null;
         }
      }
   }
   
   /**
    * Calculate the index into the shortcuts array, that is maintained by this class. If the 
    * passed string is invalid, -1 is returned. If the passed string has a numerical value that
    * cannot be processed by this factory, it will not caught, but lead to any undefined 
    * behavior in subsequent function calls.
    *
    * @param ca_cp The code page name.
    * @return The index of the shortcut or -1, if the input is invalid. 
    */   
   private static int getShortcutIndex(char[] ca_cp)
   {
      if (ca_cp.length != 4)
      {
         return -1;
      }
      
      int index = (ca_cp[0]-'0')*1000 + (ca_cp[1]-'0')*100 + (ca_cp[2]-'0')*10 + (ca_cp[3]-'0')*1;
      if (0 <= index && index < 10000)
      {
         return index;
      }
      else
      {
         return -1;
      }
   }
      
   private abstract static class ShortcutBase
   {
      public ShortcutBase(char[] p_sCp)
      {
         m_sCp            = p_sCp;
         m_bTabLoaded     = false;
         m_bTabLoadTried  = false;
      }
      
      public abstract boolean           loadTab();
      public abstract ConvertCToX createConvertCToX(boolean p_bBreakOnErr);

      public char[]  m_sCp;
      public boolean m_bTabLoaded;
      public boolean m_bTabLoadTried;
   }
   
   private static class ShortcutUc2Sb extends ShortcutBase
   {
      public ShortcutUc2Sb(char[] p_sCp)
      {
         super(p_sCp);
         m_abUc2SbTab = null;
      }
      
      public ConvertCToX createConvertCToX(boolean p_bBreakOnErr)
      {
         if (m_bTabLoaded)
         {
            return new ConvertUc2Sb(m_sCp, p_bBreakOnErr, m_abUc2SbTab);
         }
         else
         {
            return null;
         }
      }
      
      public boolean loadTab()
      {
         int[] acRv = new int[1];
         m_abUc2SbTab = new ConvertCToX(m_sCp, true).GetUc2SbTab(acRv);
         m_bTabLoadTried = true;
         m_bTabLoaded    = acRv[0] == 0;
         return m_bTabLoaded;
      }
      
      public byte[] m_abUc2SbTab;
   }
   
   private static class ShortcutUc2Db extends ShortcutBase
   {
      public ShortcutUc2Db(char[] p_sCp)
      {
         super(p_sCp);
         m_anUc2ValueTab = new char[65536];
         m_anUc2DbTab    = null;
      }
      
      public ConvertCToX createConvertCToX(boolean p_bBreakOnErr)
      {
         if (m_bTabLoaded)
         {
            return new ConvertUc2Db(m_sCp, p_bBreakOnErr, m_anUc2ValueTab, m_anUc2DbTab);
         }
         else
         {
            return null;
         }
      }
      
      public boolean loadTab()
      {
         int[] acRv = new int[1];
         m_anUc2DbTab = new ConvertCToX(m_sCp, true).GetUc2DbTab(m_anUc2ValueTab, acRv);
         m_bTabLoadTried = true;
         m_bTabLoaded    = acRv[0] == 0;
         return m_bTabLoaded;
      }
      
      public char[] m_anUc2ValueTab;
      public char[] m_anUc2DbTab;
   }
   
   private static ShortcutBase[] ms_aShortcuts = new ShortcutBase[10000];

}
