/* Part of the backend stand-in (see StandInServer): the endpoints of the community feed, posts, topics, members and articles of the older screens. */
package standin;

final class CommunityEndpoints {

    private CommunityEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
