package com.sap.i18n.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data copied from the backend system: named tables of rows.
 */
public class BackendDO {

  private final Map<String, Table> m_tables = new HashMap<>();

  /** @return the table of this name, or null if the data hold none */
  public Table getTable(String sName) {
    return m_tables.get(sName);
  }

  void putTable(String sName, Table table) {
    m_tables.put(sName, table);
  }

  /** The rows of one table, in the order in which they were read. */
  public static class Table {

    private final List<Row> m_rows = new ArrayList<>();

    public int size() {
      return m_rows.size();
    }

    public Row get(int i) {
      return m_rows.get(i);
    }

    void add(Row row) {
      m_rows.add(row);
    }
  }

  /** One row; its columns are read by position. */
  public static class Row {

    private final String[] m_columns;

    public Row(String[] columns) {
      m_columns = columns;
    }

    public String get(int i) {
      return m_columns[i];
    }
  }
}
