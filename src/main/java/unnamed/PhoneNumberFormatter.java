/*
 * Reformats phone-number text as the user types by inserting '-' after a recognised prefix: a
 * special number, a country code after '+' or two leading zeros, or a Chinese area code.
 * afterTextChanged decides from the dialable-character count whether to reformat. formatNumber
 * then rebuilds the whole string by feeding each non-separator to appendDigit, which accumulates
 * digits, tests them against the three static tables and tracks the cursor. beforeTextChanged and
 * onTextChanged suspend formatting when a separator is removed or typed, and it stays suspended
 * until the field is emptied.
 */
package unnamed;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.tencent.pb.pstn.controller.CountryCallingCodes;
import com.tencent.pb.pstn.controller.ChinaAreaCodes;
import com.tencent.pb.pstn.controller.ChinaSpecialNumbers;

import java.util.HashMap;

public class PhoneNumberFormatter
  implements TextWatcher
{
  private static final HashMap<String, Integer> countryCodes = new CountryCallingCodes();
  private static final HashMap<String, Integer> chinaAreaCodes = new ChinaAreaCodes();
  private static final HashMap<String, Integer> specialNumbers = new ChinaSpecialNumbers();
  private final int mMaxDigits = 8;
  /**
   * Text at or under this length is left unformatted; zero or less formats every change.
   */
  private int mMaxDialableLength = 5;
  private final char separator = '-';
  private StringBuilder mFormatted = new StringBuilder();
  /**
   * Digits not yet matched to a prefix; cleared whenever a prefix is recognised, so the next
   * prefix test starts fresh.
   */
  private StringBuilder mDigits = new StringBuilder();
  private int mCursorPosition = 0;
  /**
   * Set by cancelFormatting; afterTextChanged keeps it set until the text becomes empty.
   */
  private boolean mSkipNextChange;
  /**
   * Guards against re-entry, since replacing the editable's text fires this watcher's callbacks
   * again.
   */
  private boolean mIsFormatting = false;
  boolean isChina = true;
  /**
   * Leading zeros stripped from mDigits since the last recognised prefix; two allow a country code
   * and one allows an area code.
   */
  int mLeadingZeros = 0;
  /**
   * Counts characters other than ISO digits and '+'; once any appears, no further '-' is inserted.
   */
  int mNonDialCount = 0;
  /**
   * Prefix stage: 0 is none, 3 follows a special number, 1 follows a country code, and 4 or 5
   * follow an area code (type += 4 from 0 or 1). Only stages 0 and 1 can match again.
   */
  private int type = 0;
  
  public PhoneNumberFormatter()
  {
    this(5);
  }
  
  public PhoneNumberFormatter(int maxDialableLength)
  {
    this(AppUtil.getLocale().getCountry(), maxDialableLength);
  }
  
  /**
   * country is only checked for null; the prefix tables don't depend on it.
   */
  public PhoneNumberFormatter(String country, int maxDialableLength)
  {
    if (country == null) {
      throw new IllegalArgumentException();
    }
    this.mMaxDialableLength = maxDialableLength;
  }
  
  private String appendDigit(char ch, boolean markCursor)
  {
    if (PhoneNumberUtils.isISODigit(ch)) {
      this.mDigits.append(ch);
    } else if (ch != '+') {
      this.mNonDialCount += 1;
    }
    // A '-' argument is dropped from the output and ends the prefix checks for this call.
    if (ch != '-') {
      this.mFormatted.append(ch);
    }
    if (markCursor) {
      // The cursor is recorded before any '-' below is appended, so it lands before the new
      // separator.
      this.mCursorPosition = this.mFormatted.length();
    }
    if ((ch == '-') || (this.mNonDialCount > 0)) {
      return this.mFormatted.toString();
    }
    while ((this.mDigits.length() > 0) && (this.mDigits.charAt(0) == '0'))
    {
      this.mDigits.delete(0, 1);
      this.mLeadingZeros += 1;
    }
    // The bound grows with the stage: up to 7 digits at stage 0 and 8 at stage 1. Each new digit
    // retests the whole accumulation, so the shortest matching prefix wins.
    if ((this.mDigits.length() > 0) && (this.mDigits.length() < this.type + 8))
    {
      String digits = this.mDigits.toString();
      if ((this.type == 0) && (this.mLeadingZeros <= 0) && (specialNumbers.containsKey(digits)))
      {
        this.mFormatted.append('-');
        this.type = 3;
        this.mDigits.delete(0, this.mDigits.length());
        this.mLeadingZeros = 0;
      }
      else if ((this.type == 0) && ((this.mLeadingZeros == 2) || ((this.mFormatted.length() > 0) && (this.mFormatted.charAt(0) == '+'))) && (countryCodes.containsKey(digits)))
      {
        this.mFormatted.append('-');
        // Area-code matching below stays on only if the matched country digits contain "86".
        this.isChina = digits.indexOf("86") > -1;
        this.mDigits.delete(0, this.mDigits.length());
        this.mLeadingZeros = 0;
        this.type = 1;
      }
      else if ((this.isChina) && (((this.type == 1) && (this.mLeadingZeros <= 1)) || ((this.type == 0) && (this.mLeadingZeros == 1))) && (chinaAreaCodes.containsKey(digits)))
      {
        this.mFormatted.append('-');
        this.type += 4;
        this.mDigits.delete(0, this.mDigits.length());
        this.mLeadingZeros = 0;
      }
    }
    return this.mFormatted.toString();
  }
  
  private void cancelFormatting()
  {
    // With mFormatted cleared and this flag set, afterTextChanged leaves the text alone.
    this.mSkipNextChange = true;
    this.mFormatted.delete(0, this.mFormatted.length());
  }
  
  // Returns true if the given range contains a separator character.
  private boolean containsDialable(CharSequence text, int start, int count)
  {
    for (int index = start; index < start + count; index++)
    {
      if (!PhoneNumberUtils.isNonSeparator(text.charAt(index))) {
        return true;
      }
    }
    return false;
  }
  
  private String formatNumber(CharSequence text, int cursor)
  {
    // All state is reset, so every call reformats the whole text from scratch.
    this.mFormatted.delete(0, this.mFormatted.length());
    this.mDigits.delete(0, this.mDigits.length());
    this.mCursorPosition = -1;
    this.type = 0;
    this.isChina = true;
    this.mLeadingZeros = 0;
    this.mNonDialCount = 0;
    int length = text.length();
    String result = null;
    boolean markCursor = false;
    // Each non-separator is held back one step, so the cursor follows the last non-separator at or
    // before position cursor-1. Example: for "12 3" with cursor 3, the space at index 2 sets
    // markCursor, and '2' is appended marked when '3' arrives.
    char pending = '\000';
    for (int index = 0; index < length; index++)
    {
      char ch = text.charAt(index);
      if (PhoneNumberUtils.isNonSeparator(ch))
      {
        if (pending != '\000')
        {
          result = appendDigit(pending, markCursor);
          markCursor = false;
        }
        pending = ch;
      }
      if (index == cursor - 1) {
        markCursor = true;
      }
    }
    if (pending != '\000') {
      result = appendDigit(pending, markCursor);
    }
    // An unmarked cursor, e.g. a cursor of 0, goes to the end of the result; result stays null
    // when the text has no non-separator.
    if ((this.mCursorPosition < 0) && (result != null)) {
      this.mCursorPosition = result.length();
    }
    return result;
  }
  
  public void afterTextChanged(Editable editable)
  {
    synchronized (this)
    {
      if (this.mFormatted == null) {
        return;
      }
      // Formatting resumes only after the field has been emptied.
      if (this.mSkipNextChange)
      {
        this.mSkipNextChange = editable.length() != 0;
        return;
      }
      if (this.mIsFormatting) {
        return;
      }
      boolean shouldFormat;
      // Example with a limit of 5: "12345" is left as is, while "123456" counts 6 dialable
      // characters and is formatted. A character that is neither dialable nor '-', such as a
      // letter, stops the scan and prevents formatting.
      if (this.mMaxDialableLength > 0)
      {
        if (editable.length() <= this.mMaxDialableLength)
        {
          shouldFormat = false;
        }
        else
        {
          int index = 0;
          int dialableCount = 0;
          boolean foundOther = false;
          while ((index < editable.length()) && (dialableCount <= this.mMaxDialableLength))
          {
            char ch = editable.charAt(index);
            if (PhoneNumberUtils.isDialable(ch)) {
              dialableCount += 1;
            } else if (ch != '-') {
              foundOther = true;
              break;
            }
            index += 1;
          }
          shouldFormat = (!foundOther) && ((editable.length() <= 0) || (dialableCount > this.mMaxDialableLength));
        }
      }
      else
      {
        shouldFormat = true;
      }
      if (shouldFormat)
      {
        // The selection end is the cursor, which formatNumber maps into the new text through
        // mCursorPosition.
        String formatted = formatNumber(editable, Selection.getSelectionEnd(editable));
        if (formatted != null)
        {
          int cursor = this.mCursorPosition;
          this.mIsFormatting = true;
          editable.replace(0, editable.length(), formatted, 0, formatted.length());
          // The saved cursor is applied only if the text ended up exactly as formatted, since the
          // editable may alter replaced text.
          if (formatted.equals(editable.toString())) {
            Selection.setSelection(editable, cursor);
          }
          this.mIsFormatting = false;
        }
        else
        {
          // The text has no non-separator characters, so it is cleared.
          this.mIsFormatting = true;
          editable.delete(0, editable.length());
          this.mIsFormatting = false;
        }
      }
    }
  }
  
  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
    synchronized (this)
    {
      if (this.mFormatted == null) {
        return;
      }
      if ((this.mIsFormatting) || (this.mSkipNextChange)) {
        return;
      }
      // count is the length of the text about to be replaced; if that text holds a separator, e.g.
      // when deleting a '-', formatting is suspended.
      if ((count > 0) && (containsDialable(text, start, count))) {
        cancelFormatting();
      }
    }
  }
  
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
    synchronized (this)
    {
      if (this.mFormatted == null) {
        return;
      }
      if ((this.mIsFormatting) || (this.mSkipNextChange)) {
        return;
      }
      // Here count is the length of the newly inserted text, so typing a separator also suspends
      // formatting.
      if ((count > 0) && (containsDialable(text, start, count))) {
        cancelFormatting();
      }
    }
  }
}
