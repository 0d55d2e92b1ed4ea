/* Part of the backend stand-in (see StandInServer): the endpoints of the circle of the newer screens: posts, topics, profiles, leaderboards. */
package standin;

final class CircleEndpoints {

    private CircleEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
