package cn.belrotor.launcher2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeProbe {
	long down;
	void touch(View root, int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) down = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		root.dispatchTouchEvent(ev);
		ev.recycle();
	}
	View root;
	float[] center(View v) { int[] p = new int[2]; v.getLocationInWindow(p); return new float[] { p[0] + v.getWidth() / 2f, p[1] + v.getHeight() / 2f }; }
	android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888));
	void idle(long ms) {
		for (long t = 0; t < ms; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			root.draw(canvas);
		}
	}

	@Test
	public void probe() throws Exception {
		HomeTouch.displayFrames();
		for (String[] app : StartLauncher.PHONE_APPS) StartLauncher.install(app[0], app[1]);
		HomeTouch t = new HomeTouch(Robolectric.buildActivity(Launcher.class));
		long t0 = System.currentTimeMillis();
		Launcher l = t.start();
		System.out.println("PROBE start ms " + (System.currentTimeMillis() - t0));
		t0 = System.currentTimeMillis();
		t.frames(1000);
		System.out.println("PROBE 1s frames ms " + (System.currentTimeMillis() - t0));
		Workspace w = l.workspace;
		System.out.println("PROBE ws size " + w.getWidth() + "x" + w.getHeight() + " scroll " + w.getScrollX() + " cur " + w.getCurrentScreenIndex() + " screens " + w.getScreenCount());
		CellLayout page = w.getScreen(0);
		t.tap(page.getCellView(0));
		System.out.println("PROBE started " + shadowOf(l).getNextStartedActivity());
		View calc = page.getCellView(1);
		float[] c = t.press(calc, 800);
		System.out.println("PROBE edit " + Launcher.editMode + " dragging " + DragController.getInstance().dragging + " vis " + calc.getVisibility());
		c = t.move(c, HomeTouch.center(page.getCellView(6)), 10, 300);
		t.release(c);
		System.out.println("PROBE after drop dragging " + DragController.getInstance().dragging + " idx " + page.cellIndexOf(calc) + " vis " + calc.getVisibility());
		for (int i = 0; i < page.getCellCount(); i++) System.out.print(((android.widget.TextView) page.getCellView(i)).getText() + ",");
		System.out.println();
		StartLauncher.screenshot(l, new java.io.File("target/edit.png"));
		l.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		t.frames(100);
		System.out.println("PROBE after back edit " + Launcher.editMode + " calc " + ((ItemInfo) calc.getTag()).cellX + "," + ((ItemInfo) calc.getTag()).cellY);
	}
}
