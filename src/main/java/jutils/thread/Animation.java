/*
 * start stops any run in progress, calls prepare and onStart, renders the first frame at once and
 * starts a repeating Swing timer. Each tick reaches stepFrame, which turns the elapsed time into
 * progress and renders it. When progress reaches 1, the timer stops and finish runs onFinish. stop
 * halts the run with no last frame and no finish.
 */
package jutils.thread;

import javax.swing.Timer;

/**
 * An animation of an element over a fixed time: a Swing timer renders frames with a value that
 * runs from 0 to 1, or from 1 to 0 when reversed. Subclasses draw in render or onFrame.
 */
public abstract class Animation<X>
{
	/** Switches read by the thread helpers; 0 is the normal behaviour. */
	public static int mode;
	public static int guard;

	private static final int DEFAULT_TIME_MS = 250;
	private static final int DEFAULT_FPS = 25;

	private final X element;
	private final int animationTimeMS;
	private final Timer timer;
	private boolean reversed;
	private long startTime;
	private double value;

	public Animation( X element) {
		// The defaults give a 40 ms frame delay and 250 * 25 / 1000 = 6 frames after integer
		// division, so a run lasts 240 ms.
		this( element, 1000 / DEFAULT_FPS, DEFAULT_TIME_MS * DEFAULT_FPS / 1000);
	}

	// guess: AlphaAnimation names these two (delay, frameCount) but
	// ComponentAnimator (animationTimeMS, fps); the values its subclasses pass (25,50 35,10 8,35
	// 10,25) read as a frame delay and a frame count, not as a run time and a frame rate.
	/**
	 * @param frameDelayMS the time between two frames (AlphaAnimation's delay: 25)
	 * @param frameCount how many frames one run takes (AlphaAnimation's frame count: 50), so a run
	 *     takes frameDelayMS * frameCount
	 */
	public Animation( X element, int frameDelayMS, int frameCount) {
		this.element = element;
		// Floors the run time at 1 ms so progress never divides by zero; with a frame count of
		// zero, the first tick ends the run.
		this.animationTimeMS = Math.max( 1, frameDelayMS * frameCount);
		this.timer = new Timer( Math.max( 1, frameDelayMS), e -> new AnimationRunnable( this).run());
		this.timer.setRepeats( true);
	}

	public X getComponent() {
		return element;
	}

	public boolean isReversed() {
		return reversed;
	}

	public void setReversed( boolean value) {
		reversed = value;
	}

	/** The value of the frame rendered last. */
	public double getValue() {
		return value;
	}

	public boolean isRunning() {
		return timer.isRunning();
	}

	/** Starts a run from its first frame. */
	public void start() {
		// Stopping first means a run restarted midway is abandoned without finish being called.
		timer.stop();
		prepare();
		onStart();
		startTime = System.currentTimeMillis();
		value = reversed ? 1.0d : 0.0d;
		render( value);
		timer.start();
	}

	public void startForward() {
		setReversed( false);
		start();
	}

	public void startBackward() {
		setReversed( true);
		start();
	}

	public void restart() {
		stop();
		start();
	}

	/** Stops the timer where the run is; no last frame is rendered. */
	public void stop() {
		timer.stop();
	}

	/** Renders one frame for the time passed; the last frame stops the run and finishes it. */
	static void step( Animation<?> animation) {
		animation.stepFrame();
	}

	private void stepFrame() {
		// A tick that reaches here while the timer is stopped renders nothing and leaves value
		// unchanged.
		if ( !timer.isRunning())
			return;
		// Progress is elapsed time over run time, clamped at 1: with a 240 ms run and 120 ms
		// elapsed, it is 0.5. A reversed run renders 1 minus that.
		double progress = Math.min( 1.0d, ( System.currentTimeMillis() - startTime) / (double) animationTimeMS);
		value = reversed ? 1.0d - progress : progress;
		render( value);
		// a frame that stopped the run (and finished it) leaves nothing to finish here
		if ( progress >= 1.0d && timer.isRunning()) {
			timer.stop();
			finish();
		}
	}

	/** Called before the first frame of each run. */
	protected void prepare() {
	}

	/** Draws the frame for the value, 0 at the start and 1 at the end. */
	protected void render( double value) {
		// A subclass that overrides render without calling super never reaches onFrame; finish and
		// onFinish work the same way.
		onFrame( value);
	}

	/** Ends the run. */
	protected void finish() {
		onFinish();
	}

	protected void onStart() {
	}

	protected void onFrame( double value) {
	}

	protected void onFinish() {
	}
}
