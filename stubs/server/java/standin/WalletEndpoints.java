/* Part of the backend stand-in (see StandInServer): the endpoints of balance, withdrawal, orders and the exclusive shop of the older screens. */
package standin;

final class WalletEndpoints {

    private WalletEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
