/*
 * Collects Match records, each a start and end range with a name and an Intent. applyProcessors
 * runs every MatchProcessor over the content in array order and passes this builder in, so
 * processors can add matches through addMatch.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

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

  public MatchBuilder applyProcessors(CharSequence content, MatchProcessor... processors)
  {
    // A null array leaves the builder unchanged.
    if (processors != null)
    {
      int i = processors.length;
      for (int j = 0; j < i; j++)
        processors[j].process(this, content);
    }
    return this;
  }

  void addMatch(Match match)
  {
    this.matches.add(match);
  }

  List<Match> getMatches()
  {
    return this.matches;
  }

  public String getText()
  {
    return this.text;
  }

  public void setText(String text)
  {
    this.text = text;
  }
}
