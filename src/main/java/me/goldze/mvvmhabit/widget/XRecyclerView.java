/*
 * RecyclerView that pauses Glide image requests while the list is being dragged or is settling,
 * and resumes them once scrolling stops, so image loads do not compete with scrolling. Both
 * constructors register the listener through init. onMeasure can cap the list's height.
 */
package me.goldze.mvvmhabit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class XRecyclerView extends RecyclerView {
	private int mMaxHeight = 0;
    private Context			context;

	public XRecyclerView(Context context) {
		super(context);
		init(null);
	}


	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// With mMaxHeight above zero, the height spec becomes AT_MOST that value, so the list
		// grows with its content up to the cap; at zero the parent's spec passes through
		// unchanged.
		super.onMeasure(widthSpec, mMaxHeight > 0 ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightSpec);
	}

	public XRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		addOnScrollListener(new ImageAutoLoadScrollListener());
	}

	/**
	 * An inner, non-static class, so it can pass the outer view's context to Glide.
	 */
	public class ImageAutoLoadScrollListener extends OnScrollListener {


		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			switch (newState) {
				case RecyclerView.SCROLL_STATE_IDLE:
					// Exceptions from Glide are swallowed, so a scroll-state change never throws
					// out of the listener.
					try {
						if (getContext() != null)
							Glide.with(getContext()).resumeRequests();
					} catch (Exception ignored) {
					}
					break;
				case RecyclerView.SCROLL_STATE_DRAGGING:
					try {
						if (getContext() != null)
							Glide.with(getContext()).pauseRequests();
					} catch (Exception ignored) {
					}
					break;
				// Settling after a fling is handled like dragging, so requests stay paused until
				// the list is idle.
				case RecyclerView.SCROLL_STATE_SETTLING:
					try {
						if (getContext() != null)
							Glide.with(getContext()).pauseRequests();
					} catch (Exception ignored) {
					}
					break;
			}

		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);

		}
	}

}
