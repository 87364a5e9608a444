/*
 * Stand-in for the JEUS application server's pool driver, which can't be had here:
 * jdbc:jeus:pool:NAME opens the H2 in-memory database NAME, kept as long as the JVM lives.
 */
package jeus.jdbc.pool;

import stubs.H2StandInDriver;

public class Driver extends H2StandInDriver {
    static {
        register(new Driver());
    }

    public Driver() {
        super("jdbc:jeus:pool:");
    }
}
