/*
 * Backend replacement (stand-in for the mall's HTTP API server): see MallServer.
 */
package server;

/**
 * Store dashboard endpoints: store center, stock, declarations, members, materials, finance, income, bills, extraction (withdrawal), coupon verification.
 */
final class MallRoutes {
    private MallRoutes() {
    }

    static void register(MallServer s) {
    }
}
