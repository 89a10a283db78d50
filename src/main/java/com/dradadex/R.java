package com.dradadex;

public final class R {
	public static final class styleable {
		public static final int[] RoundedImageView = { 0x7f010000 };

		/**
		 * Styleable = RoundedImageView { attr corner_radius }
		 */
		public static final int RoundedImageView_corner_radius = 0;

	}

	public static final class attr {
		public static final int corner_radius = 0x7f010000;
	}
}
