/*
 * Type-101 message with no payload; the handler itself writes gold and related fields to the
 * current user.
 */
package unnamed;

public class BalanceNotification extends NotificationMessage {
    public BalanceNotification() {
        this.type = 101;
    }

}
