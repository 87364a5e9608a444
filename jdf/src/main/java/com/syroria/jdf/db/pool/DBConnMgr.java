/*
 * Loads a JDBC driver class chosen from a server type string, then hands out connections from a
 * URL built from that driver's prefix and a pool name. The constructor sets driverClassName once,
 * and every later getConnection call branches on its prefix. The conn field keeps the connection
 * returned by the latest getConnection call. close puts a connection back into auto-commit mode
 * before closing it.
 */
package com.syroria.jdf.db.pool;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class DBConnMgr {
    private Connection conn         = null;
    private String     driverClassName = null;

    /**
     * A null or unrecognized wasType falls back to the same driver class as the first branch, so
     * driverClassName always ends up as one of the three literal names.
     */
    public DBConnMgr(String wasType) {
        if (wasType != null) {
            if (wasType.equals("jeus"))
                driverClassName = "jeus.jdbc.pool.Driver";
            else if (wasType.equals("weblogic"))
                driverClassName = "weblogic.jdbc.pool.Driver";
            else if (wasType.equals("oracle"))
                driverClassName = "oracle.jdbc.driver.OracleDriver";
            else
                driverClassName = "jeus.jdbc.pool.Driver";
        } else {
            driverClassName = "jeus.jdbc.pool.Driver";
        }

        try {
            // Loading the class lets the driver register itself with DriverManager. A failure is
            // only printed, so construction still succeeds, and a later
            // DriverManager.getConnection then throws SQLException because no registered driver
            // accepts the URL.
            Class.forName(driverClassName);
        } catch(ClassNotFoundException ce) {
            System.err.println(ce.getMessage());
        }
    }

    /**
     * pool name(container config name)으로 connection을 얻어옴.
     * 
     * @param poolName    Connection pool name
     * @see             getConnection(String poolName, Properties properties)
     */
    public Connection getConnection(String poolName) throws Exception {
        // The null properties reach DriverManager unchanged, so the URL alone must be enough to
        // connect.
        return getConnection(poolName, null);
    }

    /**
     * pool name(container config name)으로 connection을 얻어옴.
     * 
     * @param poolName    Connection pool name (oracle: host:port:SID 또는 TNS 이름)
     * @param properties  User Info
     * @exception       Connection error
     * @see             none
     */
    public Connection getConnection(String poolName, Properties properties
                                    ) throws Exception {
        try {
            // The URL prefix is chosen from the start of driverClassName. Every value the
            // constructor can set matches one of the three branches, so the final else returning
            // null is not reached through the constructor.
            if (  driverClassName.startsWith("jeus")) {
                conn = DriverManager.getConnection("jdbc:jeus:pool:"
                                                   + poolName, properties
                                                   );
            } else if (
                       driverClassName.startsWith("weblogic")) {
                conn = DriverManager.getConnection("jdbc:weblogic:pool:"
                                                   + poolName, properties
                                                  );
            } else if (
                       driverClassName.startsWith("oracle")) {
                conn = DriverManager.getConnection("jdbc:oracle:thin:@"
                                                   + poolName, properties
                                                  );
            }
            else
                return null;
        } catch(SQLException se) {
            System.err.println(se.getMessage());
            // The message is logged here, and the same SQLException is still rethrown to the
            // caller.
            throw se;
        }
        // Each call overwrites the conn field, so it refers only to the most recent connection.
        return conn;
    }

    /**
     * 얻어온 connection을 close 한다.
     * 
     * @param connection    Connection instance
     * @exception       none
     * @see             none
     */
    public void close(Connection connection) {
        try {
            // Auto-commit is restored first so the connection leaves in its default commit mode.
            // Any failure in this step is swallowed so that close() is still attempted.
            try {
                if (connection.getAutoCommit() == false)
                    connection.setAutoCommit(true);
            } catch (Exception e) {
            }
            connection.close();
        }
        catch (SQLException sqle) {
            System.err.println(sqle.getMessage());
        }
    }
}
