/*
 * Static JDBC helpers: a static initializer reads the driver class and URL from a classpath
 * properties file, getConnection opens connections from them, and the print methods write result
 * sets as tab-separated text. Printing a whole set writes the header first and reuses its column
 * count for each row. Every failure is rethrown as LeadDbWrapperException with the method name as
 * message.
 */
package edu.garrolor.lead.utils.db;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Properties;

public final class LeadDbSimpleService {

	public final static String LEADDB_PROPERTY_FILENAME = "leaddb.properties";
	private static String jdbcDriver = null;
	private static String jdbcUrl = null;
	private static Properties dbProperties = new Properties();

	static {
		// If the resource is absent, the stream is null and load throws; the error is only
		// printed, so jdbcUrl and jdbcDriver stay null and later getConnection calls fail.
		try {
			dbProperties
					.load(LeadDbSimpleService.class.getClassLoader()
							.getResourceAsStream(LEADDB_PROPERTY_FILENAME));
			jdbcUrl = dbProperties.getProperty("jdbcUrl");
			jdbcDriver = dbProperties.getProperty("jdbcDriver");
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public static Connection getConnection() throws LeadDbWrapperException {
		try {
			// Loading the class by name lets older drivers register with DriverManager; a null
			// driver name from a failed load throws here and gets wrapped.
			Class.forName(jdbcDriver);
			// The whole property set goes to the driver as connection info, so any other keys in
			// the file reach it along with the URL.
			Connection conn = DriverManager.getConnection(jdbcUrl,
					dbProperties);
			return conn;
		} catch (Throwable t) {
			t.printStackTrace();
			throw new LeadDbWrapperException(
					"LeadDbSimpleService::getConnection", t);
		}
	}

	public static void releaseConnection(Connection conn)
			throws LeadDbWrapperException {
		try {
			// Null is accepted so callers can release in a finally block even when getConnection
			// failed.
			if (conn != null)
				conn.close();
		} catch (Throwable t) {
			t.printStackTrace();
			throw new LeadDbWrapperException(
					"LeadDbSimpleService::releaseConnection", t);
		}
	}

	public static int printResultSetHeader(ResultSet rs, PrintStream out)
			throws LeadDbWrapperException {
		try {
			return printResultSetHeader(rs.getMetaData(), out);
		} catch (Throwable t) {
			throw new LeadDbWrapperException(
					"LeadDbSimpleService::printResultSetHeader", t);
		}

	}

	public static int printResultSetHeader(ResultSet rs)
			throws LeadDbWrapperException {
		return printResultSetHeader(rs, System.out);
	}

	public static int printResultSetHeader(ResultSetMetaData metaData,
			PrintStream out) throws LeadDbWrapperException {
		try {
			// JDBC columns are numbered from 1, so a three-column result prints labels 1 to 3,
			// each followed by a tab.
			int numColumns = metaData.getColumnCount();
			for (int i = 1; i <= numColumns; i++) {
				out.print(metaData.getColumnLabel(i) + "\t");
			}
			out.println("");
			return numColumns;
		} catch (Throwable t) {
			throw new LeadDbWrapperException(
					"LeadDbSimpleService::printResultSetHeader", t);
		}
	}

	public static int printResultSetHeader(ResultSetMetaData metaData)
			throws LeadDbWrapperException {
		return printResultSetHeader(metaData, System.out);
	}

	public static void printResultSet(ResultSet rs)
			throws LeadDbWrapperException {
		printResultSet(rs, System.out);
	}

	public static void printResultSet(ResultSet rs, PrintStream out)
			throws LeadDbWrapperException {
		try {
			ResultSetMetaData metaData = rs.getMetaData();
			int numColumns = printResultSetHeader(metaData, out);
			// Rows print from the current cursor position onward, so rows already consumed by next
			// are not shown.
			while (rs.next())
				printResultSetRow(rs, numColumns, out);
		} catch (Throwable t) {
			throw new LeadDbWrapperException(
					"LeadDbSimpleService::printResultSet", t);
		}
	}

	// Prints the column header followed by the current row
	public static void printResultSetRow(ResultSet rs, PrintStream out)
			throws LeadDbWrapperException {
		try {
			// The header is printed again on every call, and the cursor must already be on a row.
			ResultSetMetaData metaData = rs.getMetaData();
			int numColumns = printResultSetHeader(metaData, out);
			printResultSetRow(rs, numColumns, out);
		} catch (Throwable t) {
			throw new LeadDbWrapperException(
					"LeadDbSimpleService::printResultSet", t);
		}
	}

	public static void printResultSetRow(ResultSet rs)
			throws LeadDbWrapperException {
		printResultSetRow(rs, System.out);
	}

	public static void printResultSetRow(ResultSet rs, int numColumns,
			PrintStream out) throws LeadDbWrapperException {
		try {
			Object obj = null;
			for (int i = 1; i <= numColumns; i++) {
				obj = rs.getObject(i);
				// A null value prints two tabs instead of a value and one tab.
				if (obj != null)
					out.print(obj.toString() + "\t");
				else
					out.print("\t\t");
			}
			out.println("");
		} catch (Throwable t) {
			throw new LeadDbWrapperException(
					"LeadDbSimpleService::printResultSetRow", t);
		}
	}

	public static void printResultSetRow(ResultSet rs, int numColumns)
			throws LeadDbWrapperException {
		printResultSetRow(rs, numColumns, System.out);
	}

	/**
	 * The private constructor prevents instances, since every member is static.
	 */
	private LeadDbSimpleService() {
	}
}
