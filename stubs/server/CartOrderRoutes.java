/*
 * Backend replacement (stand-in for the mall's HTTP API server): see MallServer.
 */
package server;

/**
 * Cart, pre-order, order create, pay, order lists/detail/cancel/take/express/exchange endpoints (addresses are in AccountRoutes).
 */
final class CartOrderRoutes {
    private CartOrderRoutes() {
    }

    static void register(MallServer s) {
    }
}
