package com.sap.i18n.cache;

import java.util.List;

/**
 * Holds one kind of backend data: the rows of one table, each made into the row class of that
 * kind by createRow. Not available until data are loaded.
 */
public class BackendDataCache {

  private final String m_sTable;
  private BackendDO m_data;

  BackendDataCache(String sTable) {
    m_sTable = sTable;
  }

  /** @return the row of this kind holding these columns */
  BackendDO.Row createRow(String[] columns) {
    return new BackendDO.Row(columns);
  }

  public boolean isAvailable() {
    return m_data != null;
  }

  public BackendDO getRawData() {
    return m_data;
  }

  /** @return the table of this name, or null if none is loaded */
  public BackendDO.Table getTable(String sName) {
    return m_data == null ? null : m_data.getTable(sName);
  }

  /** @return the name of the table that this cache holds */
  public String getTableName() {
    return m_sTable;
  }

  /** Replaces the data with these rows, given as their columns. */
  public void setRows(List<String[]> rows) {
    BackendDO.Table table = new BackendDO.Table();
    for (int i = 0; i < rows.size(); i++) {
      table.add(createRow(rows.get(i)));
    }
    BackendDO data = new BackendDO();
    data.putTable(m_sTable, table);
    m_data = data;
  }
}
