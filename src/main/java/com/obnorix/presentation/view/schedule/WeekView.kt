/*
 * Derived sizes place everything: headerHeight on top, hourColumnWidth on the left, dayWidth as
 * the remaining width split in seven, and yOf turning hours into y minus scrollOffset. onDraw and
 * touched both rebuild the days from weekOffset and read events through loadedEvents, so drawing
 * and hit testing use the same rects from eventRect. Gestures only change weekOffset or
 * scrollOffset and invalidate; the next draw clamps the scroll and reloads events if the week
 * moved.
 */
package com.obnorix.presentation.view.schedule

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import com.obnorix.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max

/**
 * The project's own week view, a compact rewrite of the members its callers use
 * (DeviceScheduleFragment). It draws a header row with the 7 days of one week, an hour column,
 * hour lines and the events that the [MonthLoader.MonthChangeListener] returns for the week's
 * months. It scrolls vertically over 24 hours and reports taps and long presses on an event (with
 * its rect) or on an empty slot (with the Calendar of that day at that hour).
 */
class WeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Called with the event that was hit and the rect it is drawn in, both non-null when this view
     * calls it.
     */
    interface EventClickListener {
        fun onEventClick(event: WeekViewEvent?, eventRect: RectF?)
    }

    interface EventLongPressListener {
        fun onEventLongPress(event: WeekViewEvent?, eventRect: RectF?)
    }

    /**
     * Receives a copy of the touched day with its hour set to the touched hour.
     */
    interface EmptyViewClickListener {
        fun onEmptyViewClicked(time: Calendar?)
    }

    interface EmptyViewLongPressListener {
        fun onEmptyViewLongPress(time: Calendar?)
    }

    private var eventClickListener: EventClickListener? = null
    private var eventLongPressListener: EventLongPressListener? = null
    private var emptyViewClickListener: EmptyViewClickListener? = null
    private var emptyViewLongPressListener: EmptyViewLongPressListener? = null
    private var monthLoader: MonthLoader? = null
    /**
     * Default labels in the device locale: short weekday name, day of month, and the hour as two
     * digits, e.g. 9 gives 09:00.
     */
    private var interpreter: DateTimeInterpreter = object : DateTimeInterpreter {
        override fun interpretday(date: Calendar?) =
            SimpleDateFormat("EEE", Locale.getDefault()).format((date ?: WeekViewUtil.today()).time)

        override fun interpretDate(date: Calendar) = date[Calendar.DAY_OF_MONTH].toString()
        override fun interpretTime(hour: Int) = String.format(Locale.getDefault(), "%02d:00", hour)
    }

    /**
     * Read by the property initialisers below and recycled in the init block after them; Kotlin
     * runs both in declaration order, so moving init above them would read a recycled array.
     */
    private val styled = context.theme.obtainStyledAttributes(attrs, R.styleable.WeekView, defStyleAttr, 0)
    private val firstDayOfWeek =
        styled.getInteger(R.styleable.WeekView_firstDayOfWeek, WeekViewUtil.today().firstDayOfWeek)
    private var firstDayFirst = styled.getBoolean(R.styleable.WeekView_showFirstDayOfWeekFirst, false)
    private val hourHeight = styled.getDimension(R.styleable.WeekView_hourHeight, dp(50f))
    private val columnGap = styled.getDimension(R.styleable.WeekView_columnGap, dp(2f))
    private val headerColumnPadding = styled.getDimension(R.styleable.WeekView_headerColumnPadding, dp(8f))
    private val headerRowPadding = styled.getDimension(R.styleable.WeekView_headerRowPadding, dp(8f))
    private val hourSeparatorHeight = styled.getDimension(R.styleable.WeekView_hourSeparatorHeight, dp(1f))
    private val eventCornerRadius = styled.getDimension(R.styleable.WeekView_eventCornerRadius, dp(4f))
    private val eventMarginVertical = styled.getDimension(R.styleable.WeekView_eventMarginVertical, dp(1f))
    private val eventPadding = styled.getDimension(R.styleable.WeekView_eventPadding, dp(4f))
    private val nowLineThickness = styled.getDimension(R.styleable.WeekView_nowLineThickness, dp(2f))
    private val showNowLine = styled.getBoolean(R.styleable.WeekView_showNowLine, false)
    private val verticalFlingEnabled = styled.getBoolean(R.styleable.WeekView_verticalFlingEnabled, true)
    private val horizontalFlingEnabled = styled.getBoolean(R.styleable.WeekView_horizontalFlingEnabled, true)
    private val dayBackgroundColor = styled.getColor(R.styleable.WeekView_dayBackgroundColor, Color.rgb(245, 245, 245))
    private val todayBackgroundColor = styled.getColor(R.styleable.WeekView_todayBackgroundColor, Color.rgb(239, 247, 254))
    private val headerRowBackgroundColor = styled.getColor(R.styleable.WeekView_headerRowBackgroundColor, Color.WHITE)
    private val headerColumnBackground = styled.getColor(R.styleable.WeekView_headerColumnBackground, Color.WHITE)
    private val headerColumnTextColor = styled.getColor(R.styleable.WeekView_headerColumnTextColor, Color.BLACK)
    private val hoursTextColor = styled.getColor(R.styleable.WeekView_hoursTextColor, headerColumnTextColor)
    private val todayHeaderTextColor = styled.getColor(R.styleable.WeekView_todayHeaderTextColor, Color.rgb(39, 137, 228))
    private val hourSeparatorColor = styled.getColor(R.styleable.WeekView_hourSeparatorColor, Color.rgb(230, 230, 230))
    private val nowLineColor = styled.getColor(R.styleable.WeekView_nowLineColor, Color.rgb(102, 102, 102))
    private val eventColor = Color.rgb(159, 198, 231)
    /**
     * Centred text, so every drawText x with this paint is the centre of the label.
     */
    private val headerPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = styled.getDimension(R.styleable.WeekView_textSize, sp(12f))
    }
    private val eventTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = styled.getDimension(R.styleable.WeekView_eventTextSize, sp(12f))
        color = styled.getColor(R.styleable.WeekView_eventTextColor, Color.BLACK)
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var onlyCurrent = false
    // Weeks away from the current one; stays 0 while only the current week is enabled
    private var weekOffset = 0
    // Pixels scrolled down from 00:00
    private var scrollOffset = 0f
    // Width of the hour column, measured from the interpreter's labels; 0 = measure again
    private var timeColumnWidth = 0f
    /**
     * Events cached for the week starting at eventsWeekStart; null means they must be loaded
     * again.
     */
    private var events: List<WeekViewEvent>? = null
    /**
     * Millis of the first shown day when events were loaded, compared with days()[0] to spot a
     * week change.
     */
    private var eventsWeekStart = 0L

    private val scroller = OverScroller(context)
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Stops a running fling on touch; returning true lets the detector receive the rest of
            // the gesture.
            scroller.forceFinished(true)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // A finger moving up gives positive distanceY and scrolls to later hours; the offset
            // stays within 0..maxScroll and horizontal drags are ignored.
            scrollOffset = (scrollOffset + distanceY).coerceIn(0f, maxScroll())
            invalidate()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // The faster axis decides: a leftward fling (negative x velocity) shows the next week,
            // a rightward one the previous week.
            if (abs(velocityX) > abs(velocityY)) {
                if (!onlyCurrent && horizontalFlingEnabled) {
                    weekOffset += if (velocityX < 0) 1 else -1
                    invalidate()
                }
            } else if (verticalFlingEnabled) {
                // Velocity is negated because a downward fling should move to earlier hours,
                // lowering the offset; the fling is bounded to 0..maxScroll.
                scroller.fling(0, scrollOffset.toInt(), 0, -velocityY.toInt(), 0, 0, 0, maxScroll().toInt())
                postInvalidateOnAnimation()
            }
            return true
        }

        override fun onSingleTapUp(e: MotionEvent) = touched(e, false)

        override fun onLongPress(e: MotionEvent) {
            touched(e, true)
        }
    })

    init {
        styled.recycle()
    }

    fun setShowFirstDayOfWeekFirst(show: Boolean) {
        firstDayFirst = show
        invalidate()
    }

    /** Holds the view to the current week: horizontal flings no longer move to other weeks. */
    fun setOnlyCurrentEnabled(enabled: Boolean) {
        onlyCurrent = enabled
        if (enabled) weekOffset = 0
        invalidate()
    }

    fun setOnEventClickListener(listener: EventClickListener?) {
        eventClickListener = listener
    }

    fun setEventLongPressListener(listener: EventLongPressListener?) {
        eventLongPressListener = listener
    }

    fun setEmptyViewClickListener(listener: EmptyViewClickListener?) {
        emptyViewClickListener = listener
    }

    fun setEmptyViewLongPressListener(listener: EmptyViewLongPressListener?) {
        emptyViewLongPressListener = listener
    }

    fun setMonthChangeListener(listener: MonthLoader.MonthChangeListener?) {
        // A null listener leaves no loader, so loadedEvents yields an empty list.
        monthLoader = listener?.let { MonthLoader(it) }
        notifyDatasetChanged()
    }

    fun setDateTimeInterpreter(interpreter: DateTimeInterpreter) {
        this.interpreter = interpreter
        // New labels may have a different width, so the hour column is measured again.
        timeColumnWidth = 0f
        invalidate()
    }

    /** Drops the loaded events; the listener is asked again on the next draw or touch. */
    fun notifyDatasetChanged() {
        events = null
        invalidate()
    }

    /** Shows the week of today again; the vertical position stays. */
    fun goToToday() {
        weekOffset = 0
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent) = gestureDetector.onTouchEvent(event)

    override fun computeScroll() {
        // True while the fling runs; each frame copies its y and asks for another frame until it
        // ends.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.currY.toFloat()
            postInvalidateOnAnimation()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val days = days()
        val today = WeekViewUtil.today()
        val left = hourColumnWidth()
        val top = headerHeight()
        val dayWidth = dayWidth()
        val right = width.toFloat()
        val bottom = height.toFloat()
        // Clamped again because a size change since the last gesture can lower maxScroll.
        scrollOffset = scrollOffset.coerceIn(0f, maxScroll())

        // Day columns, hour lines, events and the now line, below the header and right of the hours
        canvas.save()
        // Scrolled content is clipped so it cannot spill into the header row or the hour column,
        // which are painted afterwards.
        canvas.clipRect(left, top, right, bottom)
        days.forEachIndexed { i, day ->
            fillPaint.color = if (WeekViewUtil.isSameDay(day, today)) todayBackgroundColor else dayBackgroundColor
            // Each column is inset by half the gap on both sides; with dayWidth 100 and gap 2,
            // column 1 spans left+101 to left+199, leaving 2 px between columns.
            canvas.drawRect(left + i * dayWidth + columnGap / 2, top, left + (i + 1) * dayWidth - columnGap / 2, bottom, fillPaint)
        }
        fillPaint.color = hourSeparatorColor
        // Lines at 01:00 to 23:00; none at the top of 00:00.
        for (hour in 1..23) {
            val y = yOf(hour.toFloat())
            canvas.drawRect(left, y, right, y + hourSeparatorHeight, fillPaint)
        }
        loadedEvents(days).forEach { event ->
            val rect = eventRect(event, days) ?: return@forEach
            fillPaint.color = eventColor
            canvas.drawRoundRect(rect, eventCornerRadius, eventCornerRadius, fillPaint)
            // Only one line is drawn, cut with an ellipsis to the rect width minus padding on both
            // sides.
            val name = TextUtils.ellipsize(event.name, eventTextPaint, rect.width() - 2 * eventPadding, TextUtils.TruncateAt.END)
            // Subtracting the negative ascent puts the top of the text, not its baseline,
            // eventPadding below the rect top.
            canvas.drawText(name, 0, name.length, rect.left + eventPadding, rect.top + eventPadding - eventTextPaint.ascent(), eventTextPaint)
        }
        // -1 when today is not shown; then neither the now line nor a highlighted header is drawn.
        val todayIndex = days.indexOfFirst { WeekViewUtil.isSameDay(it, today) }
        if (showNowLine && todayIndex >= 0) {
            // Current hour plus minute fraction, e.g. 14:30 is 14.5, drawn across today's column
            // only.
            val y = yOf(hoursOf(WeekViewUtil.now()))
            fillPaint.color = nowLineColor
            canvas.drawRect(left + todayIndex * dayWidth, y, left + (todayIndex + 1) * dayWidth, y + nowLineThickness, fillPaint)
        }
        canvas.restore()

        // Hour column
        canvas.save()
        canvas.clipRect(0f, top, left, bottom)
        fillPaint.color = headerColumnBackground
        canvas.drawRect(0f, top, left, bottom, fillPaint)
        headerPaint.color = hoursTextColor
        for (hour in 0..23) {
            // The ascent shift puts the top of each label on its hour line instead of its
            // baseline.
            canvas.drawText(interpreter.interpretTime(hour), left / 2, yOf(hour.toFloat()) - headerPaint.ascent(), headerPaint)
        }
        canvas.restore()

        // Header row: day name and date of each day
        fillPaint.color = headerRowBackgroundColor
        // The header row is drawn last and unclipped, so it covers content scrolled above it,
        // including the corner over the hour column.
        canvas.drawRect(0f, 0f, right, top, fillPaint)
        val line = lineHeight()
        days.forEachIndexed { i, day ->
            headerPaint.color = if (i == todayIndex) todayHeaderTextColor else headerColumnTextColor
            val x = left + (i + 0.5f) * dayWidth
            canvas.drawText(interpreter.interpretday(day), x, headerRowPadding - headerPaint.ascent(), headerPaint)
            canvas.drawText(interpreter.interpretDate(day), x, headerRowPadding + line - headerPaint.ascent(), headerPaint)
        }
    }

    /** A tap or long press below the header: on an event, else on the empty slot of that day and hour. */
    private fun touched(e: MotionEvent, long: Boolean): Boolean {
        val left = hourColumnWidth()
        if (e.x < left || e.x >= width || e.y < headerHeight()) return false
        val days = days()
        // Reversed so the event drawn last, which is on top where rects overlap, gets the touch.
        loadedEvents(days).asReversed().forEach { event ->
            val rect = eventRect(event, days)
            if (rect != null && rect.contains(e.x, e.y)) {
                if (long) eventLongPressListener?.onEventLongPress(event, rect)
                else eventClickListener?.onEventClick(event, rect)
                return true
            }
        }
        // E.g. header 40, hourHeight 50, scrollOffset 100: yOf(0) is -60, so a touch at y 365
        // gives (365 + 60) / 50 = 8.5, hour 8.
        val hour = ((e.y - yOf(0f)) / hourHeight).toInt()
        // Touches below the 24-hour block, which exists only when the view is taller than the
        // content, report nothing.
        if (hour > 23) return false
        // days() builds fresh Calendars, so setting the hour changes only the one passed on; the
        // column index is clamped to the 7 days.
        val time = days[((e.x - left) / dayWidth()).toInt().coerceIn(0, 6)].apply { set(Calendar.HOUR_OF_DAY, hour) }
        if (long) emptyViewLongPressListener?.onEmptyViewLongPress(time)
        else emptyViewClickListener?.onEmptyViewClicked(time)
        return true
    }

    /** The 7 days shown, each at 00:00: from today, or from the week's first day. */
    private fun days(): List<Calendar> {
        val first = WeekViewUtil.today()
        // Steps back to the latest firstDayOfWeek: today Thursday (5) with Monday (2) first gives
        // (5 - 2 + 7) % 7 = 3 days back; the +7 keeps it non-negative when today's number is
        // lower.
        if (firstDayFirst) first.add(Calendar.DATE, -((first[Calendar.DAY_OF_WEEK] - firstDayOfWeek + 7) % 7))
        first.add(Calendar.DATE, 7 * weekOffset)
        // Each day is its own clone, so a caller may change one without moving the others.
        return List(7) { (first.clone() as Calendar).apply { add(Calendar.DATE, it) } }
    }

    /** The events of the shown week's months, loaded again when the week changes or the data set did. */
    private fun loadedEvents(days: List<Calendar>): List<WeekViewEvent> {
        // Keyed on the first day's millis, so redraws within one week reuse the list. With no
        // loader the cache becomes an empty list, not null, so it is only retried after
        // notifyDatasetChanged or a week change.
        if (events == null || eventsWeekStart != days[0].timeInMillis) {
            eventsWeekStart = days[0].timeInMillis
            events = monthLoader?.load(days).orEmpty()
        }
        return events.orEmpty()
    }

    /** Where [event] is drawn in view coordinates, or null if its day is not shown. */
    private fun eventRect(event: WeekViewEvent, days: List<Calendar>): RectF? {
        // Placed by start day only: an event starting before the shown week is not drawn even if
        // it ends inside it.
        val day = days.indexOfFirst { WeekViewUtil.isSameDay(it, event.startTime) }
        if (day < 0) return null
        val left = hourColumnWidth() + day * dayWidth() + columnGap / 2
        // An event ending on a later day is drawn to the bottom of its start day: 22:00 to 01:00
        // the next day spans hours 22 to 24.
        val end = if (WeekViewUtil.isSameDay(event.startTime, event.endTime)) hoursOf(event.endTime) else 24f
        return RectF(
            left, yOf(hoursOf(event.startTime)) + eventMarginVertical,
            left + dayWidth() - columnGap, yOf(end) - eventMarginVertical
        )
    }

    private fun hoursOf(time: Calendar) = time[Calendar.HOUR_OF_DAY] + time[Calendar.MINUTE] / 60f

    /**
     * Hour 0 sits right under the header at scrollOffset 0; hour 2 with hourHeight 50 and offset
     * 30 lands 70 px below it.
     */
    private fun yOf(hours: Float) = headerHeight() + hours * hourHeight - scrollOffset

    private fun lineHeight() = headerPaint.fontMetrics.let { it.descent - it.ascent }

    private fun headerHeight() = 2 * lineHeight() + 2 * headerRowPadding

    private fun hourColumnWidth(): Float {
        if (timeColumnWidth == 0f) {
            timeColumnWidth = (0..23).maxOf { headerPaint.measureText(interpreter.interpretTime(it)) } + 2 * headerColumnPadding
        }
        return timeColumnWidth
    }

    private fun dayWidth() = (width - hourColumnWidth()) / 7

    /**
     * Content is the header plus 24 hours; scrolling covers only what overflows the view, and none
     * when it all fits.
     */
    private fun maxScroll() = max(0f, headerHeight() + 24 * hourHeight - height)

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun sp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
}
