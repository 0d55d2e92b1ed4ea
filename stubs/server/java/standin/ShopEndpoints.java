/* Part of the backend stand-in (see StandInServer): the endpoints of orders, goods, privileges, events, articles and the drawer's pages of the newer screens. */
package standin;

final class ShopEndpoints {

    private ShopEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
