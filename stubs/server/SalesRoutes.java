/*
 * Backend replacement (stand-in for the mall's HTTP API server): see MallServer.
 */
package server;

/**
 * Salesman endpoints: salesmen, achievements and profits, agents' store lists.
 */
final class SalesRoutes {
    private SalesRoutes() {
    }

    static void register(MallServer s) {
    }
}
