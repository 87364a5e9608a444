/*
 * Stand-in for the WebLogic application server's pool driver, which can't be had here:
 * jdbc:weblogic:pool:NAME opens the H2 in-memory database NAME, kept as long as the JVM lives.
 */
package weblogic.jdbc.pool;

import stubs.H2StandInDriver;

public class Driver extends H2StandInDriver {
    static {
        register(new Driver());
    }

    public Driver() {
        super("jdbc:weblogic:pool:");
    }
}
