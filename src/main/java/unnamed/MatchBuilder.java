package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects matches added by processors that are run in order over the same text.
 */
public class MatchBuilder
{
  static class Match
  {
    public int end;
    public Intent intent;
    public String name;
    public int start;
  }

  private final List<Match> matches = new ArrayList();
  private String text;

  /**
   * A null processor array is ignored; the builder is returned for chaining.
   */
  public MatchBuilder applyProcessors(CharSequence paramCharSequence, MatchProcessor... paramArrayOfMatchProcessor)
  {
    if (paramArrayOfMatchProcessor != null)
    {
      int i = paramArrayOfMatchProcessor.length;
      for (int j = 0; j < i; j++)
        paramArrayOfMatchProcessor[j].process(this, paramCharSequence);
    }
    return this;
  }

  void addMatch(Match paramMatch)
  {
    this.matches.add(paramMatch);
  }

  /**
   * Returns the live list, not a copy, so callers see later additions.
   */
  List<Match> getMatches()
  {
    return this.matches;
  }

  public String getText()
  {
    return this.text;
  }

  public void setText(String paramString)
  {
    this.text = paramString;
  }
}
