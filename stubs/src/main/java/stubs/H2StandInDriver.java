/*
 * Stand-in, not the vendor's code: the base of the driver stand-ins in stubs/. A driver accepts
 * only the URLs that start with its own prefix and hands each connection on to an H2 database.
 */
package stubs;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public abstract class H2StandInDriver extends org.h2.Driver {
    private final String prefix;

    protected H2StandInDriver(String prefix) {
        this.prefix = prefix;
    }

    /** The H2 URL for what follows the prefix: by default the in-memory database of that name, kept as long as the JVM lives. */
    protected String h2Url(String rest) {
        return "jdbc:h2:mem:" + rest + ";DB_CLOSE_DELAY=-1";
    }

    protected static void register(H2StandInDriver driver) {
        try {
            DriverManager.registerDriver(driver);
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(prefix);
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) return null;
        return super.connect(h2Url(url.substring(prefix.length())), info == null ? new Properties() : info);
    }
}
