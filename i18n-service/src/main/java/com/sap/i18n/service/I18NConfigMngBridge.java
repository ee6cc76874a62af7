package com.sap.i18n.service;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The bridge to the configuration, which keeps one kind's data so that a restart loads what was
 * last refreshed: a file per kind in the folder that the system property {@link #CONFIG_DIR}
 * names, by default a folder under the temporary directory.
 */
public abstract class I18NConfigMngBridge {

  /** The system property naming the configuration folder. */
  public static final String CONFIG_DIR = "com.sap.i18n.config.dir";

  private final String m_sKind;

  protected I18NConfigMngBridge(String sKind) {
    m_sKind = sKind;
  }

  private File getFile() {
    String sDir = System.getProperty(CONFIG_DIR,
        new File(System.getProperty("java.io.tmpdir"), "i18n-config").getPath());
    return new File(sDir, m_sKind + ".txt");
  }

  /** Keeps these data lines as this kind's data. */
  void store(String sLines) {
    File file = getFile();
    try {
      Files.createDirectories(file.getParentFile().toPath());
      Files.writeString(file.toPath(), sLines, StandardCharsets.UTF_8);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** @return the kept data lines of this kind, or null if none are kept */
  InputStream load() throws IOException {
    File file = getFile();
    return file.isFile() ? new FileInputStream(file) : null;
  }
}
