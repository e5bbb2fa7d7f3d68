package com.dalnebex.android.utils;

import android.view.animation.Interpolator;

public class TwoPhaseInterpolator implements Interpolator {

	private static float easeCurve(float a) {
		return a * a * 8.0f;
	}

	@Override
	public float getInterpolation(float t) {
		// Input is stretched by 1.1226 and split into a rising curve and two parabolas; at t=1 the last gives
		// 8·0.0791²+0.95 ≈ 1.0.
		t *= 1.1226f;
		float rise = 2 * 0.8526f - 0.9644f;
		if (t < rise) {
			return easeCurve(t) / easeCurve(rise);
		} else if (t < 0.9644f) {
			return easeCurve(t - 0.8526f) + 0.90f;
		} else {
			return easeCurve(t - 1.0435f) + 0.95f;
		}
	}

}
