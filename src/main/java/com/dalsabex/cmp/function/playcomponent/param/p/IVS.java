/*
 * Thermal-measurement structures for regions, alarms and uploaded results, with array sizes taken
 * from the constants at the top. IFR_UPLOAD_INFO is the outermost structure. It holds arrays of
 * IFR_ALARM_INFO and IFR_DIFF_ALARM_INFO, a PTZ_INFO_PARAM, an IFR_OUTCOME_LIST of
 * IFR_OUTCOME_INFO entries and an IFR_LINE_NORM_INFO, with IFR_POINT and IFR_POLYGON as shared
 * building blocks. Every nested class is a non-static inner class, so creating one needs an IVS
 * instance, as in ivs.new IFR_POINT(). Constructors allocate arrays but leave their elements null.
 */
package com.dalsabex.cmp.function.playcomponent.param.p;

public class IVS {

	public static final int IFR_MAX_BOX_REGION_NUM = 10;              // 最大区域数
	public static final int IFR_MAX_LINE_REGION_NUM = 1;               // 最大线段数
	public static final int IFR_MAX_POINT_REGION_NUM = 10;              // 最大点数
	/**
	 * 10 boxes plus 1 line plus 10 points gives 21, which is the slot count of the alarm and
	 * outcome arrays.
	 */
	public static final int IFR_MAX_REGION_NUM = (IFR_MAX_BOX_REGION_NUM + IFR_MAX_LINE_REGION_NUM + IFR_MAX_POINT_REGION_NUM);  // 最大区域数
	public static final int IFR_MAX_DIFF_PER_REGION = 2;               // 单个区域最大温度差数
	/**
	 * Sets the alarmDiffOutcome array in IFR_UPLOAD_INFO to 4 entries.
	 */
	public static final int IFR_MAX_REGION_DIFF_NUM = 4;   // 最大温度差数
	/**
	 * Sets the 640-char length of the norma array in IFR_LINE_NORM_INFO.
	 */
	public static final int IFR_MAX_LINE_REGION_LEN = 640;      //线段归一化最大长度
	public static final int IFR_MAX_POLYGON_POINT_NUM = 10;           // 多边形最大点数

	public class IFR_ALARM_MODE {
		public static final int MAX_TMP_ALARM = 0;               // 区域最高温度报警  
		public static final int MIN_TMP_ALARM = 1;               // 区域最低温度报警  
		public static final int AVG_TMP_ALARM = 2;               // 区域平均温度报警 
		public static final int DIF_TMP_ALARM = 3;               // 区域温差报警     
	}


	public class IFR_TEMP_UNIT {
		public static final int IFR_TEMP_CENTIGRADE = 0;            // 摄氏度 
		public static final int IFR_TEMP_FAHRENHEIT = 1;            // 华氏温度
		public static final int IFR_TEMP_KELVIN = 2;                    // 开尔文
	}

	public class IFR_REGION_TYPE {
		/**
		 * Region type codes start at 0x01, while alarm mode and temperature unit codes start at 0.
		 */
		public static final int IFR_REGION_BOX = 0x01;               // 区域
		public static final int IFR_REGION_LINE = 0x02;               // 线段区域
		public static final int IFR_REGION_POINT = 0x03;               // 点区域
	}

	 

	public class IFR_ALARM_LEVEL {
		public static final int IFR_PRE_ALARM = 0x00;            // 预警
		public static final int IFR_ALARM = 0x01;               // 报警  
		public static final int IFR_NORMAL = 0x02;               // 正常  
		public static final int IFR_PRE_ALARM_RELIEVE = 0x03;                // 预警解除
	}

	// 点信息
	public class IFR_POINT {
		int x;
		int y;
	}

	 
	public class IFR_POLYGON {

		int       pointNum;       /*点数*/
		IFR_POINT pointList[];    /*点位置*/

		public IFR_POLYGON() {
			super();
			// IFR_MAX_POLYGON_POINT_NUM + 2 gives 12 slots, two more than the stated polygon
			// maximum. pointNum is not set here and starts at 0.
			pointList = new IFR_POINT[IFR_MAX_POLYGON_POINT_NUM + 2];
		}
	}


	/**
	 *  告警信息
	 */
	public class IFR_ALARM_INFO {
		int             alarmkey;
		IFR_POINT       points[];          // 两个点的坐标数据，区域的时候是左上和右下角，线的时候是起始点和终点，点的时候是点1的数据
		IFR_REGION_TYPE regiontype;        // 区域类型
		int             res;               // 保留
		IFR_POLYGON     polygon;
		int             regionId;          // 区域ID
		int             alarmRule;         // 告警规则
		IFR_ALARM_MODE  alarmType;         // 告警类型
		IFR_ALARM_LEVEL alarmLevel;        // 告警等级
		float           ruleTmpData;       // 规则、阀值
		float           measureTmpData;    // 测量值
		int             reserved[];        // 保留

		public IFR_ALARM_INFO() {
			super();
			// Two points per alarm plus 16 reserved ints; polygon stays null until it is assigned.
			points = new IFR_POINT[2];
			reserved = new int[16];
		}
	}

	public class IFR_OUTCOME_INFO {
		int             enable;            // 规则是否启用
		IFR_POINT       points[];          // 两个点的坐标数据，区域的时候是左上和右下角，线的时候是起始点和终点，点的时候是点1的数据
		IFR_REGION_TYPE regiontype;        // 区域类型
		IFR_POLYGON     polygon;
		int             regionId;          // 区域ID
		char            name[];            // 规则名称
		float           maxTmp;            // 区域最高温
		float           minTmp;            // 区域最低温
		float           avrTmp;            // 区域平均温
		float           diffTmp;           // 区域温差
		float           emissionRate;      // 辐射率
		int             reserved[];        // 保留   

		public IFR_OUTCOME_INFO() {
			super();
			// Fixed buffers of a 32-char name, two points and 34 reserved ints. The name is not
			// filled here, so every char is zero.
			name = new char[32];
			points = new IFR_POINT[2];
			reserved = new int[34];
		}
	}

	public class IFR_OUTCOME_LIST {
		IFR_TM_REGION_NUM   regionNum;
		IFR_OUTCOME_INFO    ifrOutcome[];               // 结果信息
		int                 reserved[];                      // 预留
		public IFR_OUTCOME_LIST() {
			super();
			// One outcome slot per region, 21 in all, plus 8 reserved ints; regionNum stays null
			// until it is assigned.
			ifrOutcome = new IFR_OUTCOME_INFO[IFR_MAX_REGION_NUM];
			reserved = new int[8];
		}
	}

	 
	/**
	 *
	 *     远程结果包
	 */
	public class IFR_UPLOAD_INFO {
		IFR_ALARM_INFO      alarmOutcome[];                  // 告警信息
		IFR_DIFF_ALARM_INFO alarmDiffOutcome[];             // 温差告警信息
		PTZ_INFO_PARAM      ptzInfo;
		short               presetId;                               // 预置位信息
		byte                reserved[];                              // 预留
		short               zoomRatio;                              // 缩放比例
		int                 digitalZoomRatio;                   // 数字变倍比
		IFR_TEMP_UNIT       tempUnit;                               // 0-摄氏度，1-华氏度，2-开尔文
		IFR_OUTCOME_LIST    ifrOutcomeList;
		IFR_LINE_NORM_INFO  normaInfo;                          // 归一化

		public IFR_UPLOAD_INFO() {
			super();
			// Allocates 21 alarm slots, 4 temperature-difference slots and 32 reserved bytes.
			// ptzInfo, ifrOutcomeList, normaInfo and tempUnit start out null.
			alarmOutcome = new IFR_ALARM_INFO[IFR_MAX_REGION_NUM];
			alarmDiffOutcome = new IFR_DIFF_ALARM_INFO[IFR_MAX_REGION_DIFF_NUM];
			reserved = new byte[32];
		}
	}

	public class PTZ_INFO_PARAM {
		char track_state; //布撤防结果，0 - 撤防，1 - 布防
		char focus_state; //聚焦结果，0 - 聚焦失败，1 - 聚焦成功
		int  h_inspect_angle; //水平巡航角度
		int  v_inspect_angle; //垂直巡航角度
		int  p; //PTZ坐标
		int  t; //PTZ坐标
		int  z; //PTZ坐标
		char ptz_state;// PTZ状态，0 - 非ptz通道，1 - ptz状态中，2 - 非ptz状态
		/**
		 * No constructor allocates this array, so it stays null until it is assigned.
		 */
		char[] reserved;   // 预留
	}

	public class IFR_LINE_NORM_INFO {
		int digitalZoomRatio;                   // 数字变倍比
		int num;                                // 归一化线段个数              
		IFR_POINT start;                                // 线段起始点坐标
		IFR_POINT end;                                  // 线段终点坐标
		char      norma[];                               // 线段归一化数组
		char      res[];                                 // 保留
		int       pseudonum;                            // 伪彩条的个数
		/**
		 * Only norma is allocated here; res and the start and end points start out null.
		 */
		public IFR_LINE_NORM_INFO() {
			super();
			norma = new char[IFR_MAX_LINE_REGION_LEN];
		}
	}

	 
	/**
	 * total is a plain field, and this class does not compute it from the other three counts.
	 */
	public class IFR_TM_REGION_NUM {
		int boxNum;
		int lineNum;
		int pointNum;
		int total;
	}
 
	public class IFR_RAW_PACK_HEADER {
		int  totalLen;                          // 图片长度
		int  tmDataLen;                         // 测温数据长度
		int  rawTotLen;
		char headerSize;                           // 包头长度
		char viType;
		char validBits;
		char occupyBits;
		float gainVal;
		char reservd[];		
		int  w;                // 当前通道分辨率
		int  h;
		int  zoomRatio;               // 当前变倍比
		 
		int digitalZoomRatio;                   // 数字变倍比
		public IFR_RAW_PACK_HEADER()
		{
			// Only the 4-char reserved block is allocated; every numeric header field starts at
			// zero.
			reservd = new char[4];
		}

	}
	
	public class IFR_DIFF_ALARM_INFO {
		IFR_ALARM_MODE  alarmType;      // 告警类型
		IFR_ALARM_LEVEL alarmLevel;     // 告警等级
		char            regionSet[];           //区域集合：由高位到低位，每一位代表一个区域，取值1：参与报警判断，0：不参与报警判断，对应区域Id从低位到高位1,2,...,16
		float           ruleTmpData;    // 规则、阀值
		float           measureTmpData; // 测量值
		int             reserved; // 预留
		
		public IFR_DIFF_ALARM_INFO()
		{
			// regionSet gets 2 chars; alarmType and alarmLevel start out null.
			regionSet = new char[2];
		}

	}
 
}
