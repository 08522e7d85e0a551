/*
 * Runs the SQL given as the first argument, prints its rows, and releases the connection even when
 * the query throws.
 */
import java.sql.Connection;
import java.sql.ResultSet;

import edu.garrolor.lead.utils.db.LeadDbSimpleService;

public class LeadDbExample {

	public static void main(String[] args) throws Exception {
		Connection conn = LeadDbSimpleService.getConnection();
		try {
			ResultSet rs = conn.createStatement().executeQuery(args[0]);
			LeadDbSimpleService.printResultSet(rs);
		} finally {
			LeadDbSimpleService.releaseConnection(conn);
		}
	}
}
