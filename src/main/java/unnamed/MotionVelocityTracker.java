/*
 * Estimates pointer velocity from the last ten touch samples, held in a ring buffer. addMovement
 * stores batched and current points, and clear marks all slots empty. computeCurrentVelocity
 * averages over roughly the last 200 ms and clamps the result, which the getters then return.
 */
package unnamed;

import android.view.MotionEvent;

public class MotionVelocityTracker {
  final float[] xs = new float[10];
  final float[] ys = new float[10];
  final long[] eventTimes = new long[10];
  /**
   * After addMovement this always points at the newest sample; older samples are found by walking
   * backward from it.
   */
  int index = 0;
  float xVelocity = 0.0F;
  float yVelocity = 0.0F;

  public MotionVelocityTracker() {
  }

  public void addMovement(MotionEvent event) {
    // Example: with index 9 and two historical points, index becomes 0, the points go to slots 0
    // and 1, and the current point lands in slot 2, leaving index at 2.
    int i, N = event.getHistorySize();
    // 取index大的最后元素，然后每+1, 就使索引循环一遍数组
    if (++index >= 10) {
      index = 0;
    }
    //对Move事件中合并的Move一次遍历
    for (i=0; i<N; i++) {
      xs[index] = event.getHistoricalX(i);
      ys[index] = event.getHistoricalY(i);
      eventTimes[index] = event.getHistoricalEventTime(i);

      // 如果有合并的Move, 就取合并的Move的位置参数记录下来, N次存完N个合并Move, 和原事件一次
      if (++index >= 10) {
        index = 0;
      }
    }
    // 取原事件的xy记录下来
    xs[index] = event.getX();
    ys[index] = event.getY();
    eventTimes[index] = event.getEventTime();
  }

  public void clear() {
    for (int i = 0; i < 10; i++) {
      // Long.MIN_VALUE marks a slot as empty; positions and index are left as they are.
      eventTimes[i] = Long.MIN_VALUE;
    }
    return;
  }

  //units为速度的时间单位，maxVelocity为速度上限；只看最近200毫秒之内的事件
  public void computeCurrentVelocity(int units, float maxVelocity) {
    //取值
    float[] xs = this.xs;
    float[] ys = this.ys;
    long[] eventTimes = this.eventTimes;

    int i = index;
    float endTime;
    // If the newest slot is empty, oldestIndex stays on it, no pair is averaged, and both
    // velocities become 0.
    if (eventTimes[i] != Long.MIN_VALUE) {
      endTime = eventTimes[i] - 200;
    } else {
      endTime = Long.MIN_VALUE;
    }

    int oldestIndex = i;
    // 找一点和当前点很久以前的点，这就是要算Velocity的点
    // (i + 10 - 1) % 10 从后往前遍历，直到时间早于endTime或者遍历完整个数组
    if(endTime > Long.MIN_VALUE){
      // Empty slots fall below endTime and stop the walk, and the j != i test stops it after one
      // full lap.
      for (int j = (i + 10 - 1) % 10; eventTimes[j] >= endTime && j != i; j = (j + 10 - 1) % 10) {
        oldestIndex = j;
      }
    }
    //得到oldestIndex后和当前index计算速度！
    float oldestX = xs[oldestIndex];
    float oldestY = ys[oldestIndex];
    long oldestTime = eventTimes[oldestIndex];

    float accumX = 0.0F;
    float accumY = 0.0F;

    // oldestIndex到当前index之间的点数
    int N = (index - oldestIndex + 10) % 10 + 1;
    if (N > 3) {//点数多于3时，最新的一个点不参与计算
      N--;
    }

    // Worked case: oldest point at t=0, x=0, later points at t=10, x=10 and t=20, x=30, units
    // 1000: this gives 1000 and 1500, averaged to 1250. Each later value carries half the weight,
    // so recent points count more.
    for (int i2 = 1; i2 < N; i2++) {
      int j = (oldestIndex + i2) % 10;
      int curTime = (int) (eventTimes[j] - oldestTime);

      //时间差为0时跳过
      if (curTime != 0) {
        float dist = xs[j] - oldestX;
        float vel = dist / curTime * (float) units;   // 除以从最早点到该点的时间，再乘以units得到速度

        // accumX表示加权平均后的速度, 移动一段算加权平均前一个点权值0.5,当前点权值0.5
        if (accumX == 0.0F) {
          accumX = vel;
        } else {
          accumX = (accumX + vel) * 0.5F;
        }

        dist = ys[j] - oldestY;
        vel = dist / curTime * (float) units;
        if (accumY == 0.0F) {
          accumY = vel;
        } else {
          accumY = (accumY + vel) * 0.5F;
        }
      }
    }
    // 动态获得velocity的时候，会和maxVelocity比较
    // 满足那个小那个
    this.xVelocity = accumX < 0.0F ? Math.max(accumX, -maxVelocity) : Math.min(accumX, maxVelocity);
    this.yVelocity = accumY < 0.0F ? Math.max(accumY, -maxVelocity) : Math.min(accumY, maxVelocity);
  }

  public float getXVelocity() {
    return this.xVelocity;
  }

  public float getYVelocity() {
    return this.yVelocity;
  }
}
