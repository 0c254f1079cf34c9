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
		for (String[] app : StartLauncher.PHONE_APPS) StartLauncher.install(app[0], app[1]);
		Launcher l = (Launcher) StartLauncher.startHome();
		Workspace w = l.workspace;
		root = l.getWindow().getDecorView();
		int[] loc = new int[2];
		w.getLocationInWindow(loc);
		System.out.println("PROBE ws loc " + loc[0] + "," + loc[1] + " size " + w.getWidth() + "x" + w.getHeight() + " scroll " + w.getScrollX() + " cur " + w.getCurrentScreenIndex() + " screens " + w.getScreenCount());
		CellLayout page = w.getScreen(0);
		View browser = page.getCellView(0);
		float[] c = center(browser);
		touch(root, MotionEvent.ACTION_DOWN, c[0], c[1]);
		idle(50);
		touch(root, MotionEvent.ACTION_UP, c[0], c[1]);
		idle(50);
		System.out.println("PROBE started " + shadowOf(l).getNextStartedActivity());
		View calc = page.getCellView(1);
		c = center(calc);
		touch(root, MotionEvent.ACTION_DOWN, c[0], c[1]);
		idle(800);
		System.out.println("PROBE edit " + Launcher.editMode + " dragging " + DragController.getInstance().dragging + " vis " + calc.getVisibility());
		float[] to = center(page.getCellView(6));
		for (int i = 1; i <= 10; i++) { touch(root, MotionEvent.ACTION_MOVE, c[0] + (to[0]-c[0])*i/10, c[1] + (to[1]-c[1])*i/10); idle(20);} 
		idle(300);
		touch(root, MotionEvent.ACTION_UP, to[0], to[1]);
		idle(600);
		System.out.println("PROBE after drop dragging " + DragController.getInstance().dragging + " idx " + page.cellIndexOf(calc) + " vis " + calc.getVisibility());
		for (int i = 0; i < page.getCellCount(); i++) System.out.print(((android.widget.TextView) page.getCellView(i)).getText() + ",");
		System.out.println();
		StartLauncher.screenshot(l, new java.io.File("target/edit.png"));
		l.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		idle(100);
		System.out.println("PROBE after back edit " + Launcher.editMode + " calc " + ((ItemInfo) calc.getTag()).cellX + "," + ((ItemInfo) calc.getTag()).cellY);
	}
}
