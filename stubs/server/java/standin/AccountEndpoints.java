/* Part of the backend stand-in (see StandInServer): the endpoints of guide, login, home, account and settings of the newer screens. */
package standin;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
