package com.sap.i18n.cpbase;

import java.util.Locale;

/**
 * Formatter factory of a user: the user's format info and locale; without a locale the default
 * locale of the engine.
 */
class I18nUserFormatterFactory extends I18nFormatterFactory {

  static final long serialVersionUID = 1L;

  I18nUserFormatterFactory(I18nUserFormatInfo i18nUserFormatInfo, Locale locale) {
    myI18nUserFormatInfo = i18nUserFormatInfo;
    myOrigLocale = locale;
    myLocale = locale != null ? locale : Locale.getDefault();
  }
}
