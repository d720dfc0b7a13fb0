/*
 * Draws a pill-shaped badge centered in the view, holding a small rounded square with three
 * sliding lines next to a hint string, and reports a scan area inset by fixed paddings. initUI
 * builds the paints and computes the paddings once. On every onDraw, drawScanFrame measures the
 * hint text and lays out the badge, box, lines and text from that measurement. The line positions
 * it draws are written by mAnimatorUpdateListener. playAnim starts an endless 1.4 s loop that
 * drives that listener, and detaching from the window stops every animator.
 */
package moai.ocr.view.camera;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import unnamed.PixelUtil;

public class FloatScanView extends View {
	private Rect scanRect;
	private Paint textPaint;
	private Paint accentPaint;
	private Paint dotPaint;
	private Paint thinLinePaint;
	private Paint fillPaint;
	private Paint strokePaint;
	private Paint hintTextPaint;
	private Drawable iconDrawable;
	private boolean showHint = true;
	private boolean iconVisible = true;
	private boolean paused = false;
	private int cornerLength;
	private int cornerStrokeWidth;
	private int paddingHorizontal;
	private int paddingTop;
	private int paddingBottom;
	private int iconHeight;
	private int viewHeight;
	private int viewWidth;
	private int badgeWidth;
	private int badgeHeight;
	private int badgeInnerHeight;
	private int badgeLeft;
	private int badgeTop;
	private int iconGap = 18;
	private int badgeVerticalPadding = 18;
	private int badgeHorizontalPadding = 12;
	private int scanStartX;
	private int scanTop2;
	private int line1StartX;
	private int line1EndX;
	private int line1Y;
	private int line2StartX;
	private int line2EndX;
	private int line2Y;
	private int line3StartX;
	private int line3EndX;
	private int line3Y;
	private int textHeight;
	private int textX;
	private int textBaselineY;
	private String hintText;
	private String statusText;
	private ValueAnimator scanLineAnimator;
	private RectF badgeRect = new RectF();
	private RectF barRect = new RectF();
	private boolean scanlineShow = true;
	private float scanProgress;
	private ValueAnimator progressAnimator;
	private ValueAnimator alphaAnimator;
	private long startTime = -1;

	/**
	 * Layout example: textHeight 40 gives an inner height of 52, a badge height of 52+36=88 and a
	 * horizontal padding of 44. With text 200 wide, the badge is 40+18+200+88=346 wide. In a view
	 * 1080 wide, badgeLeft is 540-173=367, scanStartX is 411, and textX is 411+40+18=469.
	 */
	private void drawScanFrame(Canvas canvas) {
		Rect textRect = new Rect();
		textPaint.getTextBounds(hintText, 0, hintText.length(), textRect);
		textHeight = textRect.height();
		badgeInnerHeight = (int) ((float) textHeight * 1.3);
		badgeHeight = badgeInnerHeight + badgeVerticalPadding * 2;
		// Making the horizontal padding half the badge height matches the corner radius used for
		// the pill below.
		badgeHorizontalPadding = badgeHeight / 2;
		badgeWidth = textHeight + iconGap + textRect.width()
						+ badgeHorizontalPadding * 2;
		badgeLeft = getWidth() / 2 - badgeWidth / 2;
		// The badge top sits badgeVerticalPadding above the vertical middle of the padded area, so
		// the inner content box starts at that middle.
		badgeTop = paddingTop + (getHeight() - paddingTop - paddingBottom) / 2
						- badgeVerticalPadding;
		scanStartX = badgeLeft + badgeHorizontalPadding;
		scanTop2 = paddingTop
				+ (getHeight() - paddingTop - paddingBottom) / 2;
		textX = scanStartX + textHeight + iconGap;
		// ascent is negative, so subtracting the average of descent and ascent centers the text
		// vertically in the content box.
		textBaselineY = (int) (scanTop2
						+ badgeInnerHeight / 2
						- (textPaint.descent() + textPaint.ascent()) / 2);

		// 实心圆角背景
		badgeRect.set(badgeLeft, badgeTop, badgeLeft + badgeWidth,
				badgeTop + badgeHeight);
		canvas.drawRoundRect(badgeRect, badgeHeight / 2, badgeHeight / 2,
				fillPaint);

		// 三条横线
		line1Y = scanTop2 + badgeInnerHeight / 4;
		// The three lines split the inner height into quarters. For an inner height of 52 they sit
		// 13, 26 and 39 pixels below scanTop2.
		line2Y = scanTop2 + badgeInnerHeight * 2 / 4;
		line3Y = scanTop2 + badgeInnerHeight * 3 / 4;
		
		// 白色圆角框
		barRect.set(scanStartX, scanTop2, scanStartX + textHeight, scanTop2
				+ badgeInnerHeight);
		canvas.drawRoundRect(barRect, textHeight / 6f, textHeight / 6f,
				strokePaint);
		
		// The x ends come from the last animation frame.
		canvas.drawLine(line1StartX, line1Y, line1EndX, line1Y, strokePaint);
		canvas.drawLine(line2StartX, line2Y, line2EndX, line2Y, strokePaint);
		canvas.drawLine(line3StartX, line3Y, line3EndX, line3Y, strokePaint);

		// 文案
		canvas.drawText(hintText, textX, textBaselineY, textPaint);

	}

	/**
	 * Returns value limited to the range from min to max, with min checked first.
	 */
	private int clampValue(int min, int max, int value) {
		if (value < min) {
			return min;
		}
		if (value > max) {
			return max;
		}
		return value;
	}

	/**
	 * Always reports the full normalized area, from 0,0 to 1,1.
	 */
	public float[] getOffset() {
		return new float[] {0.0F, 0.0F, 1.0F, 1.0F};
	}

	/**
	 * Reuses one Rect across calls and reads the measured size, so before measurement the right
	 * and bottom edges come from zero sizes.
	 */
	public Rect getScanRect() {
		if (this.scanRect == null) {
			this.scanRect = new Rect();
		}

		this.scanRect.set(this.paddingHorizontal, this.paddingTop,
				getMeasuredWidth() - this.paddingHorizontal,
				getMeasuredHeight() - this.paddingBottom);
		return this.scanRect;
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.i("FloatScanView", "onDetachedFromWindow " + this.scanLineAnimator
				+ ", " + this);
		// Stops the endless loop so it does not keep invalidating a view that has been detached.
		stopAnim();
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		viewHeight = getHeight();
		viewWidth = getWidth();

		// The hint text is reloaded on every draw, and drawScanFrame sizes the whole badge from
		// it.
		hintText = getResources().getText(2131831836)
				.toString();

		drawScanFrame(canvas);
	}

	public void playAnim() {
		startScanAnim();
	}

	public void setHintShow(boolean show) {
		showHint = show;
	}

	public void setScanlineShow(boolean scanlineShow) {
		this.scanlineShow = scanlineShow;
	}

	ValueAnimator.AnimatorUpdateListener progressListener = new ValueAnimator.AnimatorUpdateListener() {
		public void onAnimationUpdate(ValueAnimator animation) {
			scanProgress = (Float) animation.getAnimatedValue();
			postInvalidateSafely();
		}
	};

	/**
	 * Fades the white paints and the badge fill together. p=1 gives alpha 255 for stroke and text
	 * and 70 for fill; p=0.5 gives 127, 127 and 35.
	 */
	ValueAnimator.AnimatorUpdateListener alphaListener = new ValueAnimator.AnimatorUpdateListener() {
		public void onAnimationUpdate(ValueAnimator animation) {
			float p = (Float) animation.getAnimatedValue();
			strokePaint.setAlpha((int) (255 * p));
			textPaint.setAlpha((int) (255 * p));
			fillPaint.setAlpha((int) (p * 70.0F));
			postInvalidateSafely();
		}
	};

	ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			float value = ((Float) animation.getAnimatedValue()).floatValue();
			int scanMax = scanStartX + textHeight;
			int halfHeight = textHeight / 2;
			// 三条横线以不同速度右移，并限制在白色框内
			line3EndX = scanStartX
					+ (int) ((textHeight + halfHeight) * value);
			line3StartX = line3EndX - halfHeight;
			line2EndX = value == 0 ? 0 : scanStartX
					+ (int) ((textHeight + halfHeight) * value * 1.2);
			line2StartX = line2EndX - halfHeight;
			line1EndX = value == 0 ? 0 : scanStartX
					+ (int) ((textHeight + halfHeight) * value * 1.4);
			line1StartX = line1EndX - halfHeight;
			line1StartX = clampValue(scanStartX + 6, scanMax - 6, line1StartX);
			line1EndX = clampValue(scanStartX + 6, scanMax - 6, line1EndX);
			line2StartX = clampValue(scanStartX + 6, scanMax - 6, line2StartX);
			line2EndX = clampValue(scanStartX + 6, scanMax - 6, line2EndX);
			line3StartX = clampValue(scanStartX + 6, scanMax - 6, line3StartX);
			line3EndX = clampValue(scanStartX + 6, scanMax - 6, line3EndX);
			postInvalidateSafely();
		}
	};

	private void postInvalidateSafely() {
		if (Looper.getMainLooper() == Looper.myLooper()) {
			invalidate();
		} else {
			postInvalidate();
		}
	}

	/**
	 * Stopping first ensures only one loop drives the line positions at a time.
	 */
	private void startScanAnim() {
		stopAnim();
		this.scanLineAnimator = ValueAnimator.ofFloat(new float[] { 0.0F, 1.0F });
		this.scanLineAnimator.addUpdateListener(this.mAnimatorUpdateListener);
		this.scanLineAnimator.setRepeatCount(ValueAnimator.INFINITE);
		this.scanLineAnimator.setRepeatMode(ValueAnimator.RESTART);
		this.scanLineAnimator.setDuration(1400L);
		this.scanLineAnimator.start();
	}

	private void initUI() {
		hintText = getResources().getText(2131831836)
				.toString();
		paddingHorizontal = PixelUtil.dip2px(getContext(), 30);
		paddingTop = PixelUtil.dip2px(getContext(), 48);
		// Bottom padding grows with screen height: 1920 px gives 66dp, 1440 gives 46dp and 2400
		// gives 86dp, using integer division by 24.
		paddingBottom = PixelUtil.dip2px(
				getContext(),
				66 - (1920 - PixelUtil.getScreenSize().getHeight()) / 24);
		accentPaint = new Paint();
		cornerStrokeWidth = PixelUtil.dip2px(getContext(), 2.0F);
		accentPaint.setColor(PixelUtil.getColor(getContext(),
				2131101384));
		accentPaint.setStrokeWidth(cornerStrokeWidth);
		cornerLength = PixelUtil.dip2px(getContext(), 31);

		thinLinePaint = new Paint();
		thinLinePaint.setColor(PixelUtil.getColor(getContext(),
				2131101390));
		thinLinePaint.setStrokeWidth(cornerStrokeWidth / 2);

		dotPaint = new Paint();
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setColor(PixelUtil.getColor(getContext(),
				2131101385));

		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(PixelUtil.sp2px(getContext(), 14));

		strokePaint = new Paint();
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(3);
		strokePaint.setAntiAlias(true);

		fillPaint = new Paint();
		fillPaint.setColor(PixelUtil.getColor(getContext().getApplicationContext(),
				2131101388));

		hintTextPaint = new Paint();
		hintTextPaint.setColor(PixelUtil.getColor(getContext().getApplicationContext(),
				2131101383));
		hintTextPaint.setTextSize(PixelUtil.sp2px(getContext(), 14));

		iconDrawable = getResources().getDrawable(2131234342);
		iconHeight = iconDrawable.getIntrinsicHeight();

		statusText = getResources().getText(2131831824).toString();
	}

	/**
	 * Listeners are removed before end(), because end() jumps to the final value and would
	 * otherwise fire one last update. pause() needs API 19. The fields are set to null so that
	 * repeated start and stop calls skip animators that were already released.
	 */
	private void stopAnim() {
		if (this.scanLineAnimator != null) {
			this.scanLineAnimator.removeUpdateListener(this.mAnimatorUpdateListener);
			this.scanLineAnimator.removeAllUpdateListeners();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				this.scanLineAnimator.pause();
			}
			this.scanLineAnimator.end();
			this.scanLineAnimator.cancel();
			this.scanLineAnimator = null;
		}
		if (alphaAnimator != null) {
			this.alphaAnimator.removeUpdateListener(this.alphaListener);
			this.alphaAnimator.removeAllUpdateListeners();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				this.alphaAnimator.pause();
			}
			this.alphaAnimator.end();
			this.alphaAnimator.cancel();
			this.alphaAnimator = null;
		}
		if (progressAnimator != null) {
			this.progressAnimator.removeUpdateListener(this.progressListener);
			this.progressAnimator.removeAllUpdateListeners();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				this.progressAnimator.pause();
			}
			this.progressAnimator.end();
			this.progressAnimator.cancel();
			this.progressAnimator = null;
		}
	}

	public FloatScanView(Context context) {
		super(context);
		initUI();
	}

	public FloatScanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initUI();
	}

	public FloatScanView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initUI();
	}

}
