package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;

/**
 * Single shared instance, obtained through getInstance, that is both the Module driven by
 * onStart/onStop and the SensorEventListener registered with SensorManager; its sensor callbacks
 * and timer ticks all write the same per-mapping arrays below.
 */
class SensorModule extends Module implements SensorEventListener {
    /**
     * Created on the first getInstance call and kept afterwards; unregister resets its data but
     * never clears this reference.
     */
    private static SensorModule instance;
    /**
     * Holds the magnetic-field statistics and per-axis fusion weights that updateSmoothedAngles
     * reads; fed by magnetic events and advanced once per tick.
     */
    private final SensorModule.DriftTracker driftTracker;
    /**
     * Sums linear-acceleration samples between ticks; emitSnapshot drains it into at most one
     * SensorSnapshot per tick.
     */
    private final SensorModule.SampleAccumulator sampleAccumulator;
    /**
     * Receives every SensorSnapshot and produces the MotionState that update dispatches.
     */
    private final SensorModule.StepDetector stepDetector;
    /**
     * Null until onStart has registered sensors, so startUpdates and stopUpdates do nothing before
     * then.
     */
    private UpdateTask updateTask;
    /**
     * Set true only after onStart registers the sensors, and set false when registration throws;
     * onStop does not clear it.
     */
    private boolean available;
    private SensorManager mSensorManager = null;

    /**
     * True until the first usable gyroscope event folds the gravity/magnetic rotation into
     * filteredRotations; resetState(true) sets it again.
     */
    private boolean firstSample;
    /**
     * Rotations from gravity plus magnetic field, one row-major 3x3 matrix per axis mapping.
     */
    private float[][] rawRotations;
    /**
     * Gyro-integrated rotation per mapping; starts as identity from registerSensors and is rebuilt
     * from smoothedAngles on each fused tick.
     */
    private float[][] filteredRotations;
    /**
     * Rotations from the rotation-vector sensor: slot 2 taken directly, the other five remapped
     * from it.
     */
    private float[][] remappedRotations;
    /**
     * Gravity vector written in six axis orders by buildAxisMatrices; slot 2 is the reading as
     * delivered.
     */
    private float[][] gravityReadings;
    /**
     * Magnetic vector in the same six axis orders; an all-zero slot 2 means no magnetic event has
     * arrived yet.
     */
    private float[][] magneticReadings;
    /**
     * Angles from rawRotations as getOrientation writes them: azimuth, pitch, roll in radians.
     */
    private float[][] rawAngles;
    /**
     * Gyro-propagated angles: handleGyroscope overwrites them from filteredRotations,
     * updateAxisState may pull angle 0 toward its reference, and updateSmoothedAngles replaces
     * them with the fused result; an all-zero slot 2 marks them unset.
     */
    private float[][] previousAngles;
    /**
     * Fused angles from the last tick; updateAxisState diffs them against previousAngles to get
     * the per-tick change.
     */
    private float[][] smoothedAngles;
    /**
     * Angles from remappedRotations, used instead of smoothedAngles when a rotation-vector sensor
     * is registered.
     */
    private float[][] remappedAngles;
    /**
     * Linear acceleration after rotation by the selected slot-2 matrix; four components so
     * android.opengl.Matrix can use it, the fourth staying 0.
     */
    private float[] transformedVector;
    /**
     * Gyroscope rates in the six axis orders, rebuilt on each gyroscope event.
     */
    private float[][] gyroAxisAngles;
    private Sensor linearAccelSensor;
    private Sensor gravitySensor;
    private Sensor magneticSensor;
    private Sensor gyroscopeSensor;
    /**
     * Timestamp of the previous gyroscope event in nanoseconds; 0 means none yet, so that event
     * integrates no rotation.
     */
    private long lastTimestamp;
    private Sensor rotationVectorSensor;

    /**
     * SensorManager takes the sampling period in microseconds, so 50000 asks for a 50 ms period,
     * about 20 events per second.
     */
    private static final int samplingPeriod = Math.round(50000.0F);
    /**
     * Batching latency, also in microseconds, equal to one sampling period; used only with the API
     * 19 overload in registerAll.
     */
    private static final int maxReportLatency = samplingPeriod;

    /**
     * Per mapping, whether the 20-entry delta ring in deltaHistory has filled once; stationary
     * detection waits for it.
     */
    private boolean[] windowFull;
    /**
     * Next write slot in each ring, wrapping from 20 back to 0.
     */
    private int[] windowIndex;

    /**
     * Rolling sum of the most recent azimuth deltas per mapping, kept at 20 entries once the ring
     * is full.
     */
    private float[] windowSum;
    /**
     * Azimuth change accumulated since the last settled turn; cleared only when a turn settles.
     */
    private float[] totalDelta;
    /**
     * Reference azimuth per mapping; NaN until updateAxisState first sees the mapping.
     */
    private float[] lastStableAngle;
    /**
     * Ring of the last 20 per-tick azimuth deltas per mapping, so the oldest can be subtracted
     * from windowSum.
     */
    private float[][] deltaHistory;
    /**
     * Ring length used by updateAxisState and resetBuffers; the constructor hard-codes the same
     * 20.
     */
    private static final int WINDOW_SIZE = 20;

    /**
     * Allocates all per-mapping state with six rows; everything starts at zero, which later code
     * treats as no reading yet (see the slot-2 zero checks).
     */
    private SensorModule() {
        rotationVectorSensor = null;
        lastTimestamp = 0L;
        firstSample = true;
        rawRotations = new float[6][9];
        filteredRotations = new float[6][9];
        remappedRotations = new float[6][9];
        rawAngles = new float[6][3];
        previousAngles = new float[6][3];
        smoothedAngles = new float[6][3];
        remappedAngles = new float[6][3];
        transformedVector = new float[4];
        gyroAxisAngles = new float[6][3];
        magneticReadings = new float[6][3];
        gravityReadings = new float[6][3];
        windowFull = new boolean[6];
        windowIndex = new int[6];
        windowSum = new float[6];
        totalDelta = new float[6];
        // NaN rather than 0 so updateAxisState can tell an unset reference from a real azimuth of
        // 0.
        lastStableAngle = new float[]{Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN};
        deltaHistory = new float[6][20];
        driftTracker = new SensorModule.DriftTracker();
        sampleAccumulator = new SensorModule.SampleAccumulator();
        stepDetector = new SensorModule.StepDetector();
    }

    /**
     * Lazily creates the single instance on the first call and returns the same object afterwards.
     */
    static SensorModule getInstance() {
        if (instance == null) {
            instance = new SensorModule();
        }

        return instance;
    }

    /**
     * Accuracy changes are ignored; readings are used as delivered.
     */
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Rebuilds the gravity/magnetic orientation for all six mappings; called on each gravity event
     * once a magnetic reading exists.
     */
    private void updateOrientationFromGravity() {
        // computeRotations stops at the first mapping whose matrix fails, so rawAngles is
        // refreshed only when all six succeed.
        if (this.computeRotations(this.rawRotations, this.gravityReadings, this.magneticReadings)) {
            this.computeOrientations(this.rawRotations, this.rawAngles);
            // While the gyro-propagated angles are still all zero, seed them from these absolute
            // angles so fusion does not start from a zero orientation.
            if (this.previousAngles[2][0] == 0.0F && this.previousAngles[2][1] == 0.0F && this.previousAngles[2][2] == 0.0F) {
                this.copyAngles(this.rawAngles, this.previousAngles);
            }
        }
    }

    /**
     * Starts the periodic tick by passing 50 and 1000 to schedule; does nothing before onStart has
     * created the timer.
     */
    private void startUpdates() {
        if (this.updateTask == null) {
            return;
        }
        this.updateTask.schedule(Math.round(50.0F), 1000L);
    }

    private void stopUpdates() {
        if (this.updateTask == null) {
            return;
        }
        this.updateTask.stop();
    }

    /**
     * Rotation-vector angles when that sensor was chosen at registration, otherwise the fused
     * gyro/magnetic angles.
     */
    private float[][] selectAngles() {
        return this.rotationVectorSensor != null ? this.remappedAngles : this.smoothedAngles;
    }

    /**
     * Same choice for the rotation matrices used to rotate linear acceleration.
     */
    private float[][] selectRotations() {
        return this.rotationVectorSensor != null ? this.remappedRotations : this.filteredRotations;
    }

    /**
     * Fuses first so the snapshot taken next sees this tick's angles; in the rotation-vector setup
     * the fusion step returns at once, because the gyroscope and magnetic sensors stay null there.
     */
    private void processTick() {
        this.updateSmoothedAngles();
        this.emitSnapshot();
    }

    /**
     * Turns the samples summed since the last tick into one snapshot; when no linear-acceleration
     * event arrived in between there is no snapshot and nothing is passed on.
     */
    private void emitSnapshot() {
        float[][] angles = this.selectAngles();
        SensorModule.SensorSnapshot snapshot = this.sampleAccumulator.snapshot(angles);
        if (snapshot != null) {
            this.stepDetector.addSnapshot(snapshot);
        }

    }

    /**
     * Complementary filter per mapping and angle: new = previous + weight × wrapped(raw −
     * previous), where previous is gyro-propagated, raw comes from gravity and magnetic field, and
     * weight comes from DriftTracker (1 follows raw fully, 0 keeps the gyro value). Example:
     * previous 3.0, raw −3.1, weight 1 gives delta −6.1 + 2π = 0.183 and new 3.183, wrapped to
     * −3.1.
     */
    private void updateSmoothedAngles() {
        // Runs only in the gyroscope/magnetometer setup, where all four sensors must have been
        // found.
        if (this.linearAccelSensor == null || this.gyroscopeSensor == null || this.magneticSensor == null || this.gravitySensor == null) {
            return;
        }
        for (int j = 0; j <= 5; j++) {
            // Must come before updateAxis: it may pull previousAngles[j][0] toward the stable
            // azimuth, and it returns the stationary flag that zeroes the weights.
            boolean isStationary = updateAxisState(j);
            driftTracker.updateAxis(j, previousAngles[j], rawAngles[j], smoothedAngles[j], isStationary);

            // Wrapping into [−π, π] makes the blend move the short way round: a raw jump from 3.1
            // to −3.1 counts as +0.083, not −6.2.
            float deltaX = rawAngles[j][0] - previousAngles[j][0];
            if (deltaX < -3.1415927F) deltaX += 6.2831855F;
            else if (deltaX > 3.1415927F) deltaX -= 6.2831855F;

            // The weight applies per angle; the sum is wrapped again because previous plus the
            // step can cross ±π.
            float newX = previousAngles[j][0] + driftTracker.weightX[j] * deltaX;
            if (newX < -3.1415927F) newX += 6.2831855F;
            else if (newX > 3.1415927F) newX -= 6.2831855F;
            smoothedAngles[j][0] = newX;

            float deltaY = rawAngles[j][1] - previousAngles[j][1];
            if (deltaY < -3.1415927F) deltaY += 6.2831855F;
            else if (deltaY > 3.1415927F) deltaY -= 6.2831855F;

            float newY = previousAngles[j][1] + driftTracker.weightY[j] * deltaY;
            if (newY < -3.1415927F) newY += 6.2831855F;
            else if (newY > 3.1415927F) newY -= 6.2831855F;
            smoothedAngles[j][1] = newY;

            float deltaZ = rawAngles[j][2] - previousAngles[j][2];
            if (deltaZ < -3.1415927F) deltaZ += 6.2831855F;
            else if (deltaZ > 3.1415927F) deltaZ -= 6.2831855F;

            float newZ = previousAngles[j][2] + driftTracker.weightZ[j] * deltaZ;
            if (newZ < -3.1415927F) newZ += 6.2831855F;
            else if (newZ > 3.1415927F) newZ -= 6.2831855F;
            smoothedAngles[j][2] = newZ;

            // The rotation is rebuilt from the fused angles so the next gyroscope integration
            // continues from them.
            filteredRotations[j] = eulerToMatrix(smoothedAngles[j]);
            // The fused result becomes the next gyro starting point and, through smoothedAngles,
            // the reference updateAxisState diffs against.
            System.arraycopy(smoothedAngles[j], 0, previousAngles[j], 0, 3);
        }
    }

    /**
     * Reallocates the stationary-detection state; lastStableAngle goes back to NaN so each mapping
     * re-seeds its reference on the next tick.
     */
    private void resetBuffers() {
        windowFull = new boolean[6];
        windowIndex = new int[6];
        windowSum = new float[6];
        totalDelta = new float[6];
        lastStableAngle = new float[]{Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN};
        deltaHistory = new float[6][WINDOW_SIZE];

    }

    /**
     * Propagates every mapping's rotation by the gyroscope increment and refreshes previousAngles
     * from the result.
     */
    @SuppressLint({"NewApi"})
    private void handleGyroscope(SensorEvent event) {
        // Ignores gyroscope data until gravity and magnetic readings have produced an absolute
        // orientation (slot 2 of rawAngles non-zero).
        if (this.rawAngles[2][0] == 0.0F && this.rawAngles[2][1] == 0.0F && this.rawAngles[2][2] == 0.0F) {
            return;
        }
        // Once, the identity set by registerSensors is multiplied by rawRotations, so integration
        // starts from the absolute orientation.
        if (this.firstSample) {
            for (int j = 0; j <= 5; j++) {
                this.filteredRotations[j] = this.multiplyMatrices(this.filteredRotations[j], this.rawRotations[j]);
            }
            this.firstSample = false;
        }
        // Quaternions stay all zero when there is no earlier timestamp;
        // getRotationMatrixFromVector turns an all-zero four-element vector into the identity, so
        // that event leaves the rotations unchanged.
        float[][] deltaQuaternions = new float[6][4];
        if (this.lastTimestamp != 0L) {
            // The nanosecond interval becomes half the elapsed seconds: 20 ms is 2e7 ns, giving
            // 0.01, which integrateRotation multiplies by the rate to get the half-angle.
            float deltaTime = event.timestamp - this.lastTimestamp;
            this.buildAxisMatrices(event.values, this.gyroAxisAngles);
            for (int j = 0; j <= 5; j++) {
                this.integrateRotation(this.gyroAxisAngles[j], deltaQuaternions[j], deltaTime * 1.0E-9F / 2.0F);
            }
        }
        // Stored after use so the next event measures from this one.
        this.lastTimestamp = event.timestamp;
        // Each increment is applied on the right: filteredRotations[j] = filteredRotations[j] ×
        // increment.
        for (int j = 0; j <= 5; j++) {
            float[] rotationMatrix = new float[9];
            try {
                SensorManager.getRotationMatrixFromVector(rotationMatrix, deltaQuaternions[j]);
            } catch (Exception exception) {
            }
            this.filteredRotations[j] = this.multiplyMatrices(this.filteredRotations[j], rotationMatrix);
        }
        // previousAngles now holds the gyro-propagated angles that the next tick blends.
        this.computeOrientations(this.filteredRotations, this.previousAngles);
    }

    /**
     * Turns one rate vector into a unit quaternion (x, y, z, w) with axis = rate / |rate| and
     * half-angle = |rate| × timeScale. Example: 1 rad/s over 20 ms gives timeScale 0.01, sine
     * 0.0099998, cosine 0.99995.
     */
    private void integrateRotation(float[] gyro, float[] quaternion, float timeScale) {
        float[] axis = new float[3];
        float magnitude = (float) Math.sqrt((double) (gyro[0] * gyro[0] + gyro[1] * gyro[1] + gyro[2] * gyro[2]));
        // Near-zero rates leave the axis at zero, giving (0, 0, 0, cos) without dividing by a zero
        // magnitude.
        if (magnitude > 1.0E-9F) {
            axis[0] = gyro[0] / magnitude;
            axis[1] = gyro[1] / magnitude;
            axis[2] = gyro[2] / magnitude;
        }
        // timeScale already holds dt/2, so this is the half-angle and its sine and cosine go
        // straight into the quaternion.
        double angle = magnitude * timeScale;
        float sinHalf = (float) Math.sin(angle);
        float cosHalf = (float) Math.cos(angle);
        quaternion[0] = axis[0] * sinHalf;
        quaternion[1] = axis[1] * sinHalf;
        quaternion[2] = sinHalf * axis[2];
        quaternion[3] = cosHalf;
    }

    /**
     * Writes one sensor vector (x, y, z) in six axis orders with sign flips, e.g. slot 0 = (−y, x,
     * z) and slot 4 = (x, z, −y); slot 2 is an unchanged copy, which the slot-2 zero checks
     * elsewhere rely on.
     */
    private void buildAxisMatrices(float[] gyro, float[][] output) {
        output[0][0] = -gyro[1];
        output[0][1] = gyro[0];
        output[0][2] = gyro[2];
        output[1][0] = gyro[1];
        output[1][1] = -gyro[0];
        output[1][2] = gyro[2];
        System.arraycopy(gyro, 0, output[2], 0, 3);
        output[3][0] = -gyro[0];
        output[3][1] = -gyro[1];
        output[3][2] = gyro[2];
        output[4][0] = gyro[0];
        output[4][1] = gyro[2];
        output[4][2] = -gyro[1];
        output[5][0] = gyro[0];
        output[5][1] = -gyro[2];
        output[5][2] = gyro[1];
    }

    private void copyAngles(float[][] source, float[][] target) {
        for (int j = 0; j <= 5; j++) {
            System.arraycopy(source[j], 0, target[j], 0, 3);
        }
    }

    /**
     * Builds the six rotations from matching gravity and magnetic slots; getRotationMatrix returns
     * false on failure such as free fall, and the && chain then leaves the remaining mappings as
     * they were.
     */
    private boolean computeRotations(float[][] rotations, float[][] gravity, float[][] magnetic) {
        return SensorManager.getRotationMatrix(rotations[0], null, gravity[0], magnetic[0]) && SensorManager.getRotationMatrix(rotations[1], null, gravity[1], magnetic[1]) && SensorManager.getRotationMatrix(rotations[2], null, gravity[2], magnetic[2]) && SensorManager.getRotationMatrix(rotations[3], null, gravity[3], magnetic[3]) && SensorManager.getRotationMatrix(rotations[4], null, gravity[4], magnetic[4]) && SensorManager.getRotationMatrix(rotations[5], null, gravity[5], magnetic[5]);
    }

    /**
     * Linear acceleration and gravity are required; a rotation-vector sensor is preferred,
     * otherwise both gyroscope and magnetometer must exist. Returns false when the set is
     * incomplete or registration fails, and throws on a null context.
     */
    private boolean registerSensors(Context context, Handler handler) throws Exception {
        if (context == null) {
            throw new Exception("SensorModule: register with null context");
        }
        // Identity start for gyro integration; resetState(true) zeroes these matrices, so this
        // must run again before each new registration.
        for (int k = 0; k <= 5; k++) {
            this.filteredRotations[k][0] = 1.0F;
            this.filteredRotations[k][1] = 0.0F;
            this.filteredRotations[k][2] = 0.0F;
            this.filteredRotations[k][3] = 0.0F;
            this.filteredRotations[k][4] = 1.0F;
            this.filteredRotations[k][5] = 0.0F;
            this.filteredRotations[k][6] = 0.0F;
            this.filteredRotations[k][7] = 0.0F;
            this.filteredRotations[k][8] = 1.0F;
        }
        this.mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Type codes 10, 9, 11, 4 and 2 are Android's linear acceleration, gravity, rotation
        // vector, gyroscope and magnetic field.
        this.linearAccelSensor = this.mSensorManager.getDefaultSensor(10);
        this.gravitySensor = this.mSensorManager.getDefaultSensor(9);
        if (this.linearAccelSensor != null && this.gravitySensor != null) {
            this.rotationVectorSensor = this.mSensorManager.getDefaultSensor(11);
            if (this.rotationVectorSensor != null) {
                return this.registerAll(this.mSensorManager, this, samplingPeriod, maxReportLatency, handler, this.linearAccelSensor, this.gravitySensor, this.rotationVectorSensor);
            } else {
                // Looked up only when no rotation-vector sensor exists, so these stay null in that
                // setup and updateSmoothedAngles is skipped.
                this.gyroscopeSensor = this.mSensorManager.getDefaultSensor(4);
                this.magneticSensor = this.mSensorManager.getDefaultSensor(2);
                return this.gyroscopeSensor != null && this.magneticSensor != null ? this.registerAll(this.mSensorManager, this, samplingPeriod, maxReportLatency, handler, this.linearAccelSensor, this.gravitySensor, this.gyroscopeSensor, this.magneticSensor) : false;
            }
        } else {
            return false;
        }
    }

    /**
     * Registers the listener for each sensor in turn; on the first refusal it unregisters the
     * listener from every sensor and returns false, and any thrown Exception or Error also yields
     * false.
     */
    @TargetApi(19)
    private boolean registerAll(SensorManager manager, SensorEventListener listener, int samplingPeriod, int maxReportLatency, Handler handler, Sensor... sensors) {
        try {
            boolean registered;
            // The overload with a maximum report latency exists from API 19; older platforms use
            // the plain one.
            boolean hasBatching = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
            for (Sensor sensor : sensors) {
                if (hasBatching) {
                    registered = manager.registerListener(listener, sensor, samplingPeriod, maxReportLatency, handler);
                } else {
                    registered = manager.registerListener(listener, sensor, samplingPeriod, handler);
                }

                if (!registered) {
                    manager.unregisterListener(listener);
                    return false;
                }
            }
            return true;
        } catch (Error e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * getOrientation writes azimuth, pitch and roll, in radians, for each rotation.
     */
    private void computeOrientations(float[][] rotations, float[][] orientations) {
        for (int j = 0; j <= 5; j++) {
            SensorManager.getOrientation(rotations[j], orientations[j]);
        }
    }

    /**
     * Takes the device rotation into slot 2, derives the other five mappings by remapping its
     * axes, then computes all six sets of angles.
     */
    @SuppressLint({"NewApi"})
    private void handleRotationVector(SensorEvent event) {
        try {
            SensorManager.getRotationMatrixFromVector(this.remappedRotations[2], event.values);
        } catch (IllegalArgumentException exception) {
            // When the platform rejects the vector length, retries with x, y, z only, from which
            // getRotationMatrixFromVector derives the scalar part; with three or fewer values slot
            // 2 keeps its previous matrix.
            if (event.values.length > 3) {
                SensorManager.getRotationMatrixFromVector(this.remappedRotations[2], new float[]{event.values[0], event.values[1], event.values[2]});
            }
        }
        // Every remap reads slot 2, so slot 2 must be filled first.
        SensorManager.remapCoordinateSystem(this.remappedRotations[2], SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, this.remappedRotations[0]);
        SensorManager.remapCoordinateSystem(this.remappedRotations[2], SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, this.remappedRotations[1]);
        SensorManager.remapCoordinateSystem(this.remappedRotations[2], SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, this.remappedRotations[3]);
        SensorManager.remapCoordinateSystem(this.remappedRotations[2], SensorManager.AXIS_MINUS_X, SensorManager.AXIS_Z, this.remappedRotations[4]);
        SensorManager.remapCoordinateSystem(this.remappedRotations[2], SensorManager.AXIS_X, SensorManager.AXIS_Z, this.remappedRotations[5]);
        for (int j = 0; j <= 5; j++) {
            SensorManager.getOrientation(this.remappedRotations[j], this.remappedAngles[j]);
        }
    }

    /**
     * Row-major 3x3 product a × b, returned as a new array so callers replace rather than
     * overwrite their matrices.
     */
    private float[] multiplyMatrices(float[] a, float[] b) {
        return new float[]{a[0] * b[0] + a[1] * b[3] + a[2] * b[6], a[0] * b[1] + a[1] * b[4] + a[2] * b[7], a[0] * b[2] + a[1] * b[5] + a[2] * b[8], a[3] * b[0] + a[4] * b[3] + a[5] * b[6], a[3] * b[1] + a[4] * b[4] + a[5] * b[7], a[3] * b[2] + a[4] * b[5] + a[5] * b[8], a[6] * b[0] + a[7] * b[3] + a[8] * b[6], a[6] * b[1] + a[7] * b[4] + a[8] * b[7], a[6] * b[2] + a[7] * b[5] + a[8] * b[8]};
    }

    /**
     * Rebuilds a rotation as yaw(angles[0]) × (roll(angles[1]) × pitch(angles[2]));
     * updateSmoothedAngles feeds it the fused angles.
     */
    private float[] eulerToMatrix(float[] angles) {
        float sinRoll = (float) Math.sin(angles[1]);
        float cosRoll = (float) Math.cos(angles[1]);
        float sinPitch = (float) Math.sin(angles[2]);
        float cosPitch = (float) Math.cos(angles[2]);
        float sinYaw = (float) Math.sin(angles[0]);
        float cosYaw = (float) Math.cos(angles[0]);
        float[] rollMatrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F, cosRoll, sinRoll, 0.0F, -sinRoll, cosRoll};
        float[] pitchMatrix = new float[]{cosPitch, 0.0F, sinPitch, 0.0F, 1.0F, 0.0F, -sinPitch, 0.0F, cosPitch};
        float[] yawMatrix = new float[]{cosYaw, sinYaw, 0.0F, -sinYaw, cosYaw, 0.0F, 0.0F, 0.0F, 1.0F};
        return this.multiplyMatrices(yawMatrix, this.multiplyMatrices(rollMatrix, pitchMatrix));
    }

    /**
     * Embeds a row-major 3x3 in the upper-left of a 4x4 with 1 in the last diagonal slot; other
     * lengths give an all-zero matrix. android.opengl.Matrix reads arrays column-major and so sees
     * the transpose, and for a rotation the inverse of that transpose is the rotation itself.
     */
    private float[] expandTo4x4(float[] matrix) {
        float[] result = new float[16];
        if (matrix.length == 9) {
            result[0] = matrix[0];
            result[1] = matrix[1];
            result[2] = matrix[2];
            result[3] = 0.0F;
            result[4] = matrix[3];
            result[5] = matrix[4];
            result[6] = matrix[5];
            result[7] = 0.0F;
            result[8] = matrix[6];
            result[9] = matrix[7];
            result[10] = matrix[8];
            result[11] = 0.0F;
            result[12] = 0.0F;
            result[13] = 0.0F;
            result[14] = 0.0F;
            result[15] = 1.0F;
        }
        return result;
    }

    /**
     * Per mapping i, watches angle 0 over the last 20 ticks and returns true when the device is
     * judged still, in which case previousAngles[i][0] is pulled halfway back to the reference.
     * After a turn settles it snaps the reference by whole quarter turns. Must run before
     * updateSmoothedAngles overwrites smoothedAngles for this tick.
     */
    private boolean updateAxisState(int i) {
        boolean isStationary = false;
        // The first visit only seeds the reference and reports not stationary.
        if (Float.isNaN(this.lastStableAngle[i]))
            lastStableAngle[i] = previousAngles[i][0];
        else {

            // Change since last tick's fused azimuth: previousAngles has already been advanced by
            // the gyroscope, while smoothedAngles still holds last tick's value.
            float stepDelta = previousAngles[i][0] - smoothedAngles[i][0];
            if (stepDelta < -3.1415927F) stepDelta += 6.2831855F;
            else if (stepDelta > 3.1415927F) stepDelta -= 6.2831855F;
            // Post-increment stores at the current slot and advances; on wrap the ring is marked
            // full.
            deltaHistory[i][windowIndex[i]++] = stepDelta;

            if (windowIndex[i] == WINDOW_SIZE) {
                windowIndex[i] = 0;
                if (!windowFull[i])
                    windowFull[i] = true;
            }
            // totalDelta grows until a turn settles; windowSum is the rolling sum, trimmed at the
            // end of the call.
            totalDelta[i] += stepDelta;
            windowSum[i] += stepDelta;
            // Until 20 deltas have been stored no decision is made and windowSum just accumulates.
            if (!windowFull[i]) return isStationary;

            // 0.08726647 rad = 5 degrees
            if (Math.abs(windowSum[i]) < 0.08726647F) {
                // A quiet window with little net change since the reference counts as stationary.
                // Example: reference 1.00 and current 1.04 give net 0.04 and a new azimuth of
                // 1.02, which also becomes the reference.
                if (Math.abs(totalDelta[i]) < 0.08726647F) {

                    float netDelta = previousAngles[i][0] - lastStableAngle[i];
                    if (netDelta < -3.1415927F) netDelta += 6.2831855F;
                    else if (netDelta > 3.1415927F) netDelta -= 6.2831855F;
                    previousAngles[i][0] = lastStableAngle[i] + netDelta / 2;
                    if (previousAngles[i][0] < -3.1415927F) previousAngles[i][0] += 6.2831855F;
                    else if (previousAngles[i][0] > 3.1415927F) previousAngles[i][0] -= 6.2831855F;
                    lastStableAngle[i] = previousAngles[i][0];
                    isStationary = true;

                } else {
                    // snap the accumulated turn to a multiple of 90 degrees when it is close to one
                    float remainder = totalDelta[i] % 1.5707964F;
                    // Java's % keeps the sign of totalDelta, so remainder is the part beyond whole
                    // quarter turns in the turn's direction. Within 5° of a multiple it is
                    // dropped: 1.62 rad leaves remainder 0.049 and becomes 1.5708, and the
                    // reference moves by exactly that.
                    if (Math.abs(remainder) < 0.08726647F) {
                        totalDelta[i] -= remainder;
                        lastStableAngle[i] = (lastStableAngle[i] + totalDelta[i]) % 6.2831855F;
                        if (lastStableAngle[i] < -3.1415927F) lastStableAngle[i] += 6.2831855F;
                        else if (lastStableAngle[i] > 3.1415927F) lastStableAngle[i] -= 6.2831855F;
                    } else if (Math.abs(remainder) > 1.4835299F) {
                        // Within 5° short of the next multiple (remainder above 85°) the turn
                        // rounds away from zero: 1.50 becomes 1.5708 and −1.50 becomes −1.5708.
                        if (totalDelta[i] > 0) totalDelta[i] = totalDelta[i] - remainder + 1.5707964F;
                        else totalDelta[i] = totalDelta[i] - remainder - 1.5707964F;
                        lastStableAngle[i] = (lastStableAngle[i] + totalDelta[i]) % 6.2831855F;
                        if (lastStableAngle[i] < -3.1415927F) lastStableAngle[i] += 6.2831855F;
                        else if (lastStableAngle[i] > 3.1415927F) lastStableAngle[i] -= 6.2831855F;
                    } else this.lastStableAngle[i] = this.previousAngles[i][0];
                    // Turns not near a quarter multiple just take the current azimuth as the
                    // reference; in every case the turn total restarts from zero.
                    this.totalDelta[i] = 0;
                }
            }
            // Removes the oldest delta, the one the next call overwrites, so the next add brings
            // windowSum back to exactly 20 entries.
            this.windowSum[i] -= this.deltaHistory[i][this.windowIndex[i]];
        }
        return isStationary;
    }

    /**
     * Full reset of orientation, stationary and drift state plus both step-pipeline helpers; the
     * rotation-vector arrays keep their values.
     */
    private void resetData() {
        this.resetState(true);
        this.sampleAccumulator.reset();
        this.stepDetector.reset();
    }

    /**
     * Stops all sensor callbacks, swallowing any failure, then drops the chosen sensors so the
     * next registration chooses again, and clears all data.
     */
    private void unregister() {
        if (this.mSensorManager != null) {
            try {
                this.mSensorManager.unregisterListener(this);
            } catch (Exception exception) {
            } catch (Error error) {
            }
        }
        this.mSensorManager = null;
        this.rotationVectorSensor = null;
        this.gravitySensor = null;
        this.magneticSensor = null;
        this.gyroscopeSensor = null;
        this.linearAccelSensor = null;
        this.resetData();
    }

    /**
     * Dispatches a copy of the newest MotionState; nothing is sent before StepDetector has pushed
     * its first state. Called from StepDetector.addSnapshot while it holds its lock, and the
     * nested lock in peekState is reentrant.
     */
    private void update() {
        SensorModule.StepDetector.MotionState state = stepDetector.peekState();
        if (state != null)
            this.dispatch(new SensorModule.MotionEvent2(state.x, state.y, state.stepCount, state.scale, state.distance, state.speed));
    }

    /**
     * Only on successful registration is the module marked available and the tick timer created on
     * the given handler; a false return leaves no timer, and a thrown exception is printed and
     * marks the module unavailable.
     */
    @Override
    void onStart(Context context, Handler handler, IntervalConfig intervalConfig) {
        try {
            if (registerSensors(context, handler)) {
                available = true;
                updateTask = new UpdateTask(handler);
                startUpdates();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            available = false;
        }
    }

    /**
     * Serializes start on this instance around the base implementation.
     */
    @Override
    void start(Handler handler, IntervalConfig intervalConfig) throws Exception {
        synchronized (this) {
            super.start(handler, intervalConfig);
        }
    }

    @Override
    void onInit(Context context) {
    }

    @Override
    void onRelease(Context context) {
    }

    /**
     * Stops the timer before unregistering, and unregister also resets all data.
     */
    @Override
    void onStop(Context context, Handler handler, IntervalConfig intervalConfig) {
        stopUpdates();
        unregister();
    }

    final boolean isAvailable() {
        return available;
    }

    /**
     * fullReset also drops orientation and gyro state; the window buffers and DriftTracker are
     * cleared in every case.
     */
    void resetState(boolean fullReset) {
        // filteredRotations become zero matrices here; registerSensors restores the identity on
        // the next start.
        if (fullReset) {
            this.lastTimestamp = 0L;
            this.firstSample = true;
            this.rawRotations = new float[6][9];
            this.filteredRotations = new float[6][9];
            this.rawAngles = new float[6][3];
            this.previousAngles = new float[6][3];
            this.smoothedAngles = new float[6][3];
        }
        this.resetBuffers();
        this.driftTracker.reset();
    }

    /**
     * Routes each event by sensor type; every path writes the shared per-mapping arrays that the
     * tick reads.
     */
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_GYROSCOPE:
                this.handleGyroscope(event);
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                // Magnetic events refresh the six orders and add their magnitude to the open
                // DriftTracker session.
                this.buildAxisMatrices(event.values, this.magneticReadings);
                this.driftTracker.accumulate(event.values);
                break;
            case Sensor.TYPE_GRAVITY:

                this.buildAxisMatrices(event.values, this.gravityReadings);

                // A gravity event updates the absolute orientation only once some magnetic reading
                // exists.
                if (this.magneticReadings[2][0] != 0.0F || this.magneticReadings[2][1] != 0.0F || this.magneticReadings[2][2] != 0.0F) {
                    this.updateOrientationFromGravity();
                }
                break;
            case Sensor.TYPE_LINEAR_ACCELERATION:
                // invertM inverts the matrix as Matrix reads it, which for a rotation is the
                // slot-2 rotation itself (see expandTo4x4), so the reading is multiplied by that
                // rotation.
                float[] inverseMatrix = new float[16];
                Matrix.invertM(inverseMatrix, 0, this.expandTo4x4(this.selectRotations()[2]), 0);
                // w = 0 makes the reading a direction, so any translation part of the matrix has
                // no effect.
                Matrix.multiplyMV(this.transformedVector, 0, inverseMatrix, 0, new float[]{event.values[0], event.values[1], event.values[2], 0.0F}, 0);
                // Accumulates the rotated vector, the reading as delivered and the slot-2 gravity
                // vector for the next snapshot.
                this.sampleAccumulator.addSample(this.transformedVector, event.values, this.gravityReadings[2]);
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
                this.handleRotationVector(event);
        }

    }

    /**
     * Periodic timer on the module's handler whose every tick runs processTick.
     */
    class UpdateTask extends PeriodicTimer {

        UpdateTask(Handler handler) {
            super(handler);
        }

        @Override
        void onTick() {
            SensorModule.this.processTick();
        }
    }

    /**
     * Per-tick record built by SampleAccumulator.snapshot: the six mappings' angles and the means
     * of the samples summed since the previous tick.
     */
    static class SensorSnapshot {
        /**
         * Angle 0 of each mapping, the azimuth from getOrientation.
         */
        private float[] pitchValues;
        /**
         * Angle 1 of each mapping.
         */
        private float[] rollValues;
        /**
         * Angle 2 of each mapping.
         */
        private float[] yawValues;
        /**
         * Sine and cosine of angle 0 per mapping, summed in StepDetector for circular heading
         * means.
         */
        private float[] sines;
        private float[] cosines;
        /**
         * Time from TimeUtils.getNowMillis when the snapshot was made; StepDetector compares
         * differences against 250 and 1000.
         */
        private long time;
        /**
         * Mean rotated linear acceleration.
         */
        private float meanX;
        private float meanY;
        private float meanZ;
        /**
         * Mean linear acceleration as delivered by the sensor, without rotation.
         */
        private float meanDeltaX;
        private float meanDeltaY;
        private float meanDeltaZ;
        /**
         * Mean of gravity slot 2, the gravity vector as delivered.
         */
        private float meanGyroX;
        private float meanGyroY;
        private float meanGyroZ;
        /**
         * Length of the rotated mean from its x and y only: means 3 and 4 give 5.
         */
        private float magnitude;
        /**
         * Length of the unrotated mean vector, filled by computeStepState only in its y-forward
         * mode.
         */
        private float prevMagnitude;

        private SensorSnapshot() {
            this.pitchValues = new float[6];
            this.rollValues = new float[6];
            this.yawValues = new float[6];
            this.sines = new float[6];
            this.cosines = new float[6];
        }
    }

    /**
     * Sums samples between ticks; each method locks the accumulator, so a snapshot and its reset
     * happen as one step relative to addSample.
     */
    static class SampleAccumulator {
        private int count;
        private float sumLinearX;
        private float sumLinearY;
        private float sumLinearZ;
        private float sumRawX;
        private float sumRawY;
        private float sumRawZ;
        private float sumGravityX;
        private float sumGravityY;
        private float sumGravityZ;

        private SampleAccumulator() {
            this.count = 0;
            this.sumLinearX = 0.0F;
            this.sumLinearY = 0.0F;
            this.sumLinearZ = 0.0F;
            this.sumRawX = 0.0F;
            this.sumRawY = 0.0F;
            this.sumRawZ = 0.0F;
            this.sumGravityX = 0.0F;
            this.sumGravityY = 0.0F;
            this.sumGravityZ = 0.0F;
        }

        /**
         * Counts a sample and adds its three vectors; the rotated vector must have at least three
         * components.
         */
        private void addSample(float[] linear, float[] raw, float[] gravity) {
            synchronized (this) {
                if (linear.length >= 3) {
                    ++this.count;
                    this.sumLinearX += linear[0];
                    this.sumLinearY += linear[1];
                    this.sumLinearZ += linear[2];
                    this.sumRawX += raw[0];
                    this.sumRawY += raw[1];
                    this.sumRawZ += raw[2];
                    this.sumGravityX += gravity[0];
                    this.sumGravityY += gravity[1];
                    this.sumGravityZ += gravity[2];
                }
            }
        }

        /**
         * Returns the means of all samples since the last snapshot together with the given angles,
         * then clears the sums; returns null when no sample arrived.
         */
        private SensorSnapshot snapshot(float[][] angles) {
            synchronized (this) {
                if (this.count >= 1 && angles.length >= 3) {
                    SensorSnapshot snapshot = new SensorSnapshot();
                    snapshot.time = TimeUtils.getNowMillis();
                    for (int i = 0; i <= 5; i++) {
                        snapshot.pitchValues[i] = angles[i][0];
                        snapshot.rollValues[i] = angles[i][1];
                        snapshot.yawValues[i] = angles[i][2];
                        // Only angle 0 gets a sine and cosine, for the heading averages in
                        // StepDetector.
                        snapshot.sines[i] = (float) Math.sin(snapshot.pitchValues[i]);
                        snapshot.cosines[i] = (float) Math.cos(snapshot.pitchValues[i]);
                    }
                    snapshot.meanX = this.sumLinearX / this.count;
                    snapshot.meanY = this.sumLinearY / this.count;
                    snapshot.meanZ = this.sumLinearZ / this.count;
                    snapshot.meanDeltaX = this.sumRawX / this.count;
                    snapshot.meanDeltaY = this.sumRawY / this.count;
                    snapshot.meanDeltaZ = this.sumRawZ / this.count;
                    snapshot.meanGyroX = this.sumGravityX / this.count;
                    snapshot.meanGyroY = this.sumGravityY / this.count;
                    snapshot.meanGyroZ = this.sumGravityZ / this.count;
                    snapshot.magnitude = (float) Math.sqrt(snapshot.meanX * snapshot.meanX + snapshot.meanY * snapshot.meanY);
                    // Clearing here makes each snapshot average only its own tick's samples.
                    this.reset();
                    return snapshot;
                } else {
                    return null;
                }
            }
        }

        private void reset() {
            synchronized (this) {
                this.count = 0;
                this.sumLinearX = 0.0F;
                this.sumLinearY = 0.0F;
                this.sumLinearZ = 0.0F;
                this.sumRawX = 0.0F;
                this.sumRawY = 0.0F;
                this.sumRawZ = 0.0F;
                this.sumGravityX = 0.0F;
                this.sumGravityY = 0.0F;
                this.sumGravityZ = 0.0F;
            }
        }
    }

    /**
     * Stride length from how far the average step peak rises above the signal mean: (peak − mean)
     * / 15 + 0.537 + adjustment. Example: peak 3.5, mean 0.5 and no adjustment give 0.2 + 0.537 =
     * 0.737.
     */
    static class StrideCalculator {
        private static float computeStride(float distance, float mean, float adjustment) {
            float baseStride = (distance - mean) / 15.0F;
            return baseStride + 0.537f + adjustment;
        }

        /**
         * Blends a new stride with the previous one, 0.67 new and 0.33 old, where a previous value
         * of 0 means none. Example: 0.737 with previous 0.8 gives 0.494 + 0.264 = 0.758.
         */
        private static float blendSpeed(float distance, float mean, float adjustment, float previousSpeed) {
            float calculatedSpeed = computeStride(distance, mean, adjustment);
            if (previousSpeed != 0.0F) {
                calculatedSpeed = calculatedSpeed * 0.67F + previousSpeed * 0.33F;
            }
            return calculatedSpeed;
        }
    }

    /**
     * Compares the average magnetic-field magnitude of each tick with a running baseline, and
     * turns that plus the agreement between gyro and magnetic angle changes into per-mapping blend
     * weights. Through the first 20 completed sessions the weights are 1; afterwards they drop to
     * 0 whenever the field drifts or the axis is stationary.
     */
    static class DriftTracker {
        /**
         * Magnetic events and their summed magnitude since the last finishSession.
         */
        private int sampleCount = 0;
        private float magnitudeSum = 0.0F;
        /**
         * Completed sessions, i.e. ticks that saw at least one magnetic event; reset sets it to 0
         * and restarts the warm-up.
         */
        private long session_id = 0L;
        private float baseline = 0.0F;
        private boolean drifting = false;
        /**
         * Rises by one per drifting session up to 1200 and falls by one per steady session; while
         * it is above 0, updateAxis measures the magnetic change from the last fused angles
         * instead of the last raw ones.
         */
        private long stableCount = 0L;

        /**
         * Per-mapping reference angles for the magnetic-path change in updateAxis.
         */
        private float[] lastPitch = new float[6];
        private float[] lastRoll = new float[6];
        private float[] lastYaw = new float[6];
        private float[] confidenceX;
        private float[] confidenceY;
        private float[] confidenceZ;
        /**
         * Weight = 1 − confidence; updateSmoothedAngles uses it as the fraction of the gap to the
         * magnetic angle that is closed each tick.
         */
        private float[] weightX;
        private float[] weightY;
        private float[] weightZ;
        private float averageMagnitude;
        private float peakMagnitude;
        private float minMagnitude;
        /**
         * Sessions before weights leave warm-up; finishSession also checks for a reset at exactly
         * 20 sessions.
         */
        private static final int STABLE_THRESHOLD = 20;
        /**
         * Allowed gap between a session average and the baseline before it counts as drifting;
         * also caps how much one session can move the baseline.
         */
        private static final float DRIFT_SENSITIVITY = 1.25F;
        /**
         * Allowed spread of session averages around the baseline at session 20; a wider spread
         * triggers a full reset.
         */
        private static final float RESET_FACTOR = 5.0F;
        private boolean locked;

        private DriftTracker() {
            baseline = 0.0F; //magnetic field magnitude baseline
            drifting = false;
            stableCount = 0;
            lastPitch = new float[6]; //angular drift history pitch
            lastRoll = new float[6]; //angular drift history roll
            lastYaw = new float[6]; //angular drift history yaw
            confidenceX = new float[6]; //sensor merge confidence pitch
            confidenceY = new float[6]; //sensor merge confidence roll
            confidenceZ = new float[6]; //sensor merge confidence yaw
            weightX = new float[6]; //sensor merge weight pitch
            weightY = new float[6]; //sensor merge weight roll
            weightZ = new float[6]; //sensor merge weight yaw
            averageMagnitude = 0.0F; //event magnetic field mean magnitude
            peakMagnitude = Float.NEGATIVE_INFINITY; //event magnetic field peak magnitude
            minMagnitude = Float.POSITIVE_INFINITY; //event magnetic field minimum magnitude
            locked = false;
        }

        /**
         * Sets the three weights for one mapping; axis 0 closes the magnetic session, so the loop
         * must start at 0 and run once per tick. After warm-up, agreement = 0.5 × (1 + (magnetic −
         * gyro) / max), where gyro is prevAngles against last tick's smoothedAngles and magnetic
         * is currAngles against the stored references. When the magnetic angle moves more than the
         * gyro, agreement nears 1 and the weight falls toward trusting the gyro.
         */
        private void updateAxis(int axis, float[] prevAngles, float[] currAngles, float[] smoothedAngles, boolean stationary) {

            if (axis == 0) this.finishSession();
            // Past warm-up only once more than 20 sessions have completed.
            if (session_id > STABLE_THRESHOLD) {
                // Drifting field or a still device: keep the gyro value only, and reset confidence
                // to 1 so later agreement averages start from there.
                if (drifting || locked || stationary) {
                    //magnetometer usage deactivated
                    weightX[axis] = 0.0F;
                    weightY[axis] = 0.0F;
                    weightZ[axis] = 0.0F;
                    confidenceX[axis] = 1.0F;
                    confidenceY[axis] = 1.0F;
                    confidenceZ[axis] = 1.0F;
                } else {
                    // While stableCount is positive, the magnetic change is measured from the last
                    // fused angles rather than the last raw ones.
                    if (stableCount > 0) {
                        //drift compensation
                        lastPitch[axis] = smoothedAngles[0];
                        lastRoll[axis] = smoothedAngles[1];
                        lastYaw[axis] = smoothedAngles[2];
                    }
                    //sensor merge
                    float absDeltaX = Math.abs(smoothedAngles[0] - prevAngles[0]);
                    // Shortest angular distance: |3.0 − (−3.0)| = 6.0 becomes 0.283.
                    float deltaX = absDeltaX > 3.1415927F ? 6.2831855F - absDeltaX : absDeltaX;

                    float absDriftDeltaX = Math.abs(lastPitch[axis] - currAngles[0]);
                    float driftDeltaX = absDriftDeltaX > 3.1415927F ? 6.2831855F - absDriftDeltaX : absDriftDeltaX;

                    float maxDeltaX = Math.max(driftDeltaX, deltaX);
                    // Example: gyro change 0.02 and magnetic change 0.06 give 0.5 × (1 + 0.04 /
                    // 0.06) = 0.833; no change on either side counts as full agreement.
                    float agreementX = maxDeltaX != 0.0F
                            ? 0.5f * (1f + ((driftDeltaX - deltaX) / maxDeltaX))
                            : 1.0f;

                    // Confidence is averaged half-and-half with each new agreement: 0.5 and 0.833
                    // give 0.667, so the weight becomes 0.333.
                    confidenceX[axis] = (confidenceX[axis] + agreementX) / 2f;
                    weightX[axis] = 1f - confidenceX[axis];

                    float absDeltaY = Math.abs(smoothedAngles[1] - prevAngles[1]);
                    float deltaY = absDeltaY > 3.1415927F ? 6.2831855F - absDeltaY : absDeltaY;

                    float absDriftDeltaY = Math.abs(lastRoll[axis] - currAngles[1]);
                    float driftDeltaY = absDriftDeltaY > 3.1415927F ? 6.2831855F - absDriftDeltaY : absDriftDeltaY;

                    float maxDeltaY = Math.max(driftDeltaY, deltaY);
                    float agreementY = maxDeltaY != 0.0F
                            ? 0.5f * (1f + ((driftDeltaY - deltaY) / maxDeltaY))
                            : 1.0f;

                    confidenceY[axis] = (confidenceY[axis] + agreementY) / 2f;
                    weightY[axis] = 1f - confidenceY[axis];

                    float absDeltaZ = Math.abs(smoothedAngles[2] - prevAngles[2]);
                    float deltaZ = absDeltaZ > 3.1415927F ? 6.2831855F - absDeltaZ : absDeltaZ;

                    float absDriftDeltaZ = Math.abs(lastYaw[axis] - currAngles[2]);
                    float driftDeltaZ = absDriftDeltaZ > 3.1415927F ? 6.2831855F - absDriftDeltaZ : absDriftDeltaZ;

                    float maxDeltaZ = Math.max(driftDeltaZ, deltaZ);
                    float agreementZ = maxDeltaZ != 0.0F
                            ? 0.5f * (1f + ((driftDeltaZ - deltaZ) / maxDeltaZ))
                            : 1.0f;

                    confidenceZ[axis] = (confidenceZ[axis] + agreementZ) / 2f;
                    weightZ[axis] = 1f - confidenceZ[axis];
                }
            } else {
                //warm-up phase: follow the magnetometer-derived angles fully
                weightX[axis] = 1.0F;
                weightY[axis] = 1.0F;
                weightZ[axis] = 1.0F;
                confidenceX[axis] = 0.0F;
                confidenceY[axis] = 0.0F;
                confidenceZ[axis] = 0.0F;
            }

            // Recorded in every branch, so the next call compares against this tick's magnetic
            // angles.
            lastPitch[axis] = currAngles[0];
            lastRoll[axis] = currAngles[1];
            lastYaw[axis] = currAngles[2];
        }

        /**
         * Adds one magnetic reading's vector length to the open session.
         */
        private void accumulate(float[] values) {
            if (values.length >= 3) {
                ++this.sampleCount;
                double magnitude = Math.sqrt(values[0] * values[0] + values[1] * values[1] + values[2] * values[2]);
                this.magnitudeSum = (float) (this.magnitudeSum + magnitude);
            }
        }

        /**
         * Closes the session; the baseline becomes a running mean of session averages, with the
         * first session setting it outright. Past 20 sessions a gap above 1.25 is scaled to count
         * as 1.25: session 30, baseline 48 and average 53 give offset 5, factor 0.25, and a move
         * of 0.25 × 5 / 30 = 0.042. Does nothing when no magnetic event arrived since the last
         * call.
         */
        private void finishSession() {
            if (this.sampleCount == 0) {
                return;
            }
            ++this.session_id;
            this.averageMagnitude = this.magnitudeSum / (float) this.sampleCount;
            float offset = this.averageMagnitude - this.baseline;
            float absOffset = Math.abs(offset);
            float adjustment = this.baseline != 0.0F && this.session_id > 20L && !(absOffset <= DRIFT_SENSITIVITY)
                    ? DRIFT_SENSITIVITY / absOffset
                    : 1.0F;
            this.baseline += adjustment * (offset / (float) this.session_id);
            // Drift is judged against the baseline after this session's update.
            this.drifting = Math.abs(this.averageMagnitude - this.baseline) >= DRIFT_SENSITIVITY;
            if (this.drifting) {
                if (this.stableCount < 1200L) {
                    ++this.stableCount;
                }
            } else if (this.stableCount > 0L) {
                --this.stableCount;
            }
            this.sampleCount = 0;
            this.magnitudeSum = 0.0F;
            if (this.averageMagnitude < this.minMagnitude) {
                this.minMagnitude = this.averageMagnitude;
            }
            if (this.averageMagnitude > this.peakMagnitude) {
                this.peakMagnitude = this.averageMagnitude;
            }
            // At exactly session 20, if any session average lay more than 5 from the baseline, all
            // statistics restart and warm-up begins again.
            if (this.session_id == 20L) {
                float maxDeviation = Math.max(this.peakMagnitude - this.baseline, this.baseline - this.minMagnitude);
                if (maxDeviation > RESET_FACTOR) {
                    this.reset();
                }
            }
        }

        /**
         * Clears session statistics and angle references; the confidence and weight arrays keep
         * their values.
         */
        private void reset() {
            this.sampleCount = 0;
            this.magnitudeSum = 0.0F;
            this.session_id = 0L;
            this.baseline = 0.0F;
            this.drifting = false;
            this.stableCount = 0L;
            this.lastPitch = new float[6];
            this.lastRoll = new float[6];
            this.lastYaw = new float[6];
            this.averageMagnitude = 0.0F;
            this.peakMagnitude = Float.NEGATIVE_INFINITY;
            this.minMagnitude = Float.POSITIVE_INFINITY;
        }
    }

    /**
     * Collects one SensorSnapshot per tick and, every 20, recomputes a MotionState over the whole
     * retained history of 20 to 100 snapshots: it picks the mapping whose heading to use, finds
     * acceleration peaks as steps, and turns them into displacement, distance, stride scale and
     * speed. States go into a five-slot history, newest at index 4, which update reads. Every
     * method locks the detector.
     */
    class StepDetector {
        /**
         * Snapshots per flush; also the unit for trimming history and for the speed divisor.
         */
        private static final int MOVING_AVERAGE_WINDOW = 20;
        /**
         * Minimum rise above the mean that opens a peak segment outside y-forward mode, where 1.0
         * is used instead.
         */
        private static final float MIN_STEP_AMPLITUDE = 1.2f;
        /**
         * 5° heading gate used in the default mode.
         */
        private static final float ANGULAR_THRESHOLD = 0.08726647F;
        /**
         * 15° heading gate used in every other mode.
         */
        private static final float LINEAR_THRESHOLD = 0.2617994F;

        /**
         * Snapshots in arrival order, trimmed to 80 whenever a flush finds 100.
         */
        private ArrayList<SensorSnapshot> sampleHistory;
        /**
         * pushState shifts left, so index 0 is the oldest retained state and index 4 the newest.
         */
        private MotionState[] recentStates;
        /**
         * Snapshots since the last flush; flushWindow acts when it reaches 20.
         */
        private int pendingCount;

        /**
         * Per axis x, y, z of the unrotated mean acceleration: [max, min, sum]; starting at −∞ and
         * +∞ lets the first value set both bounds.
         */
        private float[][] valueRanges;
        /**
         * Same layout for the mean gravity vector.
         */
        private float[][] rotationRanges;

        /**
         * Per axis row: smoothed mean gravity, smoothed (max − mean) and smoothed (mean − min) of
         * unrotated acceleration.
         */
        private float[][] smoothedMatrix;
        /**
         * Votes for each of the six mappings, used only outside the default mode.
         */
        private int[] axisVotes;
        /**
         * Mapping whose heading steps follow; starts at 5.
         */
        private int dominantAxis;

        /**
         * Values 0 to 5 override the chosen mapping; −1 leaves the choice to computeStepState.
         */
        private int forcedAxis = -1;
        /**
         * 0 selects the default mode in computeStepState; addSnapshot counts values 1 to 100 down
         * by one per snapshot, so they return to 0.
         */
        private int sensitivityMode = 0;

        private StepDetector() {
            sampleHistory = new ArrayList<>();
            recentStates = new MotionState[5];
            pendingCount = 0;

            valueRanges = new float[][]{
                    {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0.0F},
                    {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0.0F},
                    {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0.0F}
            };

            rotationRanges = new float[][]{
                    {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0.0F},
                    {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0.0F},
                    {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0.0F}
            };

            smoothedMatrix = new float[3][3];
            axisVotes = new int[6];
            dominantAxis = 5;
        }

        /**
         * Returns false while fewer than 20 snapshots are pending; otherwise turns sums into
         * means, updates smoothedMatrix, computes and pushes a state, clears the window and
         * returns true.
         */
        private boolean flushWindow() {
            synchronized (this) {
                if (pendingCount < MOVING_AVERAGE_WINDOW) return false;

                // pendingCount is exactly 20 here, so dividing by the constant yields the mean.
                valueRanges[0][2] /= (float) MOVING_AVERAGE_WINDOW;
                valueRanges[1][2] /= (float) MOVING_AVERAGE_WINDOW;
                valueRanges[2][2] /= (float) MOVING_AVERAGE_WINDOW;
                rotationRanges[0][2] /= (float) MOVING_AVERAGE_WINDOW;
                rotationRanges[1][2] /= (float) MOVING_AVERAGE_WINDOW;
                rotationRanges[2][2] /= (float) MOVING_AVERAGE_WINDOW;

                float meanRotX = rotationRanges[0][2];
                float meanValX = valueRanges[0][2];
                float meanRotY = rotationRanges[1][2];
                float meanValY = valueRanges[1][2];
                float meanRotZ = rotationRanges[2][2];
                float meanValZ = valueRanges[2][2];

                float rangeRotXPos = valueRanges[0][0];
                float rangeRotXNeg = valueRanges[0][1];
                float rangeRotYPos = valueRanges[1][0];
                float rangeRotYNeg = valueRanges[1][1];
                float rangeRotZPos = valueRanges[2][0];
                float rangeRotZNeg = valueRanges[2][1];

                // Exponential smoothing, 0.67 old and 0.33 new: old 9.0 with a window mean of 9.6
                // gives 6.03 + 3.168 = 9.198.
                smoothedMatrix[0][0] = 0.67F * smoothedMatrix[0][0] + (1.0F - 0.67F) * meanRotX;
                smoothedMatrix[0][1] = 0.67F * smoothedMatrix[0][1] + (1.0F - 0.67F) * (rangeRotXPos - meanValX);
                smoothedMatrix[0][2] = 0.67F * smoothedMatrix[0][2] + (1.0F - 0.67F) * (meanValX - rangeRotXNeg);

                smoothedMatrix[1][0] = 0.67F * smoothedMatrix[1][0] + (1.0F - 0.67F) * meanRotY;
                smoothedMatrix[1][1] = 0.67F * smoothedMatrix[1][1] + (1.0F - 0.67F) * (rangeRotYPos - meanValY);
                smoothedMatrix[1][2] = 0.67F * smoothedMatrix[1][2] + (1.0F - 0.67F) * (meanValY - rangeRotYNeg);

                smoothedMatrix[2][0] = 0.67F * smoothedMatrix[2][0] + (1.0F - 0.67F) * meanRotZ;
                smoothedMatrix[2][1] = 0.67F * smoothedMatrix[2][1] + (1.0F - 0.67F) * (rangeRotZPos - meanValZ);
                smoothedMatrix[2][2] = 0.67F * smoothedMatrix[2][2] + (1.0F - 0.67F) * (meanValZ - rangeRotZNeg);

                // Computed before trimming, so this state can see up to 100 snapshots.
                MotionState computedState = computeStepState();
                pushState(computedState);

                pendingCount = 0;
                valueRanges = new float[][]{
                        {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f},
                        {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f},
                        {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f}
                };
                rotationRanges = new float[][]{
                        {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f},
                        {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f},
                        {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f}
                };

                // From the fifth flush on this keeps the history between 80 and 100 snapshots.
                if (sampleHistory.size() >= 5 * MOVING_AVERAGE_WINDOW) {
                    sampleHistory.subList(0, MOVING_AVERAGE_WINDOW).clear();
                    sampleHistory.trimToSize();
                }

                return true;
            }
        }

        /**
         * Picks the mode and mapping, then scans the history for steps: a segment opens when the
         * signal rises at least minAmplitude above its mean and closes when it falls back to the
         * mean or below, and a closed segment of at most 10 snapshots is a step candidate. Totals
         * are added onto recentStates[0], and recentStates[4] may be moved toward this result.
         */
        private MotionState computeStepState() {
            synchronized (this) {
                // The default mode chooses only between mappings 5 and 2 and never enters
                // y-forward mode.
                boolean preferValue = sensitivityMode == 0;
                boolean yForward;

                if (preferValue) {
                    // Mapping 2 when smoothed mean gravity along device z reaches 9.3, most of
                    // gravity's roughly 9.81; otherwise 5.
                    dominantAxis = Math.abs(smoothedMatrix[2][0]) < 9.3 ? 5 : 2;
                    axisVotes = new int[6];
                    yForward = false;
                } else {
                    // Y-forward mode when smoothed gravity along x is at least 7 and either y
                    // acceleration spread reaches 2.3; it fixes mapping 2 and uses the unrotated
                    // magnitude as the signal.
                    yForward = Math.abs(smoothedMatrix[0][0]) >= 7.0F && (smoothedMatrix[1][1] >= 2.3F || smoothedMatrix[1][2] >= 2.3F);
                    if (yForward) {
                        dominantAxis = 2;
                        axisVotes = new int[6];
                    } else {
                        float valX = Math.abs(smoothedMatrix[0][0]);
                        float valY = Math.abs(smoothedMatrix[1][0]);
                        float valZ = Math.abs(smoothedMatrix[2][0]);

                        // primaryRow is the axis that carries the most smoothed gravity.
                        int primaryRow = valX > valY
                                ? (valX > valZ ? 0 : 2)
                                : (valY > valZ ? 1 : 2);

                        // largest spread among the other two rows picks the voted axis
                        int bestRow = 0;
                        // The largest spread among the other two axes votes for index row × 2 +
                        // column − 1; row 1, column 2 votes for 3.
                        int bestCol = 0;
                        float maxVal = 0.0F;
                        for (int r = 0; r < 3; r++) {
                            if (r == primaryRow) continue;
                            for (int c = 1; c < 3; c++) {
                                if (smoothedMatrix[r][c] > maxVal) {
                                    maxVal = smoothedMatrix[r][c];
                                    bestRow = r;
                                    bestCol = c;
                                }
                            }
                        }

                        axisVotes[bestRow * 2 + bestCol - 1]++;
                        // Switches only to a mapping with strictly more votes than the current
                        // one.
                        for (int axis = 0; axis <= 5; axis++) {
                            if (axis != dominantAxis && axisVotes[axis] > axisVotes[dominantAxis]) {
                                dominantAxis = axis;
                            }
                        }
                    }
                }

                if (forcedAxis >= 0 && forcedAxis <= 5)
                    dominantAxis = forcedAxis;

                // newState carries scale and last step time from the oldest retained state and
                // adds its totals at the end.
                MotionState newState = new MotionState();
                // hyperState starts from the newest state and collects, with reversed sign, steps
                // more than 250 after that state's last step.
                MotionState hyperState = new MotionState();

                if (recentStates[0] != null) {
                    newState.lastStepTime = recentStates[0].lastStepTime;
                    newState.scale = recentStates[0].scale;
                }

                if (recentStates[4] != null) {
                    hyperState.lastStepTime = recentStates[4].lastStepTime;
                    hyperState.scale = recentStates[4].scale;
                }

                if (!sampleHistory.isEmpty()) {
                    float accumValue = 0, accumMag = 0;
                    int windowSize = sampleHistory.size();
                    float[] sumSines = new float[6];
                    float[] sumCosines = new float[6];

                    for (SensorSnapshot snap : sampleHistory) {
                        // First pass finds the mean signal: the mean rotated z acceleration, or in
                        // y-forward mode the mean unrotated magnitude, which is also cached in
                        // prevMagnitude for the second pass.
                        float value = yForward ? snap.meanDeltaZ : snap.meanZ;
                        accumValue += value;
                        float magnitude;
                        if (yForward) {
                            magnitude = (float) Math.sqrt(snap.meanDeltaX * snap.meanDeltaX
                                    + snap.meanDeltaY * snap.meanDeltaY
                                    + snap.meanDeltaZ * snap.meanDeltaZ);
                            snap.prevMagnitude = magnitude;
                        } else {
                            magnitude = snap.magnitude;
                        }
                        accumMag += magnitude;

                        for (int axis = 0; axis <= 5; axis++) {
                            sumSines[axis] += snap.sines[axis];
                            sumCosines[axis] += snap.cosines[axis];
                        }
                    }

                    float avgValue = accumValue / (float) windowSize;
                    float avgMag = accumMag / (float) windowSize;
                    float mean = yForward ? avgMag : avgValue;

                    // Circular mean of angle 0 per mapping: angles 3.1 and −3.1 sum to sines near
                    // 0 and cosines near −2, giving π instead of the arithmetic 0.
                    float[] axisAngles = new float[6];
                    axisAngles[0] = (float) Math.atan2(sumSines[0], sumCosines[0]);
                    axisAngles[1] = (float) Math.atan2(sumSines[1], sumCosines[1]);
                    axisAngles[2] = (float) Math.atan2(sumSines[2], sumCosines[2]);
                    axisAngles[3] = (float) Math.atan2(sumSines[3], sumCosines[3]);
                    axisAngles[4] = (float) Math.atan2(sumSines[4], sumCosines[4]);
                    axisAngles[5] = (float) Math.atan2(sumSines[5], sumCosines[5]);

                    float peakValue = mean;
                    // minAmplitude can grow during the scan outside the default mode and then
                    // applies to every later segment.
                    float minAmplitude = yForward ? 1.0F : MIN_STEP_AMPLITUDE;
                    float gateThreshold = preferValue ? ANGULAR_THRESHOLD : LINEAR_THRESHOLD;

                    float peakMag = avgMag;
                    float peakSum = 0f;
                    int segmentLength = 0;
                    float armedSin = 0f;
                    float armedCos = 0f;

                    // Second pass segments the signal around the mean.
                    for (SensorSnapshot snap : sampleHistory) {
                        float signal = yForward ? snap.prevMagnitude : snap.meanZ;
                        float magnitudeSignal = yForward ? snap.prevMagnitude : snap.magnitude;

                        if (segmentLength == 0) {
                            // At or below the mean this snapshot's heading is remembered as the
                            // next step's start; above the mean by less than minAmplitude nothing
                            // happens.
                            if (!(signal <= mean)) {
                                if (signal - mean >= minAmplitude) {
                                    segmentLength = 1;
                                    peakValue = signal;
                                    peakMag = magnitudeSignal;
                                }
                            } else {
                                armedSin = snap.sines[dominantAxis];
                                armedCos = snap.cosines[dominantAxis];
                            }
                            continue;
                        }

                        float newPeak = peakValue;
                        float newMinAmplitude = minAmplitude;
                        if (peakValue < signal) {
                            newPeak = signal;
                            // Outside the default mode a tall peak raises the bar for later
                            // segments to half its rise: min 1.2 and a rise of 3.0 make it 1.5.
                            if (!preferValue) {
                                float rise = signal - mean;
                                if (rise > minAmplitude * 2.0F) {
                                    newMinAmplitude = rise / 2.0F;
                                }
                            }
                        }
                        float newPeakMag = peakMag;
                        if (peakMag < magnitudeSignal) {
                            newPeakMag = magnitudeSignal;
                        }

                        // Still above the mean: the segment grows and keeps the new peaks.
                        if (signal > mean) {
                            segmentLength++;
                            peakValue = newPeak;
                            minAmplitude = newMinAmplitude;
                            peakMag = newPeakMag;
                            continue;
                        }

                        // segment ended; short segments count as a step
                        if (segmentLength <= 10) {
                            // A candidate within 250 of the last step time is rejected, as is one
                            // whose peak magnitude is less than 0.3 above the average magnitude.
                            boolean countStep = !(newState.lastStepTime != 0L && snap.time - newState.lastStepTime < 250L);
                            if (countStep && newPeakMag - avgMag < 0.3F) {
                                countStep = false;
                            }
                            if (countStep) {
                                newState.stepCount++;
                                // Step heading is the circular mean of the remembered start and
                                // this end snapshot; within the gate of the window's mean heading
                                // the mean is used with length 1.0, otherwise the step's own
                                // heading with 0.93.
                                float heading = (float) Math.atan2(armedSin + snap.sines[dominantAxis], armedCos + snap.cosines[dominantAxis]);
                                float headingDiff = Math.abs(heading - axisAngles[dominantAxis]);
                                if (headingDiff > 3.1415927F) {
                                    headingDiff = 6.2831855F - headingDiff;
                                }
                                float direction;
                                float stepLength;
                                if (headingDiff >= gateThreshold) {
                                    direction = heading;
                                    stepLength = 0.93F;
                                } else {
                                    direction = axisAngles[dominantAxis];
                                    stepLength = 1.0F;
                                }
                                // Sine for x and cosine for y, so heading 0 moves along +y.
                                float dx = (float) (Math.sin(direction) * stepLength);
                                float dy = (float) (Math.cos(direction) * stepLength);
                                newState.x = newState.x + dx;
                                newState.y = newState.y + dy;
                                // hyperState.lastStepTime does not change in the loop, so each
                                // step is compared with the newest state's last step.
                                if (snap.time - hyperState.lastStepTime > 250L) {
                                    hyperState.x = hyperState.x - dx;
                                    hyperState.y = hyperState.y - dy;
                                    hyperState.stepCount = hyperState.stepCount + 1;
                                }
                                peakSum += newPeak;
                            }
                            // Any short segment, counted or not, moves the last step time, and the
                            // 250 gap is measured from it.
                            newState.lastStepTime = snap.time;
                        }
                        // The snapshot that ends a segment becomes the start heading of the next
                        // one.
                        armedSin = snap.sines[dominantAxis];
                        armedCos = snap.cosines[dominantAxis];
                        segmentLength = 0;
                        peakValue = newPeak;
                        minAmplitude = newMinAmplitude;
                        peakMag = newPeakMag;
                    }

                    // Stride from the average counted peak against the mean, plus 0.08 in
                    // y-forward mode, blended with the carried scale. Example: 4 steps with peaks
                    // summing 14 and mean 0.5 give 0.737 with no prior scale and distance 2.948.
                    if (newState.stepCount > 0) {
                        newState.scale = StrideCalculator.blendSpeed(
                                peakSum / newState.stepCount,
                                mean,
                                yForward ? 0.08F : 0.0F,
                                newState.scale
                        );
                        // Unit-length steps become scaled displacement.
                        newState.x = newState.x * newState.scale;
                        newState.y = newState.y * newState.scale;
                        newState.distance = (float) newState.stepCount * newState.scale;
                    }
                }

                // Integer division counts windows of 20: 60 snapshots give 3, so distance 2.948
                // gives speed 0.983; the divisor is at least 1 because this only runs after 20
                // snapshots.
                newState.speed = newState.distance / (float) (sampleHistory.size() / 20);

                // Speed uses this pass's distance only; position, steps and distance then add onto
                // the oldest state's totals.
                if (recentStates[0] != null) {
                    newState.x = newState.x + recentStates[0].x;
                    newState.y = newState.y + recentStates[0].y;
                    newState.z = newState.z + recentStates[0].z;
                    newState.stepCount += recentStates[0].stepCount;
                    newState.distance += recentStates[0].distance;
                }

                // Averages the newest state's position with this result plus the scaled reversed
                // hyperState displacement, changing the stored object in place.
                if (recentStates[4] != null && hyperState.stepCount > 0) {
                    recentStates[4].x = (recentStates[4].x + newState.x + hyperState.x * newState.scale) / 2f;
                    recentStates[4].y = (recentStates[4].y + newState.y + hyperState.y * newState.scale) / 2f;
                }
                return newState;
            }
        }

        /**
         * Returns a copy so dispatch cannot alter stored history; null before the first push.
         */
        private MotionState peekState() {
            synchronized (this) {
                return recentStates[4] != null ? recentStates[4].copy() : null;
            }
        }

        private void pushState(MotionState state) {
            synchronized (this) {
                // After the shift slots 3 and 4 refer to the same object, so blending into slot 4
                // also changes slot 3.
                System.arraycopy(recentStates, 1, recentStates, 0, 4);
                // When the new state's last step is more than 1000 before now, including a state
                // with no step (time 0), it is averaged into the existing newest state instead of
                // replacing it.
                if (recentStates[4] != null && TimeUtils.getNowMillis() - state.lastStepTime > 1000L)
                    recentStates[4].blend(state);
                else recentStates[4] = state;
            }

        }

        /**
         * Adds one snapshot to history and to the window's max, min and sum per axis; on the 20th
         * it flushes and dispatches, all under the detector's lock.
         */
        private void addSnapshot(SensorSnapshot snapshot) {
            synchronized (this) {
                if (this.sensitivityMode > 0 && this.sensitivityMode < 101) {
                    --this.sensitivityMode;
                }
                //sample history holder
                sampleHistory.add(snapshot);

                pendingCount++;
                //high-low shock value variance range x
                if (snapshot.meanDeltaX > valueRanges[0][0]) {
                    valueRanges[0][0] = snapshot.meanDeltaX;
                }

                if (snapshot.meanDeltaX < valueRanges[0][1]) {
                    valueRanges[0][1] = snapshot.meanDeltaX;
                }
                //mean shock value x
                valueRanges[0][2] += snapshot.meanDeltaX;
                //high-low shock value variance range y
                if (snapshot.meanDeltaY > valueRanges[1][0]) {
                    valueRanges[1][0] = snapshot.meanDeltaY;
                }

                if (snapshot.meanDeltaY < valueRanges[1][1]) {
                    valueRanges[1][1] = snapshot.meanDeltaY;
                }
                //mean shock value y
                valueRanges[1][2] += snapshot.meanDeltaY;

                //high low shock z
                if (snapshot.meanDeltaZ > valueRanges[2][0]) {
                    valueRanges[2][0] = snapshot.meanDeltaZ;
                }

                if (snapshot.meanDeltaZ < valueRanges[2][1]) {
                    valueRanges[2][1] = snapshot.meanDeltaZ;
                }
                //mean shock value z
                valueRanges[2][2] += snapshot.meanDeltaZ;

                //high-low gyro variance range x
                if (snapshot.meanGyroX > rotationRanges[0][0]) {
                    rotationRanges[0][0] = snapshot.meanGyroX;
                }

                if (snapshot.meanGyroX < rotationRanges[0][1]) {
                    rotationRanges[0][1] = snapshot.meanGyroX;
                }
                //mean gyro value x
                rotationRanges[0][2] += snapshot.meanGyroX;
                //high-low gyro variance range y
                if (snapshot.meanGyroY > rotationRanges[1][0]) {
                    rotationRanges[1][0] = snapshot.meanGyroY;
                }

                if (snapshot.meanGyroY < rotationRanges[1][1]) {
                    rotationRanges[1][1] = snapshot.meanGyroY;
                }
                //mean gyro value y
                rotationRanges[1][2] += snapshot.meanGyroY;
                //high-low gyro z
                if (snapshot.meanGyroZ > rotationRanges[2][0]) {
                    rotationRanges[2][0] = snapshot.meanGyroZ;
                }

                if (snapshot.meanGyroZ < rotationRanges[2][1]) {
                    rotationRanges[2][1] = snapshot.meanGyroZ;
                }
                //mean gyro value z
                rotationRanges[2][2] += snapshot.meanGyroZ;

                // update runs while this lock is still held.
                if (this.flushWindow()) {
                    SensorModule.this.update();
                }

            }
        }

        /**
         * Empties history and window statistics and clears smoothing, votes and the chosen
         * mapping; sensitivityMode and forcedAxis keep their values.
         */
        private void reset() {
            synchronized (this) {
                sampleHistory.clear();
                recentStates = new MotionState[5];
                pendingCount = 0;
                valueRanges = new float[][]{
                        {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0.0F},
                        {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0.0F},
                        {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0.0F}
                };
                rotationRanges = new float[][]{
                        {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0.0F},
                        {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0.0F},
                        {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0.0F}
                };
                smoothedMatrix = new float[3][3];
                axisVotes = new int[6];
                dominantAxis = 5;
            }
        }

        /**
         * Cumulative motion result: step displacement along x and y, counted steps, stride scale,
         * distance, speed and last step time; z is only summed and averaged, never set by step
         * detection.
         */
        class MotionState {
            private float x = 0.0F;
            private float y = 0.0F;
            private float z = 0.0F;
            private int stepCount;
            /**
             * Stride length from StrideCalculator, carried between states as the previous value
             * for blending.
             */
            private float scale;
            private float distance;
            private float speed;
            /**
             * Time of the last step candidate, on the same clock as SensorSnapshot.time; 0 means
             * none.
             */
            private long lastStepTime;

            private MotionState() {
                this.stepCount = 0;
                this.scale = 0.0F;
                this.distance = 0.0F;
                this.speed = 0.0F;
                this.lastStepTime = 0L;
            }

            /**
             * Averages every field with other except lastStepTime and speed, which are taken from
             * other; step counts round half up, so 7 and 10 give 8.5, stored as 9.
             */
            private void blend(SensorModule.StepDetector.MotionState other) {
                this.x = (this.x + other.x) / 2.0F;
                this.y = (this.y + other.y) / 2.0F;
                this.z = (this.z + other.z) / 2.0F;
                this.stepCount = Math.round((float) (this.stepCount + other.stepCount) / 2);
                this.scale = (this.scale + other.scale) / 2.0F;
                this.distance = (this.distance + other.distance) / 2.0F;
                this.lastStepTime = other.lastStepTime;
                this.speed = other.speed;
            }

            /**
             * Field-by-field copy into a new state.
             */
            protected SensorModule.StepDetector.MotionState copy() {
                SensorModule.StepDetector.MotionState copy = new SensorModule.StepDetector.MotionState();
                copy.x = this.x;
                copy.y = this.y;
                copy.z = this.z;
                copy.stepCount = this.stepCount;
                copy.scale = this.scale;
                copy.distance = this.distance;
                copy.lastStepTime = this.lastStepTime;
                copy.speed = this.speed;
                return copy;
            }

            /**
             * Delegates to copy and never throws.
             */
            @Override
            protected Object clone() throws CloneNotSupportedException {
                return this.copy();
            }
        }
    }

    /**
     * Immutable event carrying the fields of one MotionState to dispatch; built only by update.
     */
    static class MotionEvent2 extends MotionEventBase {
        final float x;
        final float y;
        final int stepCount;
        final float scale;
        final float distance;
        final float speed;

        private MotionEvent2(float x, float y, int stepCount, float scale, float distance, float speed) {
            super(301);
            this.x = x;
            this.y = y;
            this.stepCount = stepCount;
            this.scale = scale;
            this.distance = distance;
            this.speed = speed;
        }
    }
}
