/*
 * Holds countA and countB on top of the base message fields.
 */
package unnamed;

public class CountNotification extends NotificationMessage {
    public int countA;
    public int countB;
}
