package com.zalronix.physician.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that trades places with a caller-supplied empty view. It watches its adapter's
 * data, and when the item count is zero it shows the empty view and hides itself; otherwise it
 * does the reverse.
 */
public class ZYMyRecyclerView extends RecyclerView {

    private static final String TAG = "EmptyRecyclerView";

    private Context context;

    private View emptyView;

    public ZYMyRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    public ZYMyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ZYMyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    /**
     * Only changes that can alter the item count trigger a check; moves and in-place item changes
     * keep the count the same.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    /**
     * Needs both an empty view and an adapter, so it does nothing until both are set, whichever
     * comes first. Example: an adapter with 0 items shows the empty view; after 3 are inserted,
     * the list shows instead.
     */
    private void updateEmptyState() {
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Unregistering first stops a replaced adapter's later changes from toggling
            // visibility.
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }

        updateEmptyState();
    }

    /**
     * Checks right away, so an adapter that is already empty shows the empty view at once.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }
}
