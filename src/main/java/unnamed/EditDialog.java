/*
 * Builds a text input dialog with one or two fields, a title, a message, an optional extra button
 * and positive and negative buttons. The setters only store fields; onCreate inflates the layout,
 * binds the views and calls refreshViews, which pushes every stored value into the views. Values
 * set after the dialog is created appear only after updateDialog. Unless a custom TextWatcher is
 * set, an edit to the first field leaves the positive button enabled only while the field holds
 * text or empty input is allowed.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources.NotFoundException;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.SoftReference;

public class EditDialog extends AlertDialog2 {
	private CharSequence mPositiveButtonText, mNegativeButtonText;
	private String mHintText;
	private int mInputType;
	private TextWatcher mTextWatcher = null;
	private View.OnClickListener negativeButtonListener;
	private View.OnClickListener positiveButtonListener;
	private EditText firstInput;
	private EditText secondInput;
	private String titleText;
	private CharSequence message;
	private View.OnClickListener extraClickListener;
	private String extraText;
	private String inputText;
	private String secondText;
	private String secondHint;
	private int secondInputType;
	private TextView mTitle;
	private TextView extraButton;
	private TextView messageView;
	private TextView positiveButton;
	private TextView negativeButton;
	private int messageMaxLines = Short.MAX_VALUE;
	private boolean titleSingleLine = true;

	/**
	 * Read only by applyPositiveEnabled, which runs once from onCreate; after that, use
	 * setPositiveEnabled.
	 */
	private boolean positiveDisabled;

	public interface InputFinishListener {
		/**
		 * @param input
		 *            用户输入
		 */
		boolean onInputFinish(boolean positive, String input);
	}

	public interface InputCommitListener {
		boolean onInputCommit(boolean positive, String first, String second);

		boolean onViewClick(View view);
	}

	/**
	 * When the watcher given to setTextWatcher also implements this, onCreate picks the other
	 * layout and, after refreshViews, posts onFinishInflate through ThreadUtil with zero delay.
	 */
	public interface InflateCallback extends TextWatcher {
		void onFinishInflate();
	}

	public EditDialog(Context context) {
		this(context, 2131886109);
	}

	public EditDialog(Context context, int theme) {
		super(context, theme);
		// Each new instance replaces the previous one in this shared soft reference, which the
		// runtime may clear under memory pressure.
		DialogUtil.dialogRef = new SoftReference<EditDialog>(this);
	}

	/**
	 * Sets the window width to WRAP_CONTENT; does nothing when getWindow returns null.
	 */
	private void wrapWindowWidth() {
		final Window window = this.getWindow();
		if (null != window) {
			final LayoutParams layoutParams = window.getAttributes();
			layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			window.setAttributes(layoutParams);
		}
	}

	/**
	 * Needs bindView to have run, because the view fields are used without null checks. Runs from
	 * onCreate and again on each updateDialog call.
	 */
	private void refreshViews() {
		// A null title leaves the title view as it was, so clearing a shown title needs a non-null
		// value such as an empty string.
		if (null != titleText) {
			mTitle.setText(titleText);
			mTitle.setVisibility(View.VISIBLE);
			mTitle.setSingleLine(titleSingleLine);
		}
		if (null != message && message.length() > 0) {
			messageView.setMaxLines(messageMaxLines);
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
		} else {
			messageView.setText("");
			messageView.setVisibility(View.GONE);
		}
		// Once shown, the extra button is never hidden again by this method, and an icon is added
		// only for a resource id above 0.
		if (!StringUtils.isEmpty(extraText) && null != extraButton) {
			extraButton.setText(extraText);
			if (0 < extraIconRes) {
				extraButton.setCompoundDrawablesWithIntrinsicBounds(
						extraIconRes, 0, 0, 0);
			}
			extraButton.setVisibility(View.VISIBLE);
			extraButton.setOnClickListener(extraClickListener);
		}
		positiveButton.setText(mPositiveButtonText);
		positiveButton.setOnClickListener(positiveButtonListener);
		negativeButton.setText(mNegativeButtonText);
		negativeButton.setOnClickListener(negativeButtonListener);
		firstInput.setHint(mHintText);
		firstInput.setText(inputText);
		firstInput.setInputType(mInputType);
		firstInput.setEnabled(!firstInputReadOnly);
		// Single line when inputLines is below 2: a value of 1 gives one line, and 3 allows
		// wrapping.
		firstInput.setSingleLine(inputLines < 2);
		firstInput.setMaxHeight(AppContext2.dip2px(42));
		// Reapplies the configured maximum on every refresh, replacing any length set by a direct
		// applyInputLengthFilter call.
		applyInputLengthFilter(inputMaxLength);
		// Mirrors the field's focus into the selected state of another view in the layout; any
		// error, such as that view being absent from the chosen layout, is ignored.
		firstInput.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(final View v, final boolean hasFocus) {
				try {
					EditDialog.this.findViewById(2131298377).setSelected(
							hasFocus);
				} catch (final Throwable e) {
				}
			}
		});
		// Removing before adding keeps a single registration when refreshViews runs again. On the
		// first refresh the watcher is attached after setText, so the preset text does not fire
		// it.
		firstInput
				.removeTextChangedListener(null != mTextWatcher ? mTextWatcher
						: defaultTextWatcher);
		firstInput
				.addTextChangedListener(null != mTextWatcher ? mTextWatcher
						: defaultTextWatcher);
		// focusInput places the cursor and calls showSoftInput, and the positive button then
		// requests focus last.
		setupSecondInput();
		focusInput();
		positiveButton.requestFocus();
	}

	/**
	 * Used when no custom watcher is set. The net effect after each edit is that the positive
	 * button is enabled if allowEmptyInput is true or the new text is non-empty; deleting the last
	 * character, for example, disables it.
	 */
	private TextWatcher defaultTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			if (null == positiveButton) {
				return;
			}
			if (null == s || 0 == s.length()) {
				positiveButton.setEnabled(false);
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable text) {
			if (null == positiveButton) {
				return;
			}
			final String input = text.toString();
			positiveButton
					.setEnabled(!allowEmptyInput ? !StringUtils.isEmpty(input)
							: true);
		}
	};

	private boolean allowEmptyInput;
	private boolean firstInputReadOnly;
	private boolean secondInputReadOnly;

	private void applyPositiveEnabled() {
		positiveButton.setEnabled(!positiveDisabled);
	}

	/**
	 * Skipped entirely when empty input is allowed, so there is then no cursor placement and no
	 * soft keyboard. Otherwise the cursor goes to the end of the preset text of the field in use,
	 * which is the second field in dual mode: a preset of "abc" gives position 3, and null or
	 * empty gives 0.
	 */
	private void focusInput() {
		if (allowEmptyInput) {
			return;
		}
		if (!dualInput && null != firstInput) {
			String text = inputText;
			boolean statemnt = StringUtils.isEmpty(text);
			firstInput.setSelection(statemnt ? 0 : inputText.length());
			AppContext2.showSoftInput(firstInput);
		} else if (dualInput && null != secondInput) {
			String text = secondText;
			boolean statemnt = StringUtils.isEmpty(text);
			secondInput.setSelection(statemnt ? 0 : secondText.length());
			AppContext2.showSoftInput(secondInput);
		}
	}

	/**
	 * Runs only in dual mode and when the layout has a second field; unlike the first field, this
	 * one gets only the custom watcher and never defaultTextWatcher.
	 */
	private void setupSecondInput() {
		if (null != secondInput && dualInput) {
			secondInput.setHint(secondHint);
			secondInput.setText(secondText);
			secondInput.setInputType(secondInputType);
			secondInput.setEnabled(!secondInputReadOnly);
			if (null != mTextWatcher) {
				secondInput.removeTextChangedListener(mTextWatcher);
				secondInput.addTextChangedListener(mTextWatcher);
			}
		}
	}

	private void bindView() {
		mTitle = (TextView) findViewById(2131298405);
		messageView = (TextView) findViewById(2131298383);
		firstInput = (EditText) findViewById(2131298375);
		secondInput = (EditText) findViewById(2131298376);
		extraButton = (TextView) findViewById(2131298385);
		positiveButton = (TextView) findViewById(2131298386);
		negativeButton = (TextView) findViewById(2131298384);
	}

	private void initView() {
		applyPositiveEnabled();
	}

	/**
	 * Order matters: the layout is chosen from mTextWatcher, so setTextWatcher must be called
	 * before the dialog is created, and views are bound before initView and refreshViews use them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(mTextWatcher instanceof InflateCallback ? 2131493946
				: 2131493963);
		wrapWindowWidth();
		bindView();
		initView();
		refreshViews();
		if (mTextWatcher instanceof InflateCallback) {
			ThreadUtil.postDelayed(new Runnable() {
				@Override
				public void run() {
					((InflateCallback) mTextWatcher).onFinishInflate();
				}
			}, 0);
		}
	}

	public void setMessage(CharSequence charSequence) {
		this.message = charSequence;
	}

	public void setTitleText(String title) {
		titleText = title;
	}

	private boolean dualInput = false;

	public void setSecondInputType(int inputType) {
		this.secondInputType = inputType;
	}

	public void setDualInput(boolean dualInput) {
		this.dualInput = dualInput;
	}

	public void setInputType(int inputType) {
		this.mInputType = inputType;
	}

	public void setSecondHint(String hint) {
		secondHint = hint;
	}

	public void setSecondText(String input) {
		secondText = input;
	}

	public void setInputText(String input) {
		inputText = input;
	}

	public void setExtraText(String text) {
		extraText = text;
	}

	public void setExtraClickListener(View.OnClickListener listener) {
		extraClickListener = listener;
	}

	public void setHintText(String hintText) {
		mHintText = hintText;
	}

	public void setNegativeButton(CharSequence text,
			View.OnClickListener listener) {
		try {
			mNegativeButtonText = text;
		} catch (NotFoundException e) {
			mNegativeButtonText = "";
		}
		this.negativeButtonListener = listener;
	}

	public void setPositiveButton(CharSequence text,
			View.OnClickListener listener) {
		mPositiveButtonText = text;
		this.positiveButtonListener = listener;
	}

	/**
	 * Call after the dialog is created to show values changed through the setters; before onCreate
	 * the view fields are null.
	 */
	public void updateDialog() {
		refreshViews();
	}

	private int inputMaxLength = Short.MAX_VALUE;
	private int inputLines = 1;

	public void setInputLines(int lines) {
		this.inputLines = lines;
	}

	public void setInputMaxLength(int maxLength) {
		inputMaxLength = maxLength;
	}

	/**
	 * Replaces every LengthFilter already on the first field, or appends one, and keeps all other
	 * filters: [A, LengthFilter(10)] with 20 becomes [A, LengthFilter(20)], and [A] becomes [A,
	 * LengthFilter(20)]. Does nothing before the views are bound.
	 */
	public void applyInputLengthFilter(int maxLength) {
		if (null == firstInput) {
			return;
		}
		InputFilter[] filters = firstInput.getFilters();
		InputFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
		if (null == filters) {
			filters = new InputFilter[1];
			filters[0] = lengthFilter;
		} else {
			boolean hit = false;
			for (int idx = 0; idx < filters.length; ++idx) {
				if (filters[idx] instanceof InputFilter.LengthFilter) {
					filters[idx] = lengthFilter;
					hit = true;
				}
			}
			if (!hit) {
				InputFilter[] newFilters = new InputFilter[filters.length + 1];
				System.arraycopy(filters, 0, newFilters, 0, filters.length);
				newFilters[filters.length] = lengthFilter;
				filters = newFilters;
			}
		}
		firstInput.setFilters(filters);
	}

	/**
	 * Needs onCreate to have run, because firstInput is used unchecked; an empty field gives "".
	 */
	public String getFirstText() {

		String input = firstInput.getText().toString();
		return TextUtils.isEmpty(input) ? "" : input;
	}

	public EditText getFirstEditText() {
		return this.firstInput;
	}

	public EditText getSecondEditText() {
		return (EditText) findViewById(2131298376);
	}

	/**
	 * Unlike getFirstText, this returns "" when the second field is not bound.
	 */
	public String getSecondText() {
		if (null == secondInput) {
			return "";
		}
		String input = secondInput.getText().toString();
		return TextUtils.isEmpty(input) ? "" : input;
	}

	public void setTextWatcher(TextWatcher watcher) {
		mTextWatcher = watcher;
	}

	/**
	 * Acts at once on a bound button and is ignored before onCreate; before the dialog is created,
	 * use setPositiveDisabled.
	 */
	public void setPositiveEnabled(boolean enabled) {
		if (null == positiveButton) {
			return;
		}
		positiveButton.setEnabled(enabled);
	}

	public void setPositiveDisabled(boolean isPositiveDisabled) {
		positiveDisabled = isPositiveDisabled;
	}

	private int extraIconRes;

	public void setAllowEmptyInput(boolean canInputEmpty) {
		allowEmptyInput = canInputEmpty;
	}

	public void setFirstInputReadOnly(boolean readOnly) {
		firstInputReadOnly = readOnly;
	}

	public void setSecondInputReadOnly(boolean readOnly) {
		secondInputReadOnly = readOnly;
	}

	public void setExtraIconRes(int drawable) {
		extraIconRes = drawable;
	}
}
