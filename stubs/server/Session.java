/*
 * Backend replacement (stand-in for the mall's HTTP API server): see MallServer.
 */
package server;

/**
 * A login: the token the app sends in the "Authori-zation" header and the customer user it
 * belongs to; a store account logged in on top of it (roleList) and the role then chosen with
 * setLoginType (roleType 0 = customer view; storeId = the role's store).
 */
public final class Session {
    public final String token;
    /** The customer (VIP) user: carts, orders, addresses, coupons. */
    public final int userId;
    /** The store account checked by roleList (0 = none yet); owner of the roles. */
    public int mallUserId;
    public int roleType;
    public int storeId;

    Session(String token, int userId) {
        this.token = token;
        this.userId = userId;
    }
}
