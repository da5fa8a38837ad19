/*
 * Draws a press-and-hold lock button whose icon, tint, status text, timer and pulse animation
 * follow a State, and turns touches on its central action button into callbacks. Touches enter
 * through onTouch, which calls updateUiByPressedOnButton. In LOCKED or UNLOCKED that runs a
 * seconds countdown that ends in a CONNECTING transition and the auto-lock timer. In
 * PRESS_TO_PROGRESS it fills a progress bar and confirms once the bar is full. currentState,
 * isPressedOnButton and isAutoLockWorking are shared by the two timers, changeUiState and the
 * pulse logic, and binding exists only after initialize has run.
 */
package com.obnorix.presentation.view.lockbutton

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.obnorix.R
import com.obnorix.databinding.ViewLockButtonBinding
import com.obnorix.other.extensions.setTint
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.changeViewVisibility
import com.obnorix.presentation.base.gone
import com.obnorix.presentation.base.logI
import java.util.concurrent.TimeUnit

/**
 * Length of the auto-lock period, 6000 ms, that starts after a completed hold; while it runs, new
 * presses on the action button are ignored.
 */
val AUTO_LOCK_TIME = TimeUnit.SECONDS.toMillis(6)

/**
 * How long a LOCKED or UNLOCKED button must be held, 3000 ms, before buttonPressTimer finishes;
 * the tap timeout is added on top.
 */
private val WAIT_CLICK_TIME = TimeUnit.SECONDS.toMillis(3)

/**
 * Tick step of both timers, and the divisor that turns the remaining milliseconds into the whole
 * seconds shown in the tooltip.
 */
val WAIT_CLICK_INTERVAL = TimeUnit.SECONDS.toMillis(1)

/**
 * Used both as the progress bar maximum and as the end value of the fill animation, so a finished
 * fill means the bar reads exactly this value.
 */
private const val MAX_PROGRESS_VALUE = 100.0f

private val DEFAULT_PULSE_ANIMATION_COLOR = R.color.lock_button_default_pulse_color

/**
 * Period of the idle two-ring pulse, used whenever the button is not held in LOCKED or UNLOCKED.
 */
private const val DEFAULT_PULSE_ANIMATION_DURATION = 3800L

/**
 * Faster period of the three-ring pulse shown while a LOCKED or UNLOCKED button is held.
 */
private const val UNLOCK_PULSE_ANIMATION_DURATION = 2000L

@Suppress("LeakingThis", "MagicNumber")
class LockButtonView : ConstraintLayout, View.OnTouchListener {

    /**
     * Each state carries the colour resource used to tint the action button and colour the status
     * text, and the held pulse takes its colour from it too.
     */
    enum class State(@ColorRes val color: Int) {
        DEFAULT(color = R.color.gray_icon),
        ADD(color = R.color.blue),
        LOCKED(color = R.color.red),
        UNLOCKED(color = R.color.green),
        CONNECTING(color = R.color.blue),
        PROGRESS(color = R.color.gray_icon),
        PRESS_TO_PROGRESS(color = R.color.blue),
        DISABLED_BLUETOOTH(color = R.color.gray_icon),
        DISABLED_LOCATION(color = R.color.gray_icon)
    }

    /**
     * The two states in which holding the button starts the countdown and the coloured pulse. A
     * new array is built on each read.
     */
    private val pulseState get() = arrayOf(State.LOCKED, State.UNLOCKED)

    private lateinit var binding: ViewLockButtonBinding

    private var isVisibleActionButton = false
    private var isVisibleHintButton = false
    private var isVisibleTimer = false
    /**
     * Drives the countdown tooltip: it is true only while a pulse-state hold is being timed.
     */
    private var isVisibleTimeTip = false

    /**
     * True from the first tick of autoLockTimer until its onFinish. While set, ACTION_DOWN is
     * ignored and presses do not start the countdown.
     */
    private var isAutoLockWorking = false
    private var isPressedOnButton = false

    private var vibrator: Vibrator? = null
    private var valueAnimator: ValueAnimator? = null

    private var currentState: State = State.DEFAULT

    /**
     * Frame of the action button in parent coordinates, taken on ACTION_DOWN. ACTION_MOVE tests
     * the finger against it, and it is only set by a press accepted outside auto-lock.
     */
    var boundaries: Rect? = null

    private var onClickListener: () -> Unit = {}
    private var onActionButtonClickListener: () -> Unit = {}
    private var onHintButtonClickListener: () -> Unit = {}
    private var onTimerClickListener: () -> Unit = {}
    private var onWaitedClickListener: () -> Unit = {}
    private var onPressedListener: (Boolean) -> Unit = {}
    private var onChangeStateListener: (State) -> Unit = {}
    private var onSelfControlCheckedListener: (Boolean) -> Unit = {}
    private var onConfirmPressAndHoldButtonListener: () -> Unit = {}

    private var isEnabledAutoLock = true
    private var isEnabledUnlockTickTimer = true
    private var isEnableDefaultPulseAnimation = true

    /**
     * Countdown for a held LOCKED or UNLOCKED button. With a 100 ms tap timeout it lasts 3100 ms,
     * and its ticks show "3s", "2s" and "1s", one vibration each. Releasing early cancels it in
     * updateUiByPressedOnButton, so onFinish only runs after a full hold.
     */
    private val buttonPressTimer = object : CountDownTimer(
        WAIT_CLICK_TIME + ViewConfiguration.getTapTimeout(),
        WAIT_CLICK_INTERVAL
    ) {
        override fun onTick(time: Long) {
            binding.tooltip.text = "${time / WAIT_CLICK_INTERVAL}s"
            binding.tooltip.setBackgroundResource(
                if (currentState == State.LOCKED) {
                    R.drawable.bg_lock_button_tip_lock
                } else {
                    R.drawable.bg_lock_button_tip_unlock
                }
            )
            vibrate()
        }

        // Hides the tooltip first. If the state is still LOCKED or UNLOCKED, it moves to
        // CONNECTING through onChangeState without isManual, so onChangeStateListener is told.
        // onWaitedClickListener is then called in every case.
        override fun onFinish() {
            isVisibleTimeTip = false
            updateVisibleTimeTips()

            if (currentState in pulseState) {
                onChangeState(State.CONNECTING)
                checkAndStartPulseAnimation()

                // Автозамок не доступен
                autoLockTimer.cancel()
                // The cancel just above makes the restart begin a full period, even if a previous
                // auto-lock run was still counting.
                if (isEnabledAutoLock) autoLockTimer.start()
            }

            onWaitedClickListener()
        }
    }

    /**
     * Runs for 6001 ms with 1000 ms ticks. It only raises isAutoLockWorking on its ticks, which
     * start with the first one, and clears the flag on finish. When auto-lock is enabled it then
     * refreshes the pulse and vibrates once.
     */
    private val autoLockTimer = object : CountDownTimer(AUTO_LOCK_TIME + 1L, WAIT_CLICK_INTERVAL) {
        override fun onTick(time: Long) {
            isAutoLockWorking = true
        }

        override fun onFinish() {
            isAutoLockWorking = false
            if (isEnabledAutoLock) {
                checkAndStartPulseAnimation()
                vibrate()
            }
        }
    }

    /**
     * Every constructor ends in initialize, which inflates binding. The timers above are created
     * earlier but touch binding only when they fire.
     */
    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initialize(context, attrs)
    }

    /**
     * Only read when buttonPressTimer or autoLockTimer finishes, so a change takes effect at the
     * next finish.
     */
    fun setEnableAutoLock(isEnable: Boolean) {
        this.isEnabledAutoLock = isEnable
    }

    /**
     * When off, holding a LOCKED or UNLOCKED button starts no countdown, tooltip or pulse change,
     * though the pressed flag, status visibility and onPressedListener still update.
     */
    fun setEnableTickTimer(isEnable: Boolean) {
        this.isEnabledUnlockTickTimer = isEnable
    }

    /**
     * Marked manual, so the new state is drawn but onChangeStateListener is not called back for a
     * change the caller made itself.
     */
    fun setState(state: State) {
        onChangeState(newState = state, isManual = true)
    }

    fun setHintMessage(text: Text) {
        text.applyTo(binding.hint)
    }

    fun setTitleMessage(text: Text) {
        text.applyTo(binding.status)
    }

    /**
     * Splits milliseconds into whole days, hours, minutes and seconds, each part taken from what
     * the larger units leave. For example, 90061000 ms gives "1d 1h 1m " and 3661000 ms gives "1h
     * 1m 1s". Numbers are black and unit letters gray. Days appear only when non-zero, seconds
     * only when days are zero, and hours always, so 61000 ms reads "0h 1m 1s".
     */
    fun setExpiredTime(time: Long) {
        val days = TimeUnit.MILLISECONDS.toDays(time)
        val hours = TimeUnit.MILLISECONDS.toHours(time - TimeUnit.DAYS.toMillis(days))
        val minutes = TimeUnit.MILLISECONDS.toMinutes(
            time
                    - TimeUnit.DAYS.toMillis(days)
                    - TimeUnit.HOURS.toMillis(hours)
        )
        val seconds = TimeUnit.MILLISECONDS.toSeconds(
            time
                    - TimeUnit.DAYS.toMillis(days)
                    - TimeUnit.HOURS.toMillis(hours)
                    - TimeUnit.MINUTES.toMillis(minutes)
        )

        val builder = SpannableStringBuilder()
        if (days != 0L) {
            builder.append(
                days.toString(),
                ForegroundColorSpan(Color.BLACK),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.append(
                "d ",
                ForegroundColorSpan(context.getColor(R.color.gray_icon)),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        builder.append(
            hours.toString(),
            ForegroundColorSpan(Color.BLACK),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append(
            "h ",
            ForegroundColorSpan(context.getColor(R.color.gray_icon)),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append(
            minutes.toString(),
            ForegroundColorSpan(Color.BLACK),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append(
            "m ",
            ForegroundColorSpan(context.getColor(R.color.gray_icon)),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        if (days == 0L) {
            builder.append(
                seconds.toString(),
                ForegroundColorSpan(Color.BLACK),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.append(
                "s",
                ForegroundColorSpan(context.getColor(R.color.gray_icon)),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.timer.text = builder
    }

    /**
     * Sets the timer directly, without the pressed check. changeUiState rereads the flag and also
     * shows the timer in PROGRESS and hides it while the button is held.
     */
    fun setTimerVisibility(isVisible: Boolean) {
        this.isVisibleTimer = isVisible
        binding.timer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setTimerProgress(progress: Int) {
        binding.progressBar.progress = progress.toFloat()
    }

    fun setOnTimerClickListener(callback: () -> Unit) {
        this.onTimerClickListener = callback
    }

    /**
     * Re-applying the current state is needed because status visibility in most states depends on
     * isVisibleActionButton. Being manual, it fires no state callback.
     */
    fun setButtonActionVisibility(isVisible: Boolean) {
        this.isVisibleActionButton = isVisible
        binding.buttonTop.visibility = if (isVisible) View.VISIBLE else View.GONE
        setState(currentState)
    }

    fun setButtonActionClickListener(callback: () -> Unit) {
        this.onActionButtonClickListener = callback
    }

    fun setButtonActionText(text: Text) {
        text.applyTo(binding.buttonTop)
    }

    fun setButtonHintVisibility(isVisible: Boolean) {
        this.isVisibleHintButton = isVisible
        binding.buttonBottom.visibility = if (isVisible) View.VISIBLE else View.GONE
        setState(currentState)
    }

    fun setButtonHintClickListener(callback: () -> Unit) {
        this.onHintButtonClickListener = callback
        // The hint button gets its click handler only here, unlike the top button and the timer,
        // which are wired in initialize.
        binding.buttonBottom.setOnClickListener {
            onHintButtonClickListener.invoke()
        }
    }

    fun setButtonHintText(text: Text) {
        text.applyTo(binding.buttonBottom)
    }

    fun setSelfControlSwitchVisibility(isVisible: Boolean) {
        binding.groupSelfControl.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * Applies at once: a held pulse state keeps its coloured pulse, and otherwise the default
     * pulse is started or stopped and cleared.
     */
    fun setEnableDefaultPulseAnimation(isEnable: Boolean) {
        isEnableDefaultPulseAnimation = isEnable
        checkAndStartPulseAnimation()
    }

    fun setOnClickListener(callback: () -> Unit) {
        this.onClickListener = callback
    }

    fun setOnWaitedClickListener(callback: () -> Unit) {
        this.onWaitedClickListener = callback
    }

    fun setOnChangeStateListener(callback: (State) -> Unit) {
        this.onChangeStateListener = callback
    }

    fun setOnPressedListener(callback: (Boolean) -> Unit) {
        this.onPressedListener = callback
    }

    fun setOnSelfControlCheckedListener(callback: (Boolean) -> Unit) {
        this.onSelfControlCheckedListener = callback
    }

    fun setSelfControl(selfControlLock: Boolean) {
        onChangeSelfControl(isChecked = selfControlLock, isManual = true)
    }

    /**
     * Notifies the listener before setting the switch. Setting it to a new value makes the
     * switch's own change listener call this again, so the listener can hear the same value twice.
     */
    private fun onChangeSelfControl(isChecked: Boolean, isManual: Boolean = false) {
        onSelfControlCheckedListener.invoke(isChecked)
        binding.switchSelfControl.isChecked = isChecked
    }

    fun setOnConfirmButtonPressAndHoldListener(callback: () -> Unit) {
        this.onConfirmPressAndHoldButtonListener = callback
    }

    /**
     * Attached only to the action button. It returns true for every event so the button keeps
     * receiving MOVE and UP after DOWN.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // During auto-lock a press is dropped: there is no click callback, no pressed UI
                // and no new boundaries.
                if (!isAutoLockWorking) {
                    onClickListener.invoke()

                    boundaries = Rect(
                        /* left = */ view.left,
                        /* top = */ view.top,
                        /* right = */ view.right,
                        /* bottom = */ view.bottom
                    )
                    updateUiByPressedOnButton(isPressed = true)
                }
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Release runs even when the matching DOWN was ignored, so
                // onPressedListener(false) can arrive without a preceding true.
                updateUiByPressedOnButton(isPressed = false)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Вышел за границы
                if (!boundaries!!.contains(
                        view.left + event.x.toInt(),
                        view.top + event.y.toInt()
                    )
                ) {
                    // The event position is relative to the button, so adding view.left and
                    // view.top puts it in the parent coordinates of boundaries. Every move outside
                    // repeats the release handling and its callbacks.
                    updateUiByPressedOnButton(isPressed = false)
                }
                return true
            }
        }

        return true
    }

    private fun initialize(context: Context, attr: AttributeSet?) {
        // Get system vibrator
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // Connect LockButtonUi
        binding = ViewLockButtonBinding.inflate(LayoutInflater.from(context), this)

        // binding must be assigned before this point, since every later step and the touch path
        // read it.
        binding.root.apply {
            context.obtainStyledAttributes(attr, R.styleable.LockButtonView, 0, 0).recycle()
        }

        // Defaults
        binding.tooltip.gone()
        // Draws DEFAULT and starts the idle pulse before any listener is attached, so no callback
        // fires during construction.
        changeUiState(state = currentState)
        updateVisibleTimeTips()
        checkAndStartPulseAnimation()

        binding.buttonAction.setOnTouchListener(this)
        binding.buttonTop.setOnClickListener {
            onActionButtonClickListener.invoke()
        }

        binding.timer.setOnClickListener {
            onTimerClickListener.invoke()
        }

        // This call goes through setState(DEFAULT), which redraws the state once more with the
        // action button hidden.
        setButtonActionVisibility(isVisible = false)
        setSelfControlSwitchVisibility(false)

        binding.switchSelfControl.setOnCheckedChangeListener { _, isChecked ->
            onChangeSelfControl(isChecked = isChecked)
        }

        binding.progressBar.progressMax = MAX_PROGRESS_VALUE
    }

    /**
     * Listeners are removed before cancel, because cancelling fires onAnimationEnd, which would
     * otherwise vibrate and confirm or start a rewind animator. The timers are cancelled so their
     * callbacks do not update a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        valueAnimator?.removeAllListeners()
        valueAnimator?.cancel()
        autoLockTimer.cancel()
        buttonPressTimer.cancel()
    }

    /**
     * Stores the state before notifying and drawing, so the listener and changeUiState both see
     * the new value. isManual only suppresses the listener.
     */
    private fun onChangeState(newState: State, isManual: Boolean = false) {
        currentState = newState
        if (!isManual) onChangeStateListener.invoke(newState)
        changeUiState(state = newState)
        logI("Change state: $currentState")
    }

    private fun updateVisibleTimeTips() {
        changeViewVisibility(true, binding.tooltip, isVisibleTimeTip)
    }

    /**
     * Redraws everything that depends on the state. The progress bar shows only in PROGRESS and
     * PRESS_TO_PROGRESS. The timer shows in PROGRESS or when isVisibleTimer is set, and is hidden
     * while pressed. The status text is hidden in PROGRESS and PRESS_TO_PROGRESS, while in other
     * states it is hidden when the action button is visible and, for LOCKED and UNLOCKED, also
     * while pressed.
     */
    private fun changeUiState(state: State) {
        // Прогресс статуса опроса
        binding.progressBar.visibility = if (state in arrayOf(
                State.PROGRESS,
                State.PRESS_TO_PROGRESS
            )
        ) View.VISIBLE else View.GONE

        // Показ таймера
        binding.timer.visibility =
            if (state == State.PROGRESS || isVisibleTimer) {
                if (isPressedOnButton) {
                    View.GONE
                } else View.VISIBLE
            } else View.GONE

        // Не зависимые от состояния действия
        binding.buttonAction.setTint(state.color)
        // Tint and status colour come from the State colour resource, and hint-button visibility
        // is re-applied, whatever the state.
        binding.status.setTextColor(ContextCompat.getColor(context, state.color))
        binding.buttonBottom.visibility = if (isVisibleHintButton) View.VISIBLE else View.GONE

        // Зависимые от состояния действия
        when (state) {
            State.ADD -> {
                binding.buttonAction.setImageResource(R.drawable.ic_add)
                binding.buttonAction.setBackgroundResource(R.drawable.bg_lock_state_add)
                binding.status.visibility = if (isVisibleActionButton) View.GONE else View.VISIBLE
            }

            State.LOCKED -> {
                binding.buttonAction.setImageResource(R.drawable.ic_lock)
                binding.buttonAction.setBackgroundResource(R.drawable.bg_lock_state_locked)
                binding.status.visibility =
                    if (isVisibleActionButton || isPressedOnButton) View.GONE else View.VISIBLE
            }

            State.UNLOCKED -> {
                binding.buttonAction.setImageResource(R.drawable.ic_unlock)
                binding.buttonAction.setBackgroundResource(R.drawable.bg_lock_state_unlocked)
                binding.status.visibility =
                    if (isVisibleActionButton || isPressedOnButton) View.GONE else View.VISIBLE
            }

            State.CONNECTING -> {
                binding.buttonAction.setImageResource(R.drawable.ic_location_state_disabled)
                binding.buttonAction.setBackgroundResource(R.drawable.bg_lock_state_default)
                binding.status.visibility = if (isVisibleActionButton) View.GONE else View.VISIBLE

                // Entering CONNECTING refreshes the pulse. With CONNECTING outside pulseState,
                // this gives the default pulse or stops it.
                checkAndStartPulseAnimation()
            }

            State.PROGRESS -> {
                binding.buttonAction.setImageResource(R.drawable.ic_lock)
                binding.buttonAction.setBackgroundResource(R.drawable.bg_lock_state_default)
                binding.status.gone()
            }

            State.DEFAULT -> {
                binding.buttonAction.setImageResource(R.drawable.ic_lock)
                binding.buttonAction.setBackgroundResource(R.drawable.bg_lock_state_default)
                binding.status.visibility = if (isVisibleActionButton) View.GONE else View.VISIBLE
            }

            State.PRESS_TO_PROGRESS -> {
                binding.buttonAction.setImageResource(R.drawable.ic_lock)
                binding.buttonAction.setBackgroundResource(R.drawable.bg_lock_state_default)
                binding.status.gone()
            }

            State.DISABLED_BLUETOOTH -> {
                binding.buttonAction.setImageResource(R.drawable.ic_bluetooth_state_disconnect)
                binding.buttonAction.setBackgroundResource(R.drawable.bg_lock_state_default)
                binding.status.visibility = if (isVisibleActionButton) View.GONE else View.VISIBLE
            }

            State.DISABLED_LOCATION -> {
                binding.buttonAction.setImageResource(R.drawable.ic_location_state_disabled)
                binding.buttonAction.setBackgroundResource(R.drawable.bg_lock_state_default)
                binding.status.visibility = if (isVisibleActionButton) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * A held LOCKED or UNLOCKED button gets three rings at 2000 ms in the state colour. Any other
     * case gets two rings at 3800 ms in the default colour, or a stop and clear when the default
     * pulse is disabled.
     */
    private fun checkAndStartPulseAnimation() {
        if (currentState in pulseState && isPressedOnButton) {
            binding.pulseLayout.apply {
                setPurseCount(3)
                setDuration(UNLOCK_PULSE_ANIMATION_DURATION)
                setPurseColor(ContextCompat.getColor(context, currentState.color))
                start()
            }
        } else {
            if (isEnableDefaultPulseAnimation) {
                binding.pulseLayout.apply {
                    setPurseCount(2)
                    setDuration(DEFAULT_PULSE_ANIMATION_DURATION)
                    setPurseColor(
                        ContextCompat.getColor(
                            context,
                            DEFAULT_PULSE_ANIMATION_COLOR
                        )
                    )
                    start()
                }
            } else {
                stopPulseAnimation()
            }
        }
    }

    private fun stopPulseAnimation() {
        binding.pulseLayout.stop()
        binding.pulseLayout.clear()
    }

    /**
     * isPressedOnButton is set first, because the pulse choice and the PRESS_TO_PROGRESS branch
     * read it. In LOCKED or UNLOCKED, with the tick timer enabled and auto-lock idle, a press
     * starts the countdown and a release cancels both the countdown and any pending vibration.
     */
    private fun updateUiByPressedOnButton(isPressed: Boolean = true) {
        isPressedOnButton = isPressed
        if (currentState in pulseState) {
            if (isEnabledUnlockTickTimer) {
                if (!isAutoLockWorking) {
                    if (isPressed) {
                        // Запускаем таймер ожидания на повторное нажатие
                        buttonPressTimer.start()
                    } else {
                        // Отменяем ожидание таймера для повторного нажатия
                        // Отмена вибрации, пока пользователь ее не получил
                        vibrator?.cancel()
                        buttonPressTimer.cancel()
                    }

                    isVisibleTimeTip = isPressed
                    updateVisibleTimeTips()

                    checkAndStartPulseAnimation()
                }
            }
        } else if (currentState == State.PRESS_TO_PROGRESS) {
            // Cancelling also fires onAnimationEnd on a running fill animator. An early release
            // therefore lands in the end-listener branch below, which starts the rewind and
            // reassigns valueAnimator before this method continues. A release during a rewind
            // (which has no listeners) leaves it running.
            if (isPressedOnButton || valueAnimator?.listeners != null) valueAnimator?.cancel()
            // A press builds a fresh 0 to 100 fill over 2000 ms. When it ends at exactly 100, the
            // user held for the full time and the confirm listener runs. A cancel mid-fill ends
            // below 100 and starts a 1000 ms rewind from the current progress to 0.
            if (isPressedOnButton) {
                valueAnimator = ValueAnimator.ofFloat(0f, MAX_PROGRESS_VALUE)
                valueAnimator?.apply {
                    setDuration(2000)

                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}

                        override fun onAnimationEnd(animator: Animator) {
                            vibrate()
                            if (binding.progressBar.progress == MAX_PROGRESS_VALUE) {
                                onConfirmPressAndHoldButtonListener.invoke()
                            } else {
                                valueAnimator = ValueAnimator.ofFloat(
                                    binding.progressBar.progress,
                                    0f,
                                ).apply {
                                    duration = 1000
                                    start()
                                }
                            }
                        }

                        override fun onAnimationCancel(animator: Animator) {}

                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                }
            }
            // On an early release, valueAnimator now holds the rewind started inside
            // onAnimationEnd. This listener is what moves the bar on the rewind's following
            // frames, and on a press it drives the new fill.
            valueAnimator?.addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                binding.progressBar.progress = progress
            }
            if (isPressedOnButton) {
                valueAnimator?.start()
            }
        }

        // In states other than DEFAULT, the status shows only after a release in LOCKED, UNLOCKED
        // or ADD. This holds even where changeUiState would show it, such as CONNECTING.
        if (currentState != State.DEFAULT) {
            binding.status.visibility =
                if (!isPressed && currentState in arrayOf(
                        State.LOCKED,
                        State.UNLOCKED,
                        State.ADD
                    )
                ) View.VISIBLE else View.GONE
        }

        onPressedListener.invoke(isPressed)
    }

    /**
     * One 80 ms pulse at default strength, skipped when the device has no vibrator.
     * VibrationEffect is used from API 26, and older versions use the plain duration call.
     */
    private fun vibrate() {
        vibrator?.let {
            if (it.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    it.vibrate(VibrationEffect.createOneShot(80, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    it.vibrate(80)
                }
            }
        }
    }
}
