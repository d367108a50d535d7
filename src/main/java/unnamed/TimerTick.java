/*
 * On each timer tick, posts one message to the owner's handler only while tickPending is set,
 * clearing it so ticks don't pile up.
 */
package unnamed;

import java.util.TimerTask;

class TimerTick extends TimerTask {
    final RepeatingTimer owner;
    final int messageWhat;
    TimerTick(RepeatingTimer owner, int messageWhat) {
        super();
        this.owner = owner;
        this.messageWhat = messageWhat;
    }

    @Override
    public void run() {
        if (this.owner.tickPending.get()) {
            this.owner.tickPending.set(false);
            this.owner.handler.obtainMessage(messageWhat).sendToTarget();
        }
    }
}
