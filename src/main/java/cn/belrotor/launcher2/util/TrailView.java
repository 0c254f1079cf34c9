/*
 * Draws a fading touch trail for a host View. Touch and move points go into a fixed ring buffer of
 * 100 reused TrailPoints, and when it is full the oldest point is overwritten. Adding a point that
 * makes the count one posts a runnable, which invalidates the view every 20 ms while points
 * remain. drawTrail draws segments between live points with fading alpha and removes expired
 * points from the head. Only drawTrail lowers the count, so the loop runs until drawTrail has
 * expired every point.
 */
package cn.belrotor.launcher2.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class TrailView {

    private int capacity = 100;
    private TrailPoint[] points = new TrailPoint[capacity];
    private int head;
    private int count;
    private int color;
    private View view;

    public TrailView(View view) {
        this.view = view;
    }

    /**
     * The slot is head + count, wrapped. For example, with head 98 and count 5 the slot is 103 -
     * 100 = 3. When the buffer is full, the slot is the old head slot, which is overwritten while
     * head moves on by one.
     */
    private TrailPoint obtainPoint(int x, int y) {
        int i = head + count;
        if (count == capacity) {
            head += 1;
            if (head >= capacity) {
                head -= capacity;
            }
        } else {
            count += 1;
        }
        if (i >= capacity) {
            i -= capacity;
        }
        TrailPoint pt = points[i];
        if (pt == null) {
            pt = new TrailPoint(this);
            points[i] = pt;
        }
        pt.x = x;
        pt.y = y;
        pt.color = color;
        pt.time = System.currentTimeMillis() / 20;
        return pt;
    }

    public final void reset() {
        // Adds a point with time 0, which drawTrail treats as expired. It breaks the line, so the
        // next point starts a new stroke.
        obtainPoint(0, 0).time = 0;
    }

    public final void addTouchPoint(int x, int y) {
        // change color: random rgb with one channel replaced by a bright value
        int rgb = (int)(Math.random() * 0x1000000);
        // Picks one channel (shift 0, 8 or 16), clears it in a random RGB value and sets it to
        // 160..255. The alpha byte stays 0 for drawTrail to fill.
        int shift = (int)(Math.random() * 3) * 8;
        rgb &= ~(0xFF << shift);
        int ccomponent = (int)(Math.random() * 96 + 160) << shift;
        color = rgb | ccomponent;

        obtainPoint(x, y);
        // The loop is posted only when this point made the count one. While it runs, it keeps
        // reposting itself.
        if (count == 1) {
            view.post(invalidateRunnable);
        }
    }

    private Runnable invalidateRunnable = new Runnable() {

        public void run() {
            view.invalidate();
            if (count != 0) {
                // The pending copy is removed before reposting, so at most one is ever queued.
                view.removeCallbacks(this);
                view.postDelayed(this, 20);
            }
        }
    };

    public final void drawTrail(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(4);
        // 250 ticks of 20 ms give a 5 s lifetime.
        long expire = System.currentTimeMillis() / 20 - 250; // time is counted in 20 ms ticks
        boolean hasFrag = true;
        int lx = 0;
        int ly = 0;
        int i = head;
        int N = count;
        while (N > 0) {
            TrailPoint pt = points[i];
            if (pt.time > expire) {
                if (hasFrag) {
                    hasFrag = false;
                    lx = pt.x;
                    ly = pt.y;
                }
                else {
                    long dt = pt.time - expire;
                    // Alpha is 255 * dt / 250, added into the top byte. For example, dt 125 gives
                    // alpha 127, so the newest segments are nearly opaque.
                    paint.setColor(pt.color + (int)(255 * dt / 250) * 0x1000000);
                    canvas.drawLine(lx, ly, pt.x, pt.y, paint);
                    lx = pt.x;
                    ly = pt.y;
                }
            }
            else {
                hasFrag = true;
                // Only expired points at the head are removed. An expired point in the middle just
                // breaks the line.
                if (i == head) {
                    count -= 1;
                    head += 1;
                    if (head >= capacity) {
                        head -= capacity;
                    }
                }
            }
            N -= 1;
            i += 1;
            if (i >= capacity) {
                i -= capacity;
            }
        }
    }

    /**
     * Keeps the color chosen by the last touch, so a stroke shares the color of its touch-down.
     */
    public final void addMovePoint(int x, int y) {
        obtainPoint(x, y);
        if (count == 1) {
            view.post(invalidateRunnable);
        }
    }

}
