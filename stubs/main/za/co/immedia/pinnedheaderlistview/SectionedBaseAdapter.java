// Stand-in for the SectionedBaseAdapter of the PinnedHeaderListView library: sections flattened into list rows, each section's header row first.
package za.co.immedia.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * getCount adds one header row per section, so sections of 2 and 3 items give 7 rows: rows 0 and 3
 * are header rows, row 4 maps to item 0 of section 1, and row 7 or beyond gets section -1.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_HEADER = 1;

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	@Override
	public int getCount() {
		int count = 0;
		for (int section = 0; section < getSectionCount(); section++) {
			count += 1 + getCountForSection(section);
		}
		return count;
	}

	/** The section that the list row belongs to. */
	public int getSectionForPosition(int position) {
		for (int section = 0; section < getSectionCount(); section++) {
			int rows = 1 + getCountForSection(section);
			if (position < rows) {
				return section;
			}
			position -= rows;
		}
		return -1;
	}

	/** The list row's place within its section, or -1 for the section's header row. */
	public int getPositionInSectionForPosition(int position) {
		for (int section = 0; section < getSectionCount(); section++) {
			int rows = 1 + getCountForSection(section);
			if (position < rows) {
				return position - 1;
			}
			position -= rows;
		}
		return -1;
	}

	public boolean isSectionHeader(int position) {
		return getPositionInSectionForPosition(position) == -1;
	}

	@Override
	public Object getItem(int position) {
		int inSection = getPositionInSectionForPosition(position);
		return inSection < 0 ? null : getItem(getSectionForPosition(position), inSection);
	}

	@Override
	public long getItemId(int position) {
		int inSection = getPositionInSectionForPosition(position);
		return inSection < 0 ? -1 : getItemId(getSectionForPosition(position), inSection);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int section = getSectionForPosition(position);
		int inSection = getPositionInSectionForPosition(position);
		if (inSection < 0) {
			return getSectionHeaderView(section, convertView, parent);
		}
		return getItemView(section, inSection, convertView, parent);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return !isSectionHeader(position);
	}
}
