/*
 * Eases out with overshoot, giving 0 at f=0 and 1 at f=1. Tension is 1.3 by default and 1.3/i
 * after setTension(i>0); reset sets it to 0, which gives 1+(f-1)^3.
 */
package cn.belrotor.launcher2;

import android.view.animation.Interpolator;

final class TensionInterpolator implements Interpolator {

	private float tension;

	public TensionInterpolator() {
		tension = 1.3F;
	}

	public final void reset() {
		tension = 0.0F;
	}

	public final void setTension(int i) {
		tension = i <= 0 ? 1.3F : 1.3F / i;
	}

	public final float getInterpolation(float f) {
		float f1 = f - 1.0F;
		return 1.0F + (f1 * (tension + 1.0F) + tension) * (f1 * f1);
	}
}
