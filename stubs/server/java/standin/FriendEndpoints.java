/* Part of the backend stand-in (see StandInServer): the endpoints of messages, friends, visitors and invitations of the newer screens. */
package standin;

final class FriendEndpoints {

    private FriendEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
