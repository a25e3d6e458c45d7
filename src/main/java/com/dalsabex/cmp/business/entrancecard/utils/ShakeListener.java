/*
 * Turns accelerometer readings into shake callbacks. One shared instance from getInstance is
 * registered with the system sensor service by start and removed by stop. Between those calls,
 * onSensorChanged keeps every second event and drops any that arrive within 70 ms of the last
 * accepted one. It then fires onShake when the change in acceleration per unit of time reaches the
 * threshold. The callback set through setOnShakeListener is read on each accepted event, so it may
 * be set before or after start.
 */
package com.dalsabex.cmp.business.entrancecard.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * <p>
 * 摇晃监听
 */
public class ShakeListener implements SensorEventListener {
  private static final int UPDATE_INTERVAL_TIME = 70;//感应器更新的间隔时间
  //+++记录上一次更新的时间+++
  private long lastUpdateTime;
  //记录上一次的 x y z 坐标
  private float lastX;
  private float lastY;
  private float lastZ;
  /**
   * 监听摇一摇的接口
   */
  private com.dalsabex.cmp.business.entrancecard.utils.ShakeListener.OnShakeListener onShakeListener;
  /**
   * 对加速度传感器的上报进行下采样，2次上报采样一次
   */
  private int sensorChangedCount = 0;
  private Sensor sensor;
  private SensorManager sensorManager;

  private static volatile ShakeListener mSingleton = null;
  //检测的最小速度
  private static final int SPEED_THRESHOLD = 2000;


  private ShakeListener() {

  }

  public static ShakeListener getInstance() {
    if (mSingleton == null) {
      synchronized (ShakeListener.class) {
        if (mSingleton == null)
          mSingleton = new ShakeListener();
      }
    }
    return mSingleton;
  }

  /**
   * 开始摇一摇监听
   */
  public void start(Context context) {
    sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    if (sensorManager != null) {
      // Accelerometer 加速度；传感器
      sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }
    if (sensor != null) {
      sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }
  }

  /**
   * 停止摇一摇监听
   */
  public void stop() {
    if (sensorManager != null && sensor != null) {
      // unregisterListener(this) removes this listener from every sensor; the fields are then
      // nulled so the next start looks them up again.
      sensorManager.unregisterListener(this);
    }
    sensor = null;
    sensorManager = null;
  }

  /**
   * 设置监听接口
   */
  public void setOnShakeListener(com.dalsabex.cmp.business.entrancecard.utils.ShakeListener.OnShakeListener onShakeListener) {
    this.onShakeListener = onShakeListener;
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    // The counter goes to 1 (return) and then to 2 (reset to 0 and continue), so only events 2, 4,
    // 6 and so on reach the time check.
    sensorChangedCount++;
    // 传感器信息改变时执行该方法
    if (sensorChangedCount >= 2) {
      sensorChangedCount = 0;
    } else {
      return;
    }
    // 加速度传感器获得变化数据

    // 现在检测时间
    long currentUpdateTime = System.currentTimeMillis();

    //两次检测的时间间隔
    long timeInterval = currentUpdateTime - lastUpdateTime;

    // 判断是否达到了检测时间间隔
    if (timeInterval < UPDATE_INTERVAL_TIME)
      return;
    // 现在的时间变成last时间
    lastUpdateTime = currentUpdateTime;

    // 获得x,y,z坐标
    float x = event.values[0];
    float y = event.values[1];
    float z = event.values[2];


    // 获得x,y,z的变化值
    float deltaX = x - lastX;
    float deltaY = y - lastY;
    float deltaZ = z - lastZ;

    // 将现在的坐标变成last坐标
    lastX = x;
    lastY = y;
    lastZ = z;

    double deltaS = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
    // deltaS is in the sensor's units and timeInterval in ms, so with the threshold of 2000 a
    // shake needs deltaS/timeInterval of at least 0.2; for example, a change of 16 over 80 ms
    // gives 16 / 80 × 10000 = 2000, which fires.
    double speed = deltaS / timeInterval * 10000;

    // 达到速度阀值，发出提示
    if (speed >= SPEED_THRESHOLD && onShakeListener != null) {
      onShakeListener.onShake();
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
    // do nothing
  }

  public interface OnShakeListener {
    void onShake();
  }
}
