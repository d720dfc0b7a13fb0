/*
 * Connects an index bar view to a RecyclerView through a presenter built over a section list. Use
 * create, then attachListView and bindView, then refresh. refresh pushes the section titles to the
 * bar and adds a hint label to the list's parent. Touching a section shows its title in the hint
 * and scrolls the list there. Releasing hides the hint after a short delay.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class IndexBarBuilder
{

	private static TextView createHintView(ViewGroup container)
	{
		// Inflates into the container with attachToRoot true, so the hint is added beside the list
		// and then found by id.
		LayoutInflater.from(container.getContext()).inflate(R.layout.common_az_index_hint, container, true);
		return container.findViewById(R.id.hint_textview);
	}

	public static <T> IndexBarBuilder create(final AZListUtil.SectionList<T> list)
	{
		final IndexBarBuilder builder = new IndexBarBuilder();
		// The anonymous presenter keeps the list, the bar and the hint in its own fields, shared
		// by all its callbacks.
		builder.presenter = new Contract.IndexBarPresenter()
		{
			private Contract.IndexBarView listener;
			private RecyclerView listView;
			private TextView hintView;
			// A single task instance, so removeCallbacks can cancel the exact hide that
			// postDelayed queued.
			private HideHintTask hideTask = new HideHintTask();

			private void hideHint()
			{
				if (hintView != null) { hintView.setVisibility(View.GONE); }
			}

			@Override
			public void showSection(int id, String text)
			{
				int pos = list.positionOf(text);
				if (hintView != null)
				{
					hintView.setText(text);
					hintView.setVisibility(View.VISIBLE);
				}

				if (listView != null)
				{
					RecyclerView.LayoutManager lm = listView.getLayoutManager();
					// With a linear layout the section is placed at the top edge; other layouts
					// only scroll until it is visible.
					if (lm instanceof LinearLayoutManager)
					{
						((LinearLayoutManager) lm).scrollToPositionWithOffset(pos, 0);
					}
					else
					{
						listView.scrollToPosition(pos);
					}
				}
			}

			@Override
			public void setListView(RecyclerView recyclerView)
			{
				this.listView = recyclerView;
			}

			@Override
			public void setView(Contract.IndexBarView indexBar)
			{
				listener = indexBar;
			}

			@Override
			public void onTouchDown()
			{
				ThreadUtil.removeCallbacks(hideTask);
			}

			@Override
			public void onTouchUp()
			{
				ThreadUtil.removeCallbacks(hideTask);
				// Any earlier hide is cancelled first, so only one is queued; the hint disappears
				// 200 ms after the last release.
				ThreadUtil.postDelayed(hideTask, 200);
			}

			@Override
			public void updateIndex()
			{
				// Does nothing until bindView has set the bar.
				if (listener == null) { return; }
				listener.setSections(list.getSectionTitles());

				// The hint is created once, and only when the list has a ViewGroup parent to hold
				// it.
				if (hintView == null && listView != null && listView.getParent() instanceof ViewGroup)
				{
					hintView = createHintView((ViewGroup) listView.getParent());
				}
			}

			final class HideHintTask implements Runnable
			{

				@Override
				public void run()
				{
					hideHint();
				}
			}
		};
		return builder;
	}

	public interface Contract
	{
		interface IndexBarView
		{
			void setPresenter(IndexBarPresenter presenter);

			void setSections(String[] sections);
		}

		interface IndexBarPresenter
		{
			void setView(IndexBarView indexBar);

			void updateIndex();

			void setListView(RecyclerView recyclerView);

			void onTouchDown();

			void onTouchUp();

			void showSection(int sectionNumber, String section);
		}
	}

	/**
	 * Set only by create; a builder made any other way has no presenter for its methods to call.
	 */
	private Contract.IndexBarPresenter presenter;

	public IndexBarBuilder attachListView(RecyclerView recyclerView)
	{
		presenter.setListView(recyclerView);
		return this;
	}

	public IndexBarBuilder bindView(Contract.IndexBarView indexBar)
	{
		indexBar.setPresenter(presenter);
		presenter.setView(indexBar);
		return this;
	}

	public void refresh()
	{
		presenter.updateIndex();
	}
}
