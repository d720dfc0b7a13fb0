package unnamed;

/**
 * Tracks a position from GPS fixes with a Kalman-style filter that works in a local east/north frame
 * around a geographic origin.
 */
class KalmanTracker {

    /**
     * Describes a location update provided to calls to {@link KalmanTracker#update(Measurement)}.
     */
    public static class Measurement {
        /**
         * The type of the measurement: {@link KalmanTracker#Location}, {@link KalmanTracker#Estimated}
         * or {@link KalmanTracker#Position}.
         */
        int mType;

        /** The time of this measurement, in seconds. */
        double timestamp;

        /** First geographic coordinate; its offset from the origin becomes the north offset. */
        double x;

        /** Second geographic coordinate; its offset from the origin becomes the east offset. */
        double y;

        /**
         * East and north offsets of this measurement from the origin, filled in by
         * {@link KalmanTracker#update(Measurement)}.
         */
        double[] position = new double[2];

        /** Altitude of this measurement. */
        double mAltitude;

        /** Measurement accuracy; its square is used as the position variance. */
        double accuracy;

        /** Measurement quality. */
        int quality;

        /** Reported speed of the device. */
        double speed;

        /** Reported bearing of the device. */
        double bearing;

        /** Number of satellites used in getting the fix. */
        int satelliteCount;

        /** Horizontal dilution of precision. */
        double hdop;

        /** Atmospheric pressure. */
        double pressure;

        /** Reported vertical speed of the device. */
        double verticalSpeed;

        /**
         * Constructor for Measurement
         * @param type type of the measurement.
         * @param timestamp The time of this measurement.
         * @param x First geographic coordinate of this measurement.
         * @param y Second geographic coordinate of this measurement.
         * @param altitude Altitude of this measurement.
         * @param accuracy Measurement accuracy.
         * @param quality Measurement quality.
         * @param speed Reported speed of the device.
         * @param bearing Reported bearing of the device.
         * @param satellites Number of satellites used in getting the fix.
         * @param hdop Horizontal dilution of precision.
         * @param pressure Atmospheric pressure.
         * @param verticalSpeed Reported vertical speed of the device.
         */
        protected Measurement(int type,
                              double timestamp,
                              double x,
                              double y,
                              double altitude,
                              double accuracy,
                              int quality,
                              double speed,
                              double bearing,
                              int satellites,
                              double hdop,
                              double pressure,
                              double verticalSpeed){
            // Nothing is validated here; update ignores a measurement whose accuracy is zero or
            // negative.
            this.mType = type;
            this.timestamp = timestamp;
            this.x = x;
            this.y = y;
            this.mAltitude = altitude;
            this.accuracy = accuracy;
            this.quality = quality;
            this.speed = speed;
            this.bearing = bearing;
            this.satelliteCount = satellites;
            this.hdop = hdop;
            this.pressure = pressure;
            this.verticalSpeed = verticalSpeed;
        }

        @Override
        public String toString(){
            // Comma-separated with no trailing comma; hdop is not written.
            StringBuilder sb = new StringBuilder();
            sb.append(mType);
            sb.append(',');
            sb.append(timestamp);
            sb.append(',');
            sb.append(x);
            sb.append(',');
            sb.append(y);
            sb.append(',');
            sb.append(mAltitude);
            sb.append(',');
            sb.append(accuracy);
            sb.append(',');
            sb.append(quality);
            sb.append(',');
            sb.append(speed);
            sb.append(',');
            sb.append(bearing);
            sb.append(',');
            sb.append(satelliteCount);
            sb.append(',');
            sb.append(pressure);
            sb.append(',');
            sb.append(verticalSpeed);
            return sb.toString();
        }
    }

    /**
     * Measurement type that sets the anchor position. In high speed mode it updates the velocity from the
     * displacement since the previous anchor; in low speed mode it is ignored.
     */
    static final int Location = 3;
    /**
     * Measurement type for a position fix; in the adaptive gate it is rejected when it lies closer than the
     * minimum distance to the last position.
     */
    static final int Estimated = 2;
    /**
     * Measurement type for a position fix; in the adaptive gate it is rejected when it lies closer than half
     * the minimum distance to the last position.
     */
    static final int Position = 1;

    /** Conversion from geographic coordinates to east/north metres around the origin. */
    static final int TO_LOCAL = 0;
    /** Conversion from east/north metres around the origin to geographic coordinates. */
    static final int TO_GEOGRAPHIC = 1;

    /**
     * Scratch output of invert2x2, overwritten by every call, so each result is copied out before
     * the next inversion.
     */
    private double[] inverseBuffer = new double[4];

    private final FilterState mainState = new FilterState();
    /**
     * Scratch copy for the non-adaptive gate, where a prediction is tried before mainState adopts
     * it.
     */
    private final FilterState altState = new FilterState();

    /**
     * Computes the inverse of a 4x4 matrix.
     * @param from The matrix to be inverted
     * @param to Buffer in which to store the inverse.
     * @return True if the matrix was inverted, false if not.
     */
    private boolean invert4x4(double[][]from, double[][]to){
        double inv0, inv1, inv2, inv3, inv4, inv5, inv6, inv7, inv8,
                inv9, inv10, inv11, inv12, inv13, inv14, inv15;
        final double[][] m = from;
        inv0 = m[1][1]*m[2][2]*m[3][3] - m[1][1]*m[2][3]*m[3][2] - m[2][1]*m[1][2]*m[3][3]
                + m[2][1]*m[1][3]*m[3][2] + m[3][1]*m[1][2]*m[2][3] - m[3][1]*m[1][3]*m[2][2];
        inv4 = -m[1][0]*m[2][2]*m[3][3] + m[1][0]*m[2][3]*m[3][2] + m[2][0]*m[1][2]*m[3][3]
                - m[2][0]*m[1][3]*m[3][2] - m[3][0]*m[1][2]*m[2][3] + m[3][0]*m[1][3]*m[2][2];
        inv8 = m[1][0]*m[2][1]*m[3][3] - m[1][0]*m[2][3]*m[3][1] - m[2][0]*m[1][1]*m[3][3]
                + m[2][0]*m[1][3]*m[3][1] + m[3][0]*m[1][1]*m[2][3] - m[3][0]*m[1][3]*m[2][1];
        inv12 = -m[1][0]*m[2][1]*m[3][2] + m[1][0]*m[2][2]*m[3][1] + m[2][0]*m[1][1]*m[3][2]
                - m[2][0]*m[1][2]*m[3][1] - m[3][0]*m[1][1]*m[2][2] + m[3][0]*m[1][2]*m[2][1];
        inv1 = -m[0][1]*m[2][2]*m[3][3] + m[0][1]*m[2][3]*m[3][2] + m[2][1]*m[0][2]*m[3][3]
                - m[2][1]*m[0][3]*m[3][2] - m[3][1]*m[0][2]*m[2][3] + m[3][1]*m[0][3]*m[2][2];
        inv5 = m[0][0]*m[2][2]*m[3][3] - m[0][0]*m[2][3]*m[3][2] - m[2][0]*m[0][2]*m[3][3]
                + m[2][0]*m[0][3]*m[3][2] + m[3][0]*m[0][2]*m[2][3] - m[3][0]*m[0][3]*m[2][2];
        inv9 = -m[0][0]*m[2][1]*m[3][3] + m[0][0]*m[2][3]*m[3][1] + m[2][0]*m[0][1]*m[3][3]
                - m[2][0]*m[0][3]*m[3][1] - m[3][0]*m[0][1]*m[2][3] + m[3][0]*m[0][3]*m[2][1];
        inv13 = m[0][0]*m[2][1]*m[3][2] - m[0][0]*m[2][2]*m[3][1] - m[2][0]*m[0][1]*m[3][2]
                + m[2][0]*m[0][2]*m[3][1] + m[3][0]*m[0][1]*m[2][2] - m[3][0]*m[0][2]*m[2][1];
        inv2 = m[0][1]*m[1][2]*m[3][3] - m[0][1]*m[1][3]*m[3][2] - m[1][1]*m[0][2]*m[3][3]
                + m[1][1]*m[0][3]*m[3][2] + m[3][1]*m[0][2]*m[1][3] - m[3][1]*m[0][3]*m[1][2];
        inv6 = -m[0][0]*m[1][2]*m[3][3] + m[0][0]*m[1][3]*m[3][2] + m[1][0]*m[0][2]*m[3][3]
                - m[1][0]*m[0][3]*m[3][2] - m[3][0]*m[0][2]*m[1][3] + m[3][0]*m[0][3]*m[1][2];
        inv10 = m[0][0]*m[1][1]*m[3][3] - m[0][0]*m[1][3]*m[3][1] - m[1][0]*m[0][1]*m[3][3]
                + m[1][0]*m[0][3]*m[3][1] + m[3][0]*m[0][1]*m[1][3] - m[3][0]*m[0][3]*m[1][1];
        inv14 = -m[0][0]*m[1][1]*m[3][2] + m[0][0]*m[1][2]*m[3][1] + m[1][0]*m[0][1]*m[3][2]
                - m[1][0]*m[0][2]*m[3][1] - m[3][0]*m[0][1]*m[1][2] + m[3][0]*m[0][2]*m[1][1];
        inv3 = -m[0][1]*m[1][2]*m[2][3] + m[0][1]*m[1][3]*m[2][2] + m[1][1]*m[0][2]*m[2][3]
                - m[1][1]*m[0][3]*m[2][2] - m[2][1]*m[0][2]*m[1][3] + m[2][1]*m[0][3]*m[1][2];
        inv7 = m[0][0]*m[1][2]*m[2][3] - m[0][0]*m[1][3]*m[2][2] - m[1][0]*m[0][2]*m[2][3]
                + m[1][0]*m[0][3]*m[2][2] + m[2][0]*m[0][2]*m[1][3] - m[2][0]*m[0][3]*m[1][2];
        inv11 = -m[0][0]*m[1][1]*m[2][3] + m[0][0]*m[1][3]*m[2][1] + m[1][0]*m[0][1]*m[2][3]
                - m[1][0]*m[0][3]*m[2][1] - m[2][0]*m[0][1]*m[1][3] + m[2][0]*m[0][3]*m[1][1];
        inv15 = m[0][0]*m[1][1]*m[2][2] - m[0][0]*m[1][2]*m[2][1] - m[1][0]*m[0][1]*m[2][2]
                + m[1][0]*m[0][2]*m[2][1] + m[2][0]*m[0][1]*m[1][2] - m[2][0]*m[0][2]*m[1][1];

        // Expansion along the first row with the cofactors above. The result is the transposed
        // cofactor matrix times 1/det.
        double det =
                m[0][0]*inv0 + m[0][1]*inv4 + m[0][2]*inv8 + m[0][3]*inv12;

        // Only an exact zero is refused; a nearly singular matrix still returns true with very
        // large entries. All cofactors are read before anything is written, so to may be the same
        // array as from.
        if (det == 0)
            return false;

        det = 1/det;

        to[0][0] = inv0*det; to[0][1] = inv1*det; to[0][2] = inv2*det; to[0][3] = inv3*det;
        to[1][0] = inv4*det; to[1][1] = inv5*det; to[1][2] = inv6*det; to[1][3] = inv7*det;
        to[2][0] = inv8*det; to[2][1] = inv9*det; to[2][2] = inv10*det; to[2][3] = inv11*det;
        to[3][0] = inv12*det; to[3][1] = inv13*det; to[3][2] = inv14*det; to[3][3] = inv15*det;

        return true;
    }


    /**
     * Computes the inverse of a 2x2 matrix.
     * @param from A matrix of size 2x2, represented as a sequence of length 4 (that is, given a matrix
     *             [ [v1, v2],
     *               [v3, v4]
     *             ], the input should be [v1, v2, v3, v4])
     * @param to The buffer where the inverted matrix will be stored. The storage should have the shape
     *           described for the input.
     */
    private void invert2x2(double[] from, double[] to){
        // A zero determinant is not checked, so a singular input gives infinite or NaN entries. to
        // must not be from, since to[0] is written before from[0] is read. Example: [2, 1, 1, 1]
        // inverts to [1, −1, −1, 2].
        final double invDet = 1.0 / (from[0]*from[3] - from[1]*from[2]);
        to[0] = from[3]*invDet;
        to[3] = from[0]*invDet;
        to[1] = -from[1]*invDet;
        to[2] = -from[2]*invDet;
    }


    /**
     * Advances the main filter state to the given time.
     * @param time Time to predict to
     * @param reset Whether the velocity covariance should be reset to the process variance
     */
    private void predict(double time, boolean reset){
        final double dt = time - mainState.time;
        final double H = dt * dt; // dt squared
        double gk_2;

        // set the process variance
        if (reset) {
            // A reset skips the gain growth. setHighSpeedMode calls this with dt = 0, so there
            // only the velocity covariance changes.
            mainState.covariance[2][2] = mainState.noiseVariance;
            mainState.covariance[2][3] = 0.0;
            mainState.covariance[3][2] = 0.0;
            mainState.covariance[3][3] = mainState.noiseVariance;
        } else {
            // grow the velocity covariance by the gain once per elapsed time unit
            double b = 1.0;
            // For dt > 0.5 the loop runs ceil(dt) times, so b = gain^ceil(dt); gain 1.2 and dt =
            // 2.3 give 1.2³ = 1.728. Gaps of 0.5 or less, and negative ones, leave the covariance
            // unchanged. Cost grows linearly with dt, which is in seconds.
            if (dt > 0.5) {
                for (double i = 0.0; i < dt; i += 1.0) {
                    b *= mainState.gain;
                }
            }
            mainState.covariance[2][2] *= b;
            mainState.covariance[2][3] *= b;
            mainState.covariance[3][2] *= b;
            mainState.covariance[3][3] *= b;
        }
        // noiseScale grows the same way by growthFactor^ceil(dt), for example 1.005³ ≈ 1.0151 when
        // dt = 2.3.
        if (dt > 0.5) {
            gk_2 = 1.0;
            for (double i = 0.0; i < dt; i += 1.0) {
                gk_2 *= mainState.growthFactor;
            }
            mainState.noiseScale *= gk_2;
        }
        // time update xHat-(k) = A(k)xHat(k-1)
        mainState.stateVector[0] = mainState.stateVector[0] + mainState.stateVector[2] * dt;
        mainState.stateVector[1] = mainState.stateVector[1] + mainState.stateVector[3] * dt;
        // High speed mode adds only velocity variance times dt² to the position block and leaves
        // the position-velocity terms unchanged.
        if (mainState.fastMode) {
            mainState.covariance[0][0] = mainState.covariance[0][0] + mainState.covariance[2][2] * H;
            mainState.covariance[0][1] = mainState.covariance[0][1] + mainState.covariance[2][3] * H;
            mainState.covariance[1][0] = mainState.covariance[1][0] + mainState.covariance[3][2] * H;
            mainState.covariance[1][1] = mainState.covariance[1][1] + H * mainState.covariance[3][3];
        } else {
            // calculate error covariance P-
            mainState.covariance[0][0] = mainState.covariance[0][0] + (mainState.covariance[0][2] +
                    mainState.covariance[2][0]) * dt + mainState.covariance[2][2] * H;
            mainState.covariance[1][1] = mainState.covariance[1][1] + (mainState.covariance[1][3] +
                    mainState.covariance[3][1]) * dt + H * mainState.covariance[3][3];

            // These must follow the [0][0] and [1][1] updates, which read the cross terms from
            // before this step.
            mainState.covariance[0][2] += mainState.covariance[2][2] * dt;
            mainState.covariance[2][0] += mainState.covariance[2][2] * dt;
            mainState.covariance[1][3] += mainState.covariance[3][3] * dt;
            mainState.covariance[3][1] += dt * mainState.covariance[3][3];
        }

        mainState.time = time;
    }

    /**
     * Updates the heading estimate from the turn between the predicted and the measured position and
     * remembers the measured position as the last position.
     * @param BP The measured east/north position
     */
    private void updateFromPosition(double[] BP) {
        if (mainState.useHeading && mainState.initialized) {
            double dBD[] = {0, 0};
            double d[] = {0, 0};
            final double Deltat_b = mainState.stepSize;
            dBD[0] = mainState.stateVector[0] - mainState.lastPosition[0];
            dBD[1] = mainState.stateVector[1] - mainState.lastPosition[1];
            d[0] = BP[0] - mainState.lastPosition[0];
            d[1] = BP[1] - mainState.lastPosition[1];
            final double qBD = Math.sqrt(dBD[0] * dBD[0] + dBD[1] * dBD[1]);
            final double qD = Math.sqrt(d[0] * d[0] + d[1] * d[1]);
            // Both the predicted and the measured displacement from lastPosition must exceed
            // minDistance for the angle between them to be used.
            if (qBD > mainState.minDistance && qD > mainState.minDistance) {
                // heading takes stepSize (0.5) of each turn, and it is updated even when the turn
                // is then judged an outlier.
                final double homDeg1 = Math.atan2(dBD[1], dBD[0]);
                double diffHom = Math.atan2(d[1], d[0]) - homDeg1;
                // wrap the angle difference into [-pi, pi]
                if (diffHom > Math.PI) {
                    diffHom = diffHom - 2.0 * Math.PI;
                } else if (diffHom < -Math.PI) {
                    diffHom = diffHom + 2.0 * Math.PI;
                }
                // Accumulate the heading
                mainState.heading += Deltat_b * diffHom;

                // Determine if it is an outlier.
                final boolean isoutlier = (diffHom * diffHom) > 4 * mainState.noiseScale;

                // noiseScale acts as the turn-angle variance. A turn beyond 2·sqrt(noiseScale)
                // replaces it with (position std / shorter distance)²; otherwise both variances
                // are combined by summing their inverses. Example: cc² = 0.01 and noiseScale 0.04
                // give 1/(100 + 25) = 0.008.
                final double sw2 = Math.sqrt(mainState.covariance[0][0] +
                        mainState.covariance[1][1]);
                double cc = (qBD < qD) ? qBD : qD;
                cc = sw2 / cc;
                if (isoutlier) {
                    mainState.noiseScale = cc * cc;
                } else {
                    mainState.noiseScale = 1 / (1 / (cc * cc) + 1 / mainState.noiseScale);
                }
            }
        }
        // lastPosition and initialized are set on every call, even when the heading step was
        // skipped.
        mainState.lastPosition[0] = BP[0];
        mainState.lastPosition[1] = BP[1];
        mainState.initialized = true;
    }

    /**
     * Advances the alternative filter state to the given time.
     * @param time Time to predict to
     * @param reset Whether the velocity covariance should be reset to the process variance
     */
    private void predictAlt(double time, boolean reset){
        // Same steps as predict, applied to altState. Keep the two methods in step.
        final double dt = time - altState.time;
        final double H = dt * dt; // dt squared
        double gk_2;

        // set the process variance
        if (reset) {
            altState.covariance[2][2] = altState.noiseVariance;
            altState.covariance[2][3] = 0.0;
            altState.covariance[3][2] = 0.0;
            altState.covariance[3][3] = altState.noiseVariance;
        } else {
            // grow the velocity covariance by the gain once per elapsed time unit
            double b = 1.0;
            if (dt > 0.5) {
                for (double i = 0.0; i < dt; i += 1.0) {
                    b *= altState.gain;
                }
            }
            altState.covariance[2][2] *= b;
            altState.covariance[2][3] *= b;
            altState.covariance[3][2] *= b;
            altState.covariance[3][3] *= b;
        }
        if (dt > 0.5) {
            gk_2 = 1.0;
            for (double i = 0.0; i < dt; i += 1.0) {
                gk_2 *= altState.growthFactor;
            }
            altState.noiseScale *= gk_2;
        }
        // time update xHat-(k) = A(k)xHat(k-1)
        altState.stateVector[0] = altState.stateVector[0] + altState.stateVector[2]* dt;
        altState.stateVector[1] = altState.stateVector[1] + altState.stateVector[3]* dt;
        if (altState.fastMode) {
            altState.covariance[0][0] = altState.covariance[0][0] + altState.covariance[2][2] * H;
            altState.covariance[0][1] = altState.covariance[0][1] + altState.covariance[2][3] * H;
            altState.covariance[1][0] = altState.covariance[1][0] + altState.covariance[3][2] * H;
            altState.covariance[1][1] = altState.covariance[1][1] + H * altState.covariance[3][3];
        } else {
            // calculate error covariance P-
            altState.covariance[0][0] = altState.covariance[0][0] + (altState.covariance[0][2] +
                    altState.covariance[2][0]) * dt + altState.covariance[2][2] * H;
            altState.covariance[1][1] = altState.covariance[1][1] + (altState.covariance[1][3] +
                    altState.covariance[3][1]) * dt + H * altState.covariance[3][3];
            altState.covariance[0][2] += altState.covariance[2][2] * dt;
            altState.covariance[2][0] += altState.covariance[2][2] * dt;
            altState.covariance[1][3] += altState.covariance[3][3] * dt;
            altState.covariance[3][1] += dt * altState.covariance[3][3];
        }
        altState.time = time;

    }

    /**
     * Initializes this filter.
     * @param timestamp Timestamp of the first fix.
     * @param position Geographic coordinates of the first fix.
     * @param init_var Initial position variance.
     * @param init_PI Initial velocity.
     * @param mark Velocity process variance in high speed mode.
     * @param mNoise Velocity process variance in low speed mode.
     * @param gain2 Growth of the velocity covariance per time unit in high speed mode.
     * @param gain3 Growth of the velocity covariance per time unit in low speed mode.
     * @param gain4 Threshold above which a fix counts as an outlier.
     * @param nAccept Number of rejected fixes after which the filter gives in.
     * @param useHeading Whether the heading is tracked.
     * @param motion Stored flag.
     * @param origin Geographic origin of the local east/north frame.
     */
    protected void initialize(
						   double timestamp,
                           double[] position,
						   double init_var,
						   double[] init_PI,
						   double mark,
						   double mNoise,
						   double gain2,
						   double gain3,
						   double gain4,
						   int nAccept,
						   boolean useHeading,
						   boolean motion,
                           double[] origin){

        // Starts in high speed mode, so a later setHighSpeedMode(true) does nothing and only a
        // switch to low speed resets the velocity covariance. Index 0 of altGains and altOrigins
        // is low speed, index 1 high speed.
        mainState.fastMode = true;
        mainState.altGains[0] = gain3;
        mainState.altGains[1] = gain2;
        mainState.stepSize = 0.5;
        mainState.gain = gain2;
        mainState.threshold = gain4;
        mainState.missCount = 0;
        mainState.simpleGate = true;
        mainState.maxMisses = nAccept;

        mainState.anchorSet = false;

        mainState.initialized = false;

        mainState.scale = 40;
        mainState.scaleFactor = Math.PI/20.0;

        mainState.noiseVariance = mark;
        mainState.altOrigins[0] = mNoise;
        mainState.altOrigins[1] = mark;

        mainState.useHeading = useHeading;
        mainState.flagB = motion;

        // ------------------------------------
        //  Outlier Parameters
        // ------------------------------------

        mainState.adaptive = true;
        // ratioLimit accepts measured/predicted distance ratios from 1/3 to 3. minDistance is in
        // local metres. The near/far and slow/fast weights are the share given to the measurement.
        mainState.ratioLimit = 1.0/3.0;
        mainState.minDistance = 5;
        mainState.nearWeight = 0.5;
        mainState.farWeight = 1.0;
        mainState.slowWeight = 0.5;
        mainState.fastWeight = 1.0;
        mainState.streak = 0;
        mainState.streakLimit = 2;

        mainState.useSmoothing = false;

        // The origin must be stored before the conversion below, which reads mainState.origin.
        mainState.origin[0] = origin[0];
        mainState.origin[1] = origin[1];

        // convert the geographic position into metres from the origin
        final double[] eznCoordsEst = new double[2];
        this.convertCoordinates(TO_LOCAL, position, eznCoordsEst);

        mainState.time = timestamp;
        mainState.stateVector[0] = eznCoordsEst[0];
        mainState.stateVector[1] = eznCoordsEst[1];
        mainState.stateVector[2] = init_PI[0];
        mainState.stateVector[3] = init_PI[1];
        mainState.heading = 0.0;
        mainState.noiseScale = 1.0d;
        mainState.growthFactor = 1.005d;

        // Set up the covariance matrix.
        mainState.covariance[0][0] = init_var;
        mainState.covariance[0][1] = 0.0;
        mainState.covariance[0][2] = 0.0;
        mainState.covariance[0][3] = 0.0;
        mainState.covariance[1][0] = 0.0;
        mainState.covariance[1][1] = init_var;
        mainState.covariance[1][2] = 0.0;
        mainState.covariance[1][3] = 0.0;
        mainState.covariance[2][0] = 0.0;
        mainState.covariance[2][1] = 0.0;
        mainState.covariance[2][2] = mark;
        mainState.covariance[2][3] = 0.0;
        mainState.covariance[3][0] = 0.0;
        mainState.covariance[3][1] = 0.0;
        mainState.covariance[3][2] = 0.0;
        mainState.covariance[3][3] = mark;
    }

    /**
     * Predicts the state of the device at the given time without changing the filter.
     * @param time the time of the predicted state.
     * @param pz Buffer of length 2 for the predicted east/north position.
     * @param bL Buffer of length 2 for the predicted geographic coordinates.
     * @param dPonIDt Buffer of length 2 for the velocity.
     * @param pX 2x2 buffer for the position covariance.
     * @param dPDIt 2x2 buffer for the velocity covariance.
     */
    protected void predictState(double time,
							 double[] pz,
							 double[] bL,
							 double[] dPonIDt,
							 double[][] pX,
							 double[][] dPDIt) {
        // Reads mainState only and stores nothing. Position variance grows by velocity variance
        // times dt², with no gain growth, plus aP.
        final double dt = time - mainState.time;
        final double H = dt * dt;

        double[] dBL = new double[2];

        pz[0] = mainState.stateVector[0] + mainState.stateVector[2] * dt;
        pz[1] = mainState.stateVector[1] + dt * mainState.stateVector[3];
        dPonIDt[0] = mainState.stateVector[2];
        dPonIDt[1] = mainState.stateVector[3];

        // extra variance growing with the distance from the last position
        double aP;
        if (mainState.initialized) {
            dBL[0] = pz[0] - mainState.lastPosition[0];
            dBL[1] = pz[1] - mainState.lastPosition[1];
            final double dist = Math.sqrt(dBL[0] * dBL[0] + dBL[1] * dBL[1]);
            // Treats noiseScale as a turn-angle variance, so the lateral variance at distance d is
            // d²·noiseScale. For example, 10 m with noiseScale 0.01 adds 1 m² to each axis.
            aP = dist * dist * mainState.noiseScale;
        } else {
            aP = 0.0;
        }

        pX[0][0] = mainState.covariance[0][0] + mainState.covariance[2][2] * H  + aP;
        pX[0][1] = mainState.covariance[0][1] + mainState.covariance[2][3] * H;
        pX[1][0] = mainState.covariance[1][0] + mainState.covariance[3][2] * H;
        pX[1][1] = mainState.covariance[1][1] + H * mainState.covariance[3][3] + aP;
        dPDIt[0][0] = mainState.covariance[2][2];
        dPDIt[0][1] = mainState.covariance[2][3];
        dPDIt[1][0] = mainState.covariance[3][2];
        dPDIt[1][1] = mainState.covariance[3][3];
        // pz and bL must be different arrays.
        convertCoordinates(TO_GEOGRAPHIC, pz, bL);
    }


    /**
     * Converts between geographic coordinates and east/north metres around the origin, using a
     * flat-earth approximation.
     * @param type {@link #TO_LOCAL} or {@link #TO_GEOGRAPHIC}; other values do nothing.
     * @param in The input vector.
     * @param out Buffer to store the output of the operation.
     */
    protected void convertCoordinates(int type, double[] in, double[] out){
        switch(type){
            case TO_LOCAL:
                // Math.cos takes radians, so the origin and coordinates are in radians. 6378137.0
                // m, the WGS-84 equatorial radius, turns a difference into metres: 1e-6 rad ≈ 6.38
                // m. in and out must be different arrays, because out[0] is written before in[0]
                // is read.
                out[0] = (in[1] - mainState.origin[1]) * 6378137.0 * Math.cos(mainState.origin[0]); // East
                out[1] = (in[0] - mainState.origin[0]) * 6378137.0; // North
                break;
            case TO_GEOGRAPHIC:
                // Inverse of TO_LOCAL. Where cos(origin[0]) is zero, the east term divides by
                // zero.
                out[0] = in[1]/6378137.0 + mainState.origin[0];
                out[1] = in[0]/(6378137.0 * Math.cos(mainState.origin[0])) + mainState.origin[1];
                break;
            default:
                break;
        }
    }

    /**
     * The first measurement is the origin, so tracking starts at local (0, 0) with zero velocity
     * and accuracy² as position variance. High speed uses variance 1.0 and gain 1.2, low speed
     * 400.0 and 3.0, with threshold 4.0. Drop-in tracks allow 3 misses, others 5.
     */
    protected void startTrack(long gpsTimeMs, double lng, double lat, float accuracy, boolean isDropIn,
                                boolean isLevel) {
        double time = gpsTimeMs / 1000.0;
        double gpsNoise = accuracy * accuracy;
        int maxMisses = isDropIn ? 3 : 5;
        initialize(time,new double[]{lat,lng},gpsNoise,new double[]{0.0d,0.0d},1.0,400.0, 1.2,3.0,4.0,maxMisses, isLevel,
                false, new double[]{lat,lng});
        // initialize leaves high speed mode on, so this only acts for drop-in tracks, which switch
        // to low speed and reset the velocity covariance to 400.
        setLowSpeedMode(isDropIn);
    }

    /**
     * Feeds a measurement into the filter.
     * @param m The measurement; its timestamp and position may be updated.
     */
    protected void update(Measurement m){
        // Zero or negative accuracy is ignored before any state changes; its square is used as the
        // position variance below.
        if (m.accuracy <=0)
            return;

        if(mainState.anchorSet) {
            // Discard fixes much older than the anchor, move slightly older ones just past it
            double dt = m.timestamp - mainState.anchorTime;
            // Measurements more than 10 time units before the anchor are dropped. Those up to 10
            // before it, or at it, are retimed on the caller's object to anchorTime + 0.5 so they
            // count as newer than the anchor.
            if (dt < -10) { return; }
            if (dt <= 0)  { m.timestamp = mainState.anchorTime+.5; }
        }

        // Compute measured east and north position values based on reported coordinates
        final double[] eznCoordsMeta = new double[2];
        // A fresh input array is passed because convertCoordinates must not get the same array as
        // in and out.
        this.convertCoordinates(TO_LOCAL, new double[]{m.x, m.y},eznCoordsMeta);
        m.position[0] = eznCoordsMeta[0];
        m.position[1] = eznCoordsMeta[1];

        // In high speed mode, a Location measurement sets the anchor and, once an anchor exists,
        // updates the velocity; other types are gated position updates. Low speed mode ignores
        // Location measurements entirely.
        if (mainState.fastMode) {
            if (m.mType != Location || mainState.anchorSet) {
                if (m.mType == Location) {  /* velocity update from the displacement since the anchor */
                    final double dt = m.timestamp - mainState.anchorTime;
                    if (dt > 0) {
                        double[][] Sinv = new double[2][2];
                        double[] I = new double[2];
                        double kappa;
                        final double Kx = eznCoordsMeta[0] - mainState.anchorPosition[0];  /* East dimension */
                        final double Ky = eznCoordsMeta[1] - mainState.anchorPosition[1];  /* North dimension */
                        double Rz = Kx;
                        double Rd = Ky;
                        if (mainState.useHeading) {
                            final double Deg = mainState.heading;
                            Rz = Math.cos(Deg) * Kx - Math.sin(Deg) * Ky;
                            Rd = Math.sin(Deg) * Kx + Math.cos(Deg) * Ky;
                        }
                        double Dz = Math.sqrt(Rz*Rz + Rd*Rd);
                        double sigma1 = Dz / mainState.scale;
                        sigma1 *= sigma1;
                        // The negated test also replaces NaN with the floor of 0.0625 (0.25²).
                        // Example: Dz = 20 gives sigma1 = (20/40)² = 0.25 and sigma2 = (20·π/20)²
                        // ≈ 9.87, so kappa ≈ 10.12/dt.
                        if (!(sigma1 > 0.062500)) {
                            sigma1 = 0.062500;
                        }
                        double sigma2 = Dz * mainState.scaleFactor;
                        sigma2 *= sigma2;
                        if (!(sigma2 > 0.062500)) {
                            sigma2 = 0.062500;
                        }
                        // kappa serves as the variance of the velocity measurement Rz/dt, Rd/dt,
                        // so a longer interval gives a smaller variance.
                        kappa = ((sigma1 + sigma2) / dt);
                        // S is the 2x2 velocity covariance we need to invert first
                        final double[] S = new double[4];
                        S[0] = mainState.covariance[2][2];
                        S[1] = mainState.covariance[2][3];
                        S[2] = mainState.covariance[3][2];
                        S[3] = mainState.covariance[3][3];
                        // Invert Sinv = inv(S(k));
                        this.invert2x2(S,this.inverseBuffer);
                        Sinv[0][0] = inverseBuffer[0];
                        Sinv[0][1] = inverseBuffer[1];
                        Sinv[1][0] = inverseBuffer[2];
                        Sinv[1][1] = inverseBuffer[3];
                        // Innovation of the velocity measured over the anchor interval
                        I[0] = (Rz / dt) - mainState.stateVector[2]; /* East  velocity */
                        I[1] = (Rd / dt) - mainState.stateVector[3]; /* North velocity */
                        // Normalized innovation: sqrt(innovation*Sinv*innovation')
                        final double cross = I[0] * I[1];
                        double w2 = I[0] * I[0] * Sinv[0][0] + Sinv[0][1] * cross +
                                cross * Sinv[1][0] + I[1] * I[1] * Sinv[1][1];
                        w2 = Math.sqrt(w2);
                        // A normalized velocity innovation above 2 replaces the prior velocity
                        // covariance, and its inverse, with the process variance before fusing.
                        if (w2 > 2.0) {
                            // reset the velocity covariances
                            mainState.covariance[2][2] = mainState.noiseVariance;
                            mainState.covariance[2][3] = 0.0;
                            mainState.covariance[3][2] = 0.0;
                            mainState.covariance[3][3] = mainState.noiseVariance;
                            Sinv[0][0] = 1.0/mainState.noiseVariance;
                            Sinv[0][1] = 0.0;
                            Sinv[1][0] = 0.0;
                            Sinv[1][1] = 1.0/mainState.noiseVariance;
                        }
                        // B=Sinv*xHat(k) represents information in state space
                        double[] B = new double[2];
                        // B must come from the prior Sinv, before the measurement information is
                        // added below.
                        B[0] = Sinv[0][0] * mainState.stateVector[2] + Sinv[0][1] * mainState.stateVector[3];
                        B[1] = Sinv[1][0] * mainState.stateVector[2] + Sinv[1][1] * mainState.stateVector[3];
                        // Add the measurement information
                        Sinv[0][0] += 1.0 / kappa;
                        Sinv[1][1] += 1.0 / kappa;
                        B[0] += Rz / (dt*kappa);
                        B[1] += Rd / (dt*kappa);
                        // Back to covariance form
                        this.invert2x2(new double[] {Sinv[0][0], Sinv[0][1], Sinv[1][0], Sinv[1][1]}, this.inverseBuffer);
                        mainState.covariance[2][2] = inverseBuffer[0]; // velocity covariances
                        mainState.covariance[2][3] = inverseBuffer[1];
                        mainState.covariance[3][2] = inverseBuffer[2];
                        mainState.covariance[3][3] = inverseBuffer[3];
                        // xHat(k)=S(k)*B
                        mainState.stateVector[2] = mainState.covariance[2][2] * B[0] +
                                mainState.covariance[2][3] * B[1];
                        mainState.stateVector[3] = mainState.covariance[3][2] * B[0] +
                                mainState.covariance[3][3] * B[1];
                        // The velocity is fused before predicting, so the step to m.timestamp
                        // already uses the new velocity. A Location measurement never sets the
                        // position itself.
                        predict(m.timestamp, false);
                    }

                } else { // a position measurement
                    // Prediction runs before either gate, so a denied or rejected measurement
                    // still leaves the state advanced to m.timestamp.
                    predict(m.timestamp, false);
                    if(!mainState.adaptive){
                        // Predict on a copy of the state and decide afterwards which one to keep
                        altState.copyFrom(mainState);
                        predictAlt(m.timestamp, false);
                        double chi;
                        // This gate compares only distances from lastPosition: |predicted −
                        // measured| divided by sqrt(P00² + P11²). Example: P00 = P11 = 9 gives a
                        // divisor of about 12.7, so a 10 m difference scores about 0.79 against
                        // threshold 4.0.
                        if (altState.simpleGate) {
                            if (!mainState.initialized) {
                                chi = 0.0;
                            } else {
                                final double s1 = mainState.lastPosition[0] - altState.stateVector[0];
                                final double s2 = mainState.lastPosition[1] - altState.stateVector[1];
                                final double ss1 = mainState.lastPosition[0] - eznCoordsMeta[0];
                                final double ss2 = mainState.lastPosition[1] - eznCoordsMeta[1];
                                double dist_pred = Math.sqrt(s1 * s1 + s2 * s2);
                                final double dis_final = Math.sqrt(ss1 * ss1 + ss2 * ss2);
                                final double den = Math.sqrt(
                                        (mainState.covariance[0][0] * mainState.covariance[0][0]) +
                                                (mainState.covariance[1][1] * mainState.covariance[1][1]));
                                // find the absolute value
                                if (dist_pred < dis_final) {
                                    chi = dis_final - dist_pred;
                                } else {
                                    chi = dist_pred - dis_final;
                                }
                                chi = chi / den;
                            }
                        } else {
                            // Mahalanobis distance of the measurement from the predicted position
                            final double s1 = eznCoordsMeta[0] - altState.stateVector[0];
                            final double s2 = eznCoordsMeta[1] - altState.stateVector[1];
                            final double[][] Sinv = new double[2][2];
                            final double s00 = altState.covariance[0][0];
                            final double s01 = altState.covariance[0][1];
                            final double s10 = altState.covariance[1][0];
                            final double s11 = altState.covariance[1][1];
                            final double Diff = 1 / (s00 * s11 - s01 * s10);
                            Sinv[0][0] = s11 * Diff;
                            Sinv[1][1] = s00 * Diff;
                            Sinv[0][1] = -s01 * Diff;
                            Sinv[1][0] = -s10 * Diff;
                            // Uses 2·s1·s2·Sinv[1][0], which assumes a symmetric covariance.
                            chi = Math.sqrt( s1*s1*Sinv[0][0] + 2*s1*s2*Sinv[1][0] + s2*s2*Sinv[1][1] );
                        }
                        if (chi > mainState.threshold) { /* probably an error */
                            // Try again with the velocity covariance reset
                            altState.copyFrom(mainState);
                            // mainState was already predicted to m.timestamp above, so dt is zero
                            // here and the only effect is resetting the velocity covariance to
                            // noiseVariance.
                            predictAlt(m.timestamp, true);
                            if (mainState.simpleGate) {
                                final double s1 = mainState.lastPosition[0] - altState.stateVector[0];
                                final double s2 = mainState.lastPosition[1] - altState.stateVector[1];
                                final double ss1 = mainState.lastPosition[0] - eznCoordsMeta[0];
                                final double ss2 = mainState.lastPosition[1] - eznCoordsMeta[1];
                                double dist_pred = Math.sqrt(s1 * s1 + s2 * s2);
                                final double dis_final = Math.sqrt(ss1 * ss1 + ss2 * ss2);
                                final double den = Math.sqrt(
                                        (altState.covariance[0][0] * altState.covariance[0][0]) +
                                                (altState.covariance[1][1] * altState.covariance[1][1]));
                                if (dist_pred < dis_final) {  /* find the absolute value */
                                    chi = dis_final - dist_pred;
                                } else {
                                    chi = dist_pred - dis_final;
                                }
                                chi = chi / den;
                            } else {
                                // Mahalanobis distance of the measurement from the predicted position
                                final double s1 = eznCoordsMeta[0] - altState.stateVector[0];
                                final double s2 = eznCoordsMeta[1] - altState.stateVector[1];
                                final double[][] Sinv = new double[2][2];
                                final double s00 = altState.covariance[0][0];
                                final double s01 = altState.covariance[0][1];
                                final double s10 = altState.covariance[1][0];
                                final double s11 = altState.covariance[1][1];
                                final double Diff = 1 / (s00 * s11 - s01 * s10);
                                Sinv[0][0] = s11 * Diff;
                                Sinv[1][1] = s00 * Diff;
                                Sinv[0][1] = -s01 * Diff;
                                Sinv[1][0] = -s10 * Diff;
                                chi = Math.sqrt( s1*s1*Sinv[0][0] + 2*s1*s2*Sinv[1][0] + s2*s2*Sinv[1][1] );
                            }
                            if (chi > altState.threshold) { /* Reject it */
                                // With maxMisses = 5, the first five consecutive rejections only
                                // raise missCount. The sixth adopts the reset-covariance state and
                                // clears the count.
                                if (mainState.missCount < mainState.maxMisses) {
                                    mainState.missCount = mainState.missCount + 1;
                                } else {
                                    mainState.copyFrom(altState);
                                    mainState.missCount = 0;
                                }
                            } else {
                                mainState.copyFrom(altState);
                                mainState.missCount = 0;
                                updateFromPosition(eznCoordsMeta);
                            }
                        } else { // it is OK... Accept it
                            mainState.copyFrom(altState);
                            mainState.missCount = 0;
                            updateFromPosition(eznCoordsMeta);
                        }

                        // Runs after every branch of this gate, rejected measurements included.
                        // The position always snaps to the measurement with variance accuracy², so
                        // rejection only affects missCount, the velocity covariance and whether
                        // the heading is updated.
                        mainState.stateVector[0] = eznCoordsMeta[0];
                        mainState.stateVector[1] = eznCoordsMeta[1];
                        mainState.covariance[0][0] = m.accuracy * m.accuracy;
                        mainState.covariance[0][1] = 0.0;
                        mainState.covariance[1][0] = 0.0;
                        mainState.covariance[1][1] = m.accuracy * m.accuracy;
                    } else { // adaptive gate on distance and turn angle
                        final double[] Kx = new double[2];  /* predicted displacement */
                        final double[] Ky = new double[2];  /* measured displacement */
                        double sw = 0.0;                    /* predicted distance */
                        double Dr = 0.0;                    /* measured distance */
                        boolean Deny;
                        boolean initZero;
                        if (!mainState.initialized) {
                            initZero = true;
                            Deny = false;
                        } else {
                            Kx[0] = mainState.stateVector[0] - mainState.lastPosition[0];
                            Kx[1] = mainState.stateVector[1] - mainState.lastPosition[1];
                            Ky[0] = eznCoordsMeta[0] - mainState.lastPosition[0];
                            Ky[1] = eznCoordsMeta[1] - mainState.lastPosition[1];
                            sw = Math.sqrt(Kx[0] * Kx[0] + Kx[1] * Kx[1]);
                            Dr = Math.sqrt(Ky[0] * Ky[0] + Ky[1] * Ky[1]);
                            if ((Dr > mainState.minDistance) && (sw > mainState.minDistance)) {
                                final double qM4  = Dr / sw;
                                double qM4z = Dr - sw;
                                final double Dz = Math.sqrt(mainState.covariance[0][0] + mainState.covariance[1][1]);
                                if (sw > mainState.minDistance * 3.0) {
                                    if (qM4z < 0) { qM4z = -qM4z; }
                                    qM4z = qM4z / Dz; // in standard deviations
                                    final double homDeg1 = Math.atan2(Kx[1], Kx[0]);
                                    double diffHom = Math.atan2(Ky[1], Ky[0]) - homDeg1;
                                    // wrap the angle difference into [-pi, pi]
                                    if (diffHom > Math.PI) {
                                        diffHom = diffHom - 2.0 * Math.PI;
                                    } else if (diffHom < -Math.PI) {
                                        diffHom = diffHom + 2.0 * Math.PI;
                                    }

                                    if (diffHom < 0) { diffHom = -diffHom; }
                                    diffHom = diffHom / Math.sqrt(mainState.noiseScale); // in standard deviations
                                    double chi = Math.sqrt(qM4z * qM4z + diffHom * diffHom);
                                    if (chi < mainState.threshold) { mainState.streak = 0; }
                                    else if (qM4z < mainState.threshold) {
                                        // only the turn is off: accept after enough such fixes in a row
                                        mainState.streak = mainState.streak + 1;
                                        // With streakLimit 2, the second such measurement in a row
                                        // is accepted by scoring it on the distance part alone,
                                        // which is below threshold here. When the distance part
                                        // also fails, the streak is left unchanged.
                                        if (mainState.streak >= mainState.streakLimit) {
                                            mainState.streak = 0;
                                            chi = qM4z;
                                        }
                                    }
                                    // A chi exactly equal to threshold is accepted. Only a
                                    // measurement that passed this full test updates the heading,
                                    // through initZero.
                                    Deny = chi > mainState.threshold;
                                    initZero = !Deny;
                                } else {
                                    // Between minDistance and three times minDistance only the
                                    // distance ratio is checked. With sw = 10, a measured 25 m
                                    // (ratio 2.5) passes, while 35 m (ratio 3.5, inverse under
                                    // 1/3) is denied.
                                    Deny = qM4 < mainState.ratioLimit || 1.0 / qM4 < mainState.ratioLimit;
                                    initZero = false;
                                }
                            } else {
                                // At least one distance is within minDistance, and only short
                                // measured moves are denied: under 5 m for Estimated and under 2.5
                                // m for Position with the values from initialize. Other types and
                                // longer moves pass.
                                Deny = (Dr < mainState.minDistance && m.mType == Estimated)
                                        || (Dr < mainState.minDistance * 0.5 && m.mType == Position);
                                initZero = false;
                            }
                        }
                        // A denied measurement leaves the state and covariance as predicted to
                        // m.timestamp, with lastPosition unchanged.
                        if (!Deny) {
                            if (mainState.initialized) {
                                double weight;
                                if (Dr < sw) {
                                    weight = mainState.nearWeight;
                                } else {
                                    weight = mainState.farWeight;
                                }
                                // Places the measurement along its measured direction at distance
                                // weight·Dr + (1 − weight)·sw from lastPosition. Example: sw = 10
                                // and Dr = 8 with nearWeight 0.5 give weight 1.125, a point 9 m
                                // out. With farWeight 1.0 the measurement stays as measured.
                                weight = weight + (1.0d - weight) * (sw / Dr);
                                eznCoordsMeta[0] = mainState.lastPosition[0] + Ky[0] * weight; // Ky is the measured displacement
                                eznCoordsMeta[1] = mainState.lastPosition[1] + weight * Ky[1];
                            }

                            // initZero is true only for the first measurement or one that passed
                            // the distance-and-turn test. Other accepted measurements move
                            // lastPosition without touching heading or noiseScale.
                            if (initZero) {
                                updateFromPosition(eznCoordsMeta);
                            } else {
                                mainState.lastPosition[0] = eznCoordsMeta[0];
                                mainState.lastPosition[1] = eznCoordsMeta[1];
                            }
                            mainState.stateVector[0] = eznCoordsMeta[0];
                            mainState.stateVector[1] = eznCoordsMeta[1];

                            mainState.covariance[0][0] = m.accuracy*m.accuracy;
                            mainState.covariance[0][1] = 0.0d;
                            mainState.covariance[1][0] = 0.0d;
                            mainState.covariance[1][1] = m.accuracy*m.accuracy;
                        }
                    }
                }
            }
            // Every Location measurement in high speed mode becomes the new anchor after the
            // velocity update above, so the next velocity update measures the displacement from
            // here.
            if (m.mType == Location) { /* Always remember the anchor */
                mainState.anchorPosition[0] = eznCoordsMeta[0];
                mainState.anchorPosition[1] = eznCoordsMeta[1];
                mainState.anchorTime = m.timestamp;
                mainState.anchorSet = true;
            }

        } else if (m.mType != Location) {        /* full 4x4 Kalman update */
            final double[] innovation = new double[2];
            final double[] predicted = new double[2];
            final double[] measured = new double[2];
            predict(m.timestamp, false);
            boolean accept;
            boolean merge;
            if (!mainState.initialized) {
                mainState.missCount = 0;
                accept = true;
                merge = false;
            } else {
                final double[][] Sinv = new double[2][2];
                innovation[0] = m.position[0] - mainState.stateVector[0];
                innovation[1] = m.position[1] - mainState.stateVector[1];
                this.invert2x2(new double[] {mainState.covariance[0][0], mainState.covariance[0][1],
                        mainState.covariance[1][0], mainState.covariance[1][1]}, this.inverseBuffer);
                Sinv[0][0] = inverseBuffer[0];
                Sinv[0][1] = inverseBuffer[1];
                Sinv[1][0] = inverseBuffer[2];
                Sinv[1][1] = inverseBuffer[3];
                // Mahalanobis distance of the innovation using only the predicted position
                // covariance; the measurement accuracy is not part of the gate. Both off-diagonal
                // terms are taken from Sinv[1][0].
                if (Math.sqrt(innovation[0] * innovation[0] * Sinv[0][0] + innovation[0] * 2.0 * innovation[1] * Sinv[1][0]
                        + innovation[1] * innovation[1] * Sinv[1][1]) > mainState.threshold) {
                    mainState.missCount = mainState.missCount + 1;
                    // The count is raised before the test, so with maxMisses = 3 the third
                    // consecutive outlier restarts the filter at the measurement.
                    if (mainState.missCount >= mainState.maxMisses) {
                        // too many outliers in a row: restart at the measurement
                        mainState.missCount = 0;
                        accept = true;
                        merge = false;
                    } else {
                        accept = false;
                        merge = false;
                    }
                } else {
                    mainState.missCount = 0;
                    accept = true;
                    merge = true;
                }
            }
            if (accept) {
                // Restart: position goes to the measurement and velocity to zero, with a diagonal
                // covariance of accuracy² and noiseVariance. Used for the first measurement and
                // after maxMisses outliers.
                if (!merge) {
                    // Restart the filter at the measured position
                    mainState.stateVector[0] = m.position[0];
                    mainState.stateVector[1] = m.position[1];
                    mainState.stateVector[2] = 0.0;
                    mainState.stateVector[3] = 0.0;
                    mainState.covariance[0][0] = m.accuracy * m.accuracy;
                    mainState.covariance[0][1] = 0.0;
                    mainState.covariance[0][2] = 0.0;
                    mainState.covariance[0][3] = 0.0;
                    mainState.covariance[1][0] = 0.0;
                    mainState.covariance[1][1] = mainState.covariance[0][0];
                    mainState.covariance[1][2] = 0.0;
                    mainState.covariance[1][3] = 0.0;
                    mainState.covariance[2][0] = 0.0;
                    mainState.covariance[2][1] = 0.0;
                    mainState.covariance[2][2] = mainState.noiseVariance;
                    mainState.covariance[2][3] = 0.0;
                    mainState.covariance[3][0] = 0.0;
                    mainState.covariance[3][1] = 0.0;
                    mainState.covariance[3][2] = 0.0;
                    mainState.covariance[3][3] = mainState.noiseVariance;
                    mainState.lastPosition[0] = m.position[0];
                    mainState.lastPosition[1] = m.position[1];
                    mainState.initialized = true;
                } else {
                    // Information form update with a blended target position
                    final double[][] info = new double[4][4];
                    final double[] target = new double[2];
                    predicted[0] = mainState.stateVector[0] - mainState.lastPosition[0];
                    predicted[1] = mainState.stateVector[1] - mainState.lastPosition[1];
                    measured[0] = m.position[0] - mainState.lastPosition[0];
                    measured[1] = m.position[1] - mainState.lastPosition[1];
                    final double measuredDist = Math.sqrt(measured[0] * measured[0] + measured[1] * measured[1]);
                    final double predictedDist = Math.sqrt(predicted[0] * predicted[0] + predicted[1] * predicted[1]);
                    double weight;
                    if (measuredDist < predictedDist) {
                        weight = mainState.slowWeight;
                    } else {
                        weight = mainState.fastWeight;
                    }
                    // invert4x4 writes only when it returns true, so a singular matrix at either
                    // inversion leaves the predicted state and covariance as they are.
                    if (invert4x4(mainState.covariance, info)) {
                        final double measInfo = 1.0 / (m.accuracy * m.accuracy);
                        final double[] infoState = new double[4];
                        if (mainState.useSmoothing) {
                            // With smoothing the target lies along the measured direction at
                            // distance weight·measuredDist + (1 − weight)·predictedDist from
                            // lastPosition.
                            final double blend = weight + (1.0 - weight) * (predictedDist / measuredDist);
                            target[0] = mainState.lastPosition[0] + measured[0] * blend;
                            target[1] = mainState.lastPosition[1] + blend * measured[1];
                        } else {
                            // Without smoothing the target lies between prediction and
                            // measurement. slowWeight 0.5 gives the midpoint when the measurement
                            // is closer to lastPosition than the prediction; fastWeight 1.0 takes
                            // the measurement.
                            final double keep = 1.0 - weight;
                            target[0] = mainState.stateVector[0] * keep + m.position[0] * weight;
                            target[1] = mainState.stateVector[1] * keep + m.position[1] * weight;
                        }
                        // infoState = P⁻¹·x must use the prior information matrix, so it is built
                        // before measInfo is added to the diagonal.
                        for (int i = 0; i < 4; i++) {
                            infoState[i] = 0.0;
                            for (int j = 0; j < 4; j++) {
                                infoState[i] += info[i][j] * mainState.stateVector[j];
                            }
                        }
                        info[0][0] += measInfo;
                        info[1][1] += measInfo;
                        if (invert4x4(info, mainState.covariance)) {
                            infoState[0] += target[0] * measInfo;
                            infoState[1] += target[1] * measInfo;
                            for (int i = 0; i < 4; i++) {
                                mainState.stateVector[i] = 0.0;
                                for (int j = 0; j < 4; j++) {
                                    mainState.stateVector[i] += mainState.covariance[i][j] * infoState[j];
                                }
                            }
                            // lastPosition becomes the blended target, not the filtered position.
                            mainState.lastPosition[0] = target[0];
                            mainState.lastPosition[1] = target[1];
                        }
                    }
                }
            }
        }
    }

    /**
     * Set the current operating mode between Low Speed Mode and High Speed Mode
     * @param lowSpeed Whether to switch to low speed mode
     */
    protected void setLowSpeedMode(boolean lowSpeed){
        setHighSpeedMode(!lowSpeed);
    }

    static class FilterState {
        private double time;
        private double gain;                 // growth of the velocity covariance per time unit
        private boolean anchorSet;
        private double[] anchorPosition = new double[2];
        private double anchorTime;
        private boolean initialized;
        private double[] lastPosition = new double[2];
        private double threshold;            // outlier threshold
        private int missCount;
        private int maxMisses;
        private boolean simpleGate;
        private boolean adaptive;
        private double ratioLimit;
        private double minDistance;
        private double nearWeight;
        private double farWeight;
        private double scale;
        private double scaleFactor;
        private double noiseVariance;        // velocity process variance
        private double[] origin = new double[2];
        private boolean flagA;
        private boolean useHeading;
        private boolean flagB;
        private double[] stateVector = new double[4];       // east, north, east velocity, north velocity
        private double[][] covariance = new double[4][4];
        private double heading;
        private double noiseScale;
        private double growthFactor;
        private boolean fastMode;
        private double slowWeight;
        private double fastWeight;
        private int streak;
        private int streakLimit;
        private double stepSize;
        private double[] altOrigins = new double[2];       // process variances for low and high speed mode
        private double[] altGains = new double[2];         // gains for low and high speed mode
        private boolean useSmoothing;

        private FilterState(){
        }

        /**
         * Copies the state of another filter state to this filter state
         * @param from The state to copy from
         */
        private void copyFrom(FilterState from){
            // Arrays are cloned so the two states never share storage. covariance keeps its outer
            // array and receives cloned rows.
            gain = from.gain;
            anchorSet = from.anchorSet;
            anchorPosition = from.anchorPosition.clone();
            anchorTime = from.anchorTime;
            initialized = from.initialized;
            lastPosition = from.lastPosition.clone();
            threshold = from.threshold;
            missCount = from.missCount;
            maxMisses = from.maxMisses;
            simpleGate = from.simpleGate;
            adaptive = from.adaptive;
            ratioLimit = from.ratioLimit;
            minDistance = from.minDistance;
            nearWeight = from.nearWeight;
            farWeight = from.farWeight;
            scale = from.scale;
            scaleFactor = from.scaleFactor;
            noiseVariance = from.noiseVariance;
            origin = from.origin.clone();
            flagA = from.flagA;
            useHeading = from.useHeading;
            flagB = from.flagB;
            time = from.time;
            stateVector = from.stateVector.clone();
            covariance[0] = from.covariance[0].clone();
            covariance[1] = from.covariance[1].clone();
            covariance[2] = from.covariance[2].clone();
            covariance[3] = from.covariance[3].clone();
            heading = from.heading;
            noiseScale = from.noiseScale;
            growthFactor = from.growthFactor;
            fastMode = from.fastMode;
            slowWeight = from.slowWeight;
            fastWeight = from.fastWeight;
            streak = from.streak;
            streakLimit = from.streakLimit;
            stepSize = from.stepSize;
            altOrigins = from.altOrigins.clone();
            altGains = from.altGains.clone();
            useSmoothing = from.useSmoothing;
        }
    }


    /**
     * Sets the speed mode of the filter and resets the velocity covariance when the mode changes.
     * @param highSpeed True if the mode should be set to high speed, false if not.
     */
    protected void setHighSpeedMode(boolean highSpeed){
        // Does nothing when the mode already matches. Otherwise it picks the gain and process
        // variance for the new mode, and predict with dt = 0 resets only the velocity covariance.
        if(mainState.fastMode != highSpeed) {
            mainState.fastMode = highSpeed;
            if(highSpeed){
                mainState.gain = mainState.altGains[1];
                mainState.noiseVariance = mainState.altOrigins[1];
                predict(mainState.time, true);
            }
            else{
                mainState.gain = mainState.altGains[0];
                mainState.noiseVariance = mainState.altOrigins[0];
                predict(mainState.time, true);
            }
        }
    }
}
