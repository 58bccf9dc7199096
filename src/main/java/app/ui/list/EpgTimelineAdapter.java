/*
 * Lays out each channel's programs as a horizontal strip scaled to time, clipped to the window
 * from startTime to endTime. Each cell's width comes from its duration through durationToWidth and
 * pixelsPerMinute. Transparent spacers fill the gaps before, between and after programs so that
 * cells line up across rows. Every row is scrolled to the shared scrollX offset when bound. A row
 * that is still loading, or that has no usable program, shows one placeholder cell. Program cells
 * pass clicks and focus back with their row position.
 */
package app.ui.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;

import model.EpgChannel;
import model.EpgListing;
import scroll.ScrollSyncListener;
import widget.ProgramClickListener;
import app.wrapper.MultiTypeWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for EPG timeline rows
 */
public final class EpgTimelineAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List rows;
    public final boolean timeFormat;
    public final int pixelsPerMinute;
    public final int minWidth;
    public final int rowHeight;
    public final MultiTypeWrapper listener;

    /**
     * Bounds of the visible window in epoch milliseconds, the same unit as the converted program
     * times below. Unlike the layout settings, these can be changed.
     */
    public long startTime;
    public long endTime;
    public int selectedPosition;
    public int scrollX;

    public EpgTimelineAdapter(Context context,
                              ArrayList items,
                              boolean timeFormat,
                              int pixelsPerMinute,
                              int minWidth,
                              int rowHeight,
                              long startTime,
                              long endTime,
                              MultiTypeWrapper listener) {
        this.context = context;
        this.rows = items;
        this.timeFormat = timeFormat;
        this.pixelsPerMinute = pixelsPerMinute;
        this.minWidth = minWidth;
        this.rowHeight = rowHeight;
        this.startTime = startTime;
        this.endTime = endTime;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpgRowViewHolder viewHolder = (EpgRowViewHolder) holder;
        EpgChannel row = (EpgChannel) rows.get(position);

        // Selection indicator
        viewHolder.selectedRow.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);

        // Restore horizontal scroll position and sync listener
        viewHolder.scrollView.ignoreScroll = true;
        viewHolder.scrollView.scrollTo(scrollX, 0);
        viewHolder.scrollView.ignoreScroll = false;
        viewHolder.scrollView.setScrollListener(new ScrollSyncListener(this, 3));

        // A recycled holder still contains the previous channel's cells, so the container is
        // emptied before every bind.
        viewHolder.programContainer.removeAllViews();

        // The loading text shows only while the row has no listings. Once listings arrive they are
        // drawn, even if loading is still true.
        if (row.loading && row.listings.isEmpty()) {
            viewHolder.programContainer.addView(createProgramView(minWidth, context.getString(R.string.epg_loading)));
            return;
        }

        if (row.listings.isEmpty()) {
            viewHolder.programContainer.addView(createProgramView(minWidth, context.getString(R.string.err_no_data_found)));
            return;
        }

        // cursor is the time up to which the strip is already filled. It starts at the window
        // start and moves to each drawn program's visible end.
        long cursor = startTime;
        for (Object listing : row.listings) {
            EpgListing program = (EpgListing) listing;

            // Timestamps of up to 10 digits are in seconds
            long programStart;
            try {
                // For example, "600" has at most 10 digits and becomes 600000 ms, while a 13-digit
                // value is used as it is. Text that cannot be parsed becomes 0, and the check
                // below then skips that program.
                programStart = Long.parseLong(program.start);
                if (program.start.length() <= 10) {
                    programStart *= 1000L;
                }
            } catch (Exception e) {
                programStart = 0L;
            }
            long programEnd;
            try {
                programEnd = Long.parseLong(program.end);
                if (program.end.length() <= 10) {
                    programEnd *= 1000L;
                }
            } catch (Exception e) {
                programEnd = 0L;
            }
            // Skips a program with no start, a length of zero or less, or no overlap with the
            // window. A program that only touches the window at an edge is skipped too.
            if (programStart <= 0 || programEnd <= programStart || programEnd <= startTime || programStart >= endTime) {
                continue;
            }

            // A program running from 30 minutes before startTime to 30 minutes after it is drawn
            // 30 minutes wide, starting at the left edge.
            long visibleStart = Math.max(programStart, startTime);
            long visibleEnd = Math.min(programEnd, endTime);
            // A spacer covers the time since the last drawn cell. A program whose visible start is
            // before cursor gets no spacer and is drawn right after the previous cell.
            if (visibleStart > cursor) {
                viewHolder.programContainer.addView(createSpacer(durationToWidth(visibleStart - cursor)));
            }

            View programView = LayoutInflater.from(context).inflate(R.layout.row_epg_timeline_program, viewHolder.programContainer, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(durationToWidth(visibleEnd - visibleStart), LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMarginEnd(getSpacing());
            programView.setLayoutParams(params);

            TextView title = programView.findViewById(R.id.tv_program_title);
            TextView time = programView.findViewById(R.id.tv_program_time);

            // Titles arrive Base64-encoded. An empty decode result falls back to the no-data text.
            String decodedTitle = EncrypterUtils.decodeBase64(program.title);

            title.setText(TextUtils.isEmpty(decodedTitle) ? context.getString(R.string.err_no_data_found) : decodedTitle);
            // The label formats the raw start and end strings, not the clipped times, so a clipped
            // cell still shows the program's full time range. The now-playing check below also
            // uses the unclipped times, and the end instant counts as over.
            time.setText(FormatUtils.getTimestamp(program.start, timeFormat) + " - " + FormatUtils.getTimestamp(program.end, timeFormat));

            long nowMillis = System.currentTimeMillis();
            if (nowMillis >= programStart && nowMillis < programEnd) {
                programView.setBackgroundResource(R.drawable.bg_epg_now);
            }

            programView.setOnClickListener(new ProgramClickListener(this, position, 2));
            programView.setOnFocusChangeListener(new EpgFocusListener(this, position));

            viewHolder.programContainer.addView(programView);
            cursor = visibleEnd;
        }

        // If every listing was skipped, no cells were added, so the placeholder is shown.
        // Otherwise a trailing spacer fills the strip up to endTime.
        if (viewHolder.programContainer.getChildCount() == 0) {
            viewHolder.programContainer.addView(createProgramView(minWidth, context.getString(R.string.err_no_data_found)));
        } else if (cursor < endTime) {
            viewHolder.programContainer.addView(createSpacer(durationToWidth(endTime - cursor)));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EpgRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_epg_timeline, parent, false));
    }

    /**
     * Counts whole minutes only, at least one, and never returns less than minWidth. With
     * pixelsPerMinute 5 and minWidth 40, 90 seconds gives 1 minute, which is 5 px, raised to 40.
     * Thirty minutes gives 150.
     */
    public int durationToWidth(long millis) {
        int width = (int) (Math.max(1L, millis / 60000L) * pixelsPerMinute);
        return Math.max(minWidth, width);
    }

    /**
     * Placeholder cell for loading or empty rows. It is neither focusable nor clickable, so focus
     * and clicks pass it by, and its time line shows the channels string.
     */
    public View createProgramView(int width, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_epg_timeline_program, null, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMarginEnd(getSpacing());
        view.setLayoutParams(params);
        ((TextView) view.findViewById(R.id.tv_program_title)).setText(text);
        ((TextView) view.findViewById(R.id.tv_program_time)).setText(context.getString(R.string.channels));
        view.setFocusable(false);
        view.setClickable(false);
        return view;
    }

    public View createSpacer(int width) {
        View spacer = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, rowHeight);
        params.setMarginEnd(getSpacing());
        spacer.setLayoutParams(params);
        spacer.setBackgroundColor(context.getColor(android.R.color.transparent));
        return spacer;
    }

    /**
     * Two density-independent pixels converted to whole pixels. For example, a density of 2.5
     * gives 5.
     */
    public int getSpacing() {
        return Math.round(2 * context.getResources().getDisplayMetrics().density);
    }
}
