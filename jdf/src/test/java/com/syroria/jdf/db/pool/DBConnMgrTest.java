/*
 * Checks DBConnMgr across its type names (null, jeus, weblogic, oracle). Connections to one pool
 * name from different managers reach one database, and properties supply the login user. An Oracle
 * address with nothing listening fails with an ORA-12541 message, and a refused login throws
 * instead of returning the earlier connection.
 */
package com.syroria.jdf.db.pool;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class DBConnMgrTest {

    @Test
    void jeusPoolConnectionsShareTheirDatabase() throws Exception {
        // A null type and the jeus type are expected to reach the same pool, since the second
        // manager must read the row this one commits.
        DBConnMgr mgr = new DBConnMgr(null);
        Connection conn = mgr.getConnection("orderPool");
        conn.setAutoCommit(false);
        try (Statement st = conn.createStatement()) {
            st.execute("CREATE TABLE ORDERS (ID INT, ITEM VARCHAR(20))");
            st.execute("INSERT INTO ORDERS VALUES (1, '주문')");
        }
        // Auto-commit is off, so this commit is what makes the row visible to the connection
        // opened later.
        conn.commit();
        mgr.close(conn);
        assertTrue(conn.isClosed());

        Connection again = new DBConnMgr("jeus").getConnection("orderPool");
        try (Statement st = again.createStatement(); ResultSet rs = st.executeQuery("SELECT ITEM FROM ORDERS WHERE ID = 1")) {
            assertTrue(rs.next());
            assertEquals("주문", rs.getString(1));
        }
        again.close();
    }

    @Test
    void weblogicAndOracleTypes() throws Exception {
        Properties user = new Properties();
        user.put("user", "sa");
        Connection conn = new DBConnMgr("weblogic").getConnection("wlPool", user);
        assertTrue(conn.getMetaData().getURL().contains("wlPool"));
        // The lowercase user from the properties comes back uppercase as the metadata user name.
        assertEquals("SA", conn.getMetaData().getUserName());
        conn.close();

        SQLException oracle = assertThrows(SQLException.class, () -> new DBConnMgr("oracle").getConnection("localhost:1:XE"));
        assertTrue(oracle.getMessage().startsWith("ORA-12541"), oracle.getMessage());
    }

    @Test
    void failedConnectThrowsInsteadOfTheEarlierConnection() throws Exception {
        DBConnMgr mgr = new DBConnMgr("jeus");
        Connection first = mgr.getConnection("lockedPool");
        Properties stranger = new Properties();
        stranger.put("user", "nobody");
        // The same pool name with a different user must throw, not hand back the connection
        // already open.
        assertThrows(SQLException.class, () -> mgr.getConnection("lockedPool", stranger));
        mgr.close(first);
    }
}
