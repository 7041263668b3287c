// Stand-in for the PinnedHeaderListView library's list: a ListView that draws the header of the section at its top pinned over the rows.
package za.co.immedia.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * With a SectionedBaseAdapter, the header of the section whose rows are at the top is drawn over
 * them. The next section's header row pushes it up as it arrives.
 */
public class PinnedHeaderListView extends ListView {
	private SectionedBaseAdapter sectionedAdapter;
	private View pinnedHeader;
	private int pinnedSection = -1;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		sectionedAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
		pinnedHeader = null;
		pinnedSection = -1;
		super.setAdapter(adapter);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (sectionedAdapter == null || getChildCount() == 0) {
			return;
		}
		// Rows of the list's own header views (such as a banner) are not sections.
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		if (first < 0 || first >= sectionedAdapter.getCount()) {
			return;
		}
		int section = sectionedAdapter.getSectionForPosition(first);
		if (pinnedHeader == null || section != pinnedSection) {
			pinnedHeader = sectionedAdapter.getSectionHeaderView(section, pinnedHeader, this);
			pinnedSection = section;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = pinnedHeader.getMeasuredHeight();
		pinnedHeader.layout(0, 0, width, height);

		int top = 0;
		if (first + 1 < sectionedAdapter.getCount() && sectionedAdapter.isSectionHeader(first + 1) && getChildCount() > 1) {
			top = Math.min(0, getChildAt(1).getTop() - getPaddingTop() - height);
		}
		canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop() + top);
		canvas.clipRect(0, 0, width, height);
		pinnedHeader.draw(canvas);
		canvas.restore();
	}
}
