/*
 * Tests LeadDbSimpleService against an inline two-row query whose second column is NULL in the
 * first row. Each test gets a fresh connection and result set from the @Before method, and the
 * @After method releases the connection. Printed text goes to an in-memory autoflushing stream, so
 * it can be compared as a string.
 */
package edu.garrolor.lead.utils.db;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LeadDbSimpleServiceTest {

	private Connection conn;
	private ResultSet rs;
	private ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private PrintStream out = new PrintStream(bytes, true);

	@Before
	public void query() throws Exception {
		conn = LeadDbSimpleService.getConnection();
		// Aliases a and b become the header names; row 1 is (1, NULL) and row 2 is (2, 'x').
		rs = conn.createStatement().executeQuery(
				"SELECT n AS a, s AS b FROM (SELECT 1 AS n, NULL AS s"
						+ " UNION ALL SELECT 2, 'x') t");
	}

	@After
	public void release() throws Exception {
		LeadDbSimpleService.releaseConnection(conn);
	}

	@Test
	public void connectAndRelease() throws Exception {
		assertFalse(conn.isClosed());
		LeadDbSimpleService.releaseConnection(conn);
		assertTrue(conn.isClosed());
		// Releasing null is expected not to throw.
		LeadDbSimpleService.releaseConnection(null);
	}

	@Test
	public void printsAllRows() throws Exception {
		LeadDbSimpleService.printResultSet(rs, out);
		assertEquals("a\tb\t\n1\t\t\t\n2\tx\t\n", bytes.toString());
	}

	@Test
	public void printsHeader() throws Exception {
		assertEquals(2, LeadDbSimpleService.printResultSetHeader(rs, out));
		assertEquals("a\tb\t\n", bytes.toString());
	}

	@Test
	public void printsCurrentRow() throws Exception {
		rs.next();
		rs.next();
		LeadDbSimpleService.printResultSetRow(rs, out);
		LeadDbSimpleService.printResultSetRow(rs, 2, out);
		// The two-argument call prints the header first, while the column-count overload prints
		// only the current row.
		assertEquals("a\tb\t\n2\tx\t\n2\tx\t\n", bytes.toString());
	}

	@Test
	public void rowBeforeNextFails() {
		try {
			LeadDbSimpleService.printResultSetRow(rs, 2, out);
			fail();
		} catch (LeadDbWrapperException e) {
			// The SQLException from reading before the first next() comes back wrapped, with a
			// message naming the method.
			assertEquals("LeadDbSimpleService::printResultSetRow", e.getMessage());
			assertTrue(e.getCause() instanceof SQLException);
		}
	}
}
