package cn.belrotor.launcher2;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/**
 * A finger and a screen for the home screen tests: touches go to the window's root view as the
 * system sends them, and time passes frame by frame (16 ms, each frame drawn, as the display does),
 * so scrolls and animations run as they do on a phone.
 */
final class HomeTouch {
	ActivityController<Launcher> controller;
	private View root;
	private Canvas canvas;
	private long downTime;

	HomeTouch(ActivityController<Launcher> controller) {
		this.controller = controller;
	}

	/**
	 * Frames come at display rate (the jiggle of edit mode runs for as long as it lasts). The
	 * launcher's process-wide state (edit mode, the drag controller, the folders' launcher) starts
	 * fresh, as in a new process.
	 */
	static void displayFrames() {
		// Static state carries over between tests in one process, so it is reset before each
		// launcher starts.
		Launcher.editMode = false;
		ReflectionHelpers.setStaticField(DragController.class, "sInstance", null);
		ReflectionHelpers.setStaticField(UserFolder.class, "launcher", null);
		// While paused, frames come only when the looper's clock is advanced, so each frame() step
		// yields at most one frame.
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
	}

	Launcher launcher() {
		return controller.get();
	}

	/** Starts the launcher and lets it load its items and show them. */
	Launcher start() throws Exception {
		controller.setup();
		return settle();
	}

	/** The system ends the launcher and starts it anew with the state it saved. */
	Launcher restart() throws Exception {
		Bundle state = new Bundle();
		controller.pause().saveInstanceState(state).stop().destroy();
		// The new activity is created with the saved bundle, as after the system ends the process.
		controller = Robolectric.buildActivity(Launcher.class).setup(state);
		return settle();
	}

	private Launcher settle() throws Exception {
		// At most 100 rounds; the loop can end only after 11 rounds, and only once the model has
		// no loader task.
		for (int i = 0; i < 100; i++) {
			frames(16);
			// Real time, so that the loader's own thread can run; the looper clock alone does not
			// move it.
			Thread.sleep(10);
			// loaderTask is read under the model's lock, the same lock the loader holds.
			synchronized (launcher().getModel().lock) {
				if (i > 10 && launcher().getModel().loaderTask == null) {
					break;
				}
			}
		}
		// Load done; 300 ms more lets the items animate into place.
		frames(300);
		return launcher();
	}

	/** Lets time pass: frame by frame, each drawn. */
	void frames(long ms) {
		// Rounds up to whole frames: frames(50) runs 4 frames, or 64 ms.
		for (long t = 0; t < ms; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			View decor = launcher().getWindow().getDecorView();
			// A new canvas is made when the decor view changes, as it does after a restart.
			if (root != decor || canvas == null) {
				root = decor;
				// Bitmap.createBitmap rejects a zero size, and the decor may not be laid out yet.
				canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
						Bitmap.Config.ARGB_8888));
			}
			// The frame's drawing time, as the view root sets it before it draws.
			ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime",
					SystemClock.uptimeMillis());
			root.draw(canvas);
		}
	}

	void touch(int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) {
			// Every later event in the gesture carries this down time.
			downTime = SystemClock.uptimeMillis();
			// A touch puts the window in touch mode before it is dispatched, as the view root's input
			// stage does (a folder closing leaves touch mode through requestFocusFromTouch).
			ReflectionHelpers.callInstanceMethod(launcher().getWindow().getDecorView().getViewRootImpl(),
					"ensureTouchModeLocally", ReflectionHelpers.ClassParameter.from(boolean.class, true));
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		launcher().getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** The centre of a view, in window coordinates. */
	static float[] center(View view) {
		int[] xy = new int[2];
		view.getLocationInWindow(xy);
		// Window coordinates, because the touches are dispatched to the decor view.
		return new float[] { xy[0] + view.getWidth() / 2f, xy[1] + view.getHeight() / 2f };
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// 50 ms of frames between down and up, so a tap lasts 128 ms of clock time.
		frames(50);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(50);
	}

	void tap(View view) {
		float[] c = center(view);
		tap(c[0], c[1]);
	}

	/** Puts the finger down on the view and holds it there (a long press picks it up). */
	float[] press(View view, long ms) {
		float[] c = center(view);
		touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		frames(ms);
		return c;
	}

	/**
	 * Moves the finger from one point to another in steps of one frame, and holds it there (a held
	 * finger still reports moves, in place).
	 */
	float[] move(float[] from, float[] to, int steps, long hold) {
		for (int i = 1; i <= steps; i++) {
			// Linear steps that end exactly on the target: 300 to 20 in 5 steps gives 244, 188,
			// 132, 76, 20.
			touch(MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * i / steps, from[1] + (to[1] - from[1]) * i / steps);
			frames(16);
		}
		// Moves in place while the finger is held, so a slow release has little speed left.
		for (long t = 0; t < hold; t += 16) {
			touch(MotionEvent.ACTION_MOVE, to[0], to[1]);
			frames(16);
		}
		return to;
	}

	void release(float[] at) {
		touch(MotionEvent.ACTION_UP, at[0], at[1]);
		// 600 ms lets a fling or snap run to its end.
		frames(600);
	}
}
