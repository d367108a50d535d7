/*
 * Calls tick on its CountdownButton when run, driving each countdown step.
 */
package unnamed;

class CountdownTask implements Runnable {
	@Override
	public void run() {
		outer.tick();
		
	}

	final CountdownButton outer;
	CountdownTask(CountdownButton button) {
		super();
		outer = button;
	}
}
