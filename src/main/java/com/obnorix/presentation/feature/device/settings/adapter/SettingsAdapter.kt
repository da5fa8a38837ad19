/*
 * Shows SettingEntity rows in a multi-type list and can flash one switch row to draw attention to
 * it. The init block registers one provider per row kind. getItemType hands each row's viewType to
 * the base adapter, which picks the matching provider. blinkItemAnimation finds the first Switch
 * with the given id and animates the background of its switch_item view between two colors.
 */
package com.obnorix.presentation.feature.device.settings.adapter

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.obnorix.R
import com.obnorix.presentation.feature.device.settings.adapter.provider.InputTextProvider
import com.obnorix.presentation.feature.device.settings.adapter.provider.SelectProvider
import com.obnorix.presentation.feature.device.settings.adapter.provider.SpaceProvider
import com.obnorix.presentation.feature.device.settings.adapter.provider.SwitchProvider

class SettingsAdapter(
    onInputTextChangeListener: (item: SettingEntity.InputText, text: String) -> Unit
) : BaseProviderMultiAdapter<SettingEntity>() {

    init {
        // Only the text provider gets the callback, so text edits reach the caller through it
        // alone.
        addItemProvider(InputTextProvider(onInputTextChangeListener))
        addItemProvider(SpaceProvider())
        addItemProvider(SelectProvider())
        addItemProvider(SwitchProvider())
    }

    override fun getItemType(data: List<SettingEntity>, position: Int): Int {
        return data[position].viewType
    }

    fun blinkItemAnimation(settingId: String) {

        val colorFrom = ContextCompat.getColor(context, R.color.blue_2)
        val colorTo = ContextCompat.getColor(context, R.color.white)
        // Colors are packed ints, so ArgbEvaluator is needed to blend them channel by channel.
        val colorAnimation: ValueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)

        // Находим индекс элемента
        val position = data.indexOfFirst {
            (it as? SettingEntity.Switch)?.id == settingId
        }

        // Nothing happens if no Switch has this id. Rows of other kinds never match, even with an
        // equal id.
        if (position != -1) {
            // Получаем вьюшку элемента из RecyclerView (вьюшка должна быть отрисована на экране)
            getViewByPosition(position, R.id.switch_item)?.let { view ->

                colorAnimation.apply {
                    repeatMode = ValueAnimator.REVERSE
                    // One run plus 3 reversed repeats gives four passes of 650 ms each (blue,
                    // white, blue, white, blue), 2600 ms in total, ending on blue_2.
                    repeatCount = 3
                    duration = 650L
                }

                colorAnimation.addUpdateListener {
                    val color = it.animatedValue as Int
                    // Each frame overwrites the view background with a solid color.
                    view.setBackgroundColor(color)
                }

                colorAnimation.start()
            }
        }
    }

}
