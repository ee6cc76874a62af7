package com.sap.i18n.cpbase;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Formatter factory of a session: the format info of the user's factory, and the locale of the
 * user's factory, else the one the request names (Accept-Language), else the fallback locale,
 * else the default locale of the engine.
 */
class I18nSessionFormatterFactory extends I18nFormatterFactory {

  static final long serialVersionUID = 1L;

  I18nSessionFormatterFactory(I18nFormatterFactory userff, HttpServletRequest req, Locale fallbacklocale) {
    if (userff != null) {
      myI18nUserFormatInfo = userff.myI18nUserFormatInfo;
      myOrigLocale = userff.myOrigLocale;
    }
    if (myOrigLocale == null && req != null && req.getHeader("Accept-Language") != null) {
      myOrigLocale = req.getLocale();
    }
    if (myOrigLocale == null) {
      myOrigLocale = fallbacklocale;
    }
    myLocale = myOrigLocale != null ? myOrigLocale : Locale.getDefault();
  }
}
