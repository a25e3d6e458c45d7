/*
 * Fire-detection result structures, nested as non-static inner classes, so creating any of them
 * needs an enclosing FireDetect instance.
 */
package com.dalsabex.cmp.function.playcomponent.param.p;

public class FireDetect {

	public class FireDetectAlamPack {
		int fireDist;
		int nPan;
		int nTilt;
		int version;
		FireAlarmRegion mAlarmRect[];
		byte alarmNum;
		byte[] reserved;

		/**
		 * Allocates room for 10 alarm regions and 14 reserved bytes; the region slots stay null
		 * until they are filled.
		 */
		public FireDetectAlamPack() {
			this.reserved = new byte[14];
			mAlarmRect = new FireAlarmRegion[10];
		}
	}

	public class FirePoint {
		float x;
		float y;
	}

	public class FireRegion {
		float x;
		float y;
		float width;
		float height;
	}

	public class FireAlarmRegion {
		FirePoint minPoint;
		FirePoint maxPoint;
		int minTemp;
		int maxTemp;
		int meanTemp;
		int reserved[];
		FireRegion rect;

		public FireAlarmRegion() {
			super();
			this.reserved = new int[6];
		}

	}

	 
}
