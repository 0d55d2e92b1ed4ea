/* Part of the backend stand-in (see StandInServer): the endpoints of gifts, red diamonds, cash-out, my account and membership upgrade. */
package standin;

final class MoneyEndpoints {

    private MoneyEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
