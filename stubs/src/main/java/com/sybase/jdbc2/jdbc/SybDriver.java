/*
 * Stand-in for the Sybase jConnect driver; the Sybase server can't be had here.
 * jdbc:sybase:Tds:HOST:PORT/DB[;options] opens the H2 database DB in the folder named by the
 * system property sybase.h2.dir (default: the working folder), with the given user and password.
 * The host is never contacted and the options are ignored.
 */
package com.sybase.jdbc2.jdbc;

import stubs.H2StandInDriver;

public class SybDriver extends H2StandInDriver {
    static {
        register(new SybDriver());
    }

    public SybDriver() {
        super("jdbc:sybase:Tds:");
    }

    @Override
    protected String h2Url(String hostPortDb) {
        String db = hostPortDb.substring(hostPortDb.indexOf('/') + 1).split(";")[0];
        return "jdbc:h2:" + System.getProperty("sybase.h2.dir", ".") + "/" + db;
    }
}
