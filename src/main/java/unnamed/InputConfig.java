/*
 * Extends ContentHolder with input-field settings; the submit and view click listeners call its
 * validator, so it must be set for them.
 */
package unnamed;

import android.text.TextWatcher;

import unnamed.InputDialog.InputValidator;

public class InputConfig extends ContentHolder {
	public int inputType;

	public int maxLength;
	public int minLength;

	public String hint;
	public String initialText;

	public boolean password;

	public boolean multiLine;

	public String inputFilter;

	public InputValidator validator;

	public String emptyTip;

    public String errorTip;

    public boolean selectAllOnFocus;

    public TextWatcher textWatcher;
}
