/*
 * Notification message with the fixed type 102 that carries a text message.
 */
package unnamed;

public class StatusMessage extends NotificationMessage {

	public String message;
	
	public StatusMessage(String message) {
		super();
		this.type = 102;
		this.message = message;
	}
}
