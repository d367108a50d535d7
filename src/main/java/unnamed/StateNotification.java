/*
 * Pairs a message type with the integer state the server sent.
 */
package unnamed;

public class StateNotification extends NotificationMessage {
    public int state;

    public StateNotification(int type, int state) {
        this.type = type;
        this.state = state;
    }
}
