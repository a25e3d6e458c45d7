/*
 * Holds shared play-component settings: timeout values, default stream credentials, two mutable
 * global flags, and the soft or hard decode choice with its numeric index.
 */
package com.dalsabex.cmp.function.playcomponent.util;

public class PCConstant {
	public static final int PLAYSDK_TIMEOUT_LOCALFILE = 3;
	public static final int PLAYSDK_TIMEOUT_REMOTE    = 30;

	public static final String OBLATIX_STREAM_ENCRYPT_PWD_DEFAULT = "ABCDEF";
	public static final String OBLATIX_USERNAME_DEFAULT = "admin";
	public static final int EZSDK_TIMEOUT_STREAM = 15000;
	
	public static boolean isCallbackPrivateData = false ;
	public static boolean isOblatixTranspondLimit = false ;
	
	public static enum DECODE_TYPE {
		/**
		 * getIndex gives 0 for SOFT and 1 for HARD.
		 */
		SOFT(0), HARD(1);
		private int mIndex = 0;

		DECODE_TYPE(int Index) {
			mIndex = Index;
		}

		public int getIndex() {
			return mIndex;
		}
	}

}
