/* Part of the backend stand-in (see StandInServer): the endpoints of messages, push, the Mine page, profile, family and settings of the older screens. */
package standin;

final class MineEndpoints {

    private MineEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
