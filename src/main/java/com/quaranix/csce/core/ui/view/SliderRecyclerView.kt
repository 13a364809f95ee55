package com.quaranix.csce.core.ui.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent

class SliderRecyclerView : RecyclerView {

    private var isNeedStopScheduler = false

    private var timeMillsForScheduler = 3000L

    private var scrollStep: Runnable? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initTouchScroll()
        initTouchListener()
    }

    private fun initTouchScroll() {
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Restarts the chain only after a touch has paused it and the snap has settled.
                if (newState == SCROLL_STATE_IDLE && isNeedStopScheduler) {
                    isNeedStopScheduler = false
                    scrollSchedulerTimeMills(timeMillsForScheduler)
                }
            }
        })
    }

    private fun initTouchListener() {
        addOnItemTouchListener(object : OnItemTouchListener {
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
                isNeedStopScheduler = true
                // Removes the pending auto-scroll step, which stops the chain while a finger is
                // down.
                removeCallbacks(scrollStep)
                // A touch that ends without scrolling brings no idle state change, so the chain
                // restarts here.
                if ((event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL)
                        && scrollState == SCROLL_STATE_IDLE) {
                    isNeedStopScheduler = false
                    scrollSchedulerTimeMills(timeMillsForScheduler)
                }
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

            override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) = Unit
        })
    }

    private fun getCurrentItem(): Int {
        // Requires a LinearLayoutManager; any other layout manager throws here.
        return (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    // Moves to the next item, or back to the first one after the last.
    private fun scrollRound() {
        adapter?.apply {
            var currentItem = getCurrentItem()
            var itemCount = this.itemCount
            // With 5 items, --itemCount gives 4 (last index): item 2 scrolls to 3, item 4 goes
            // back to 0.
            if (currentItem == 0 && itemCount > 0 || currentItem < --itemCount) {
                currentItem++
                smoothScrollToPosition(currentItem)
            } else if (currentItem == itemCount) {
                smoothScrollToPosition(0)
            }
        }
    }

    fun scrollSchedulerTimeMills(mills: Long? = null) {
        if (mills != null) {
            timeMillsForScheduler = mills
        }
        scrollStep = object : Runnable {
            override fun run() {
                scrollRound()
                // Each run reposts itself, so one call keeps scrolling until the pending step is
                // removed; a null period reuses the stored one.
                scrollSchedulerTimeMills(mills)
            }
        }
        postDelayed(scrollStep, timeMillsForScheduler)
    }
}
