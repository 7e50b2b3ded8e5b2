/*
 * Draws a vertical A–Z strip and a floating bubble that shows the letter under the user's finger,
 * and maps a touch position to a letter. AlphabeticalScroller reports each press or drag as a pair
 * of y position within the strip and the strip's top in root coordinates; a null position means
 * the touch has ended. The caller uses getIndexOfCharBasedOnYPosition on that y to choose a letter
 * and AlphabeticalScrollingIndicator to place the bubble. All three share alphabetCharList, so
 * letter order and count match across them.
 */
package com.zenneto.ui.compose.composable.common

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zenneto.extension.StringExtension
import com.zenneto.ui.compose.theme.AppTheme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Lowercase letters in display order; the index of a letter here is what a y position resolves to.
 */
val alphabetCharList = "abcdefghijklmnopqrstuvwxyz".toList()

@Composable
fun AlphabeticalScrollingIndicator(
    offsetDp: Dp,
    yPx: Float,
    currentAlphabetScrolledOn: Char,
) {
    val containerSize = AppTheme.dimen.x8Big
    val containerCornerSize = AppTheme.dimen.big
    // The bottom-end corner is left square so that corner of the bubble points at the touch
    // location.
    val shape = RoundedCornerShape(
        topStart = containerCornerSize,
        topEnd = containerCornerSize,
        bottomEnd = 0.dp,
        bottomStart = containerCornerSize
    )
    val containerModifier = Modifier
        .size(containerSize)

    Surface(
        modifier = containerModifier
            .offset(
                // Previews render the indicator without any offset
                x = if (!LocalInspectionMode.current) {
                    // With containerSize equal to x8Big, the bubble's left edge sits two x8Big
                    // widths left of offsetDp, so its right edge ends one x8Big short of it.
                    offsetDp - (AppTheme.dimen.x8Big + containerSize)
                } else {
                    0.dp
                },
                y = if (!LocalInspectionMode.current) {
                    // The pixel y is converted to dp and the full height subtracted, so the
                    // bubble's bottom edge lines up with the touch y.
                    with(LocalDensity.current) { yPx.toDp() } - (containerSize)
                } else {
                    0.dp
                },
            ),
        shape = shape,
        color = AppTheme.color.grayDark
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = currentAlphabetScrolledOn.toString(),
                color = AppTheme.color.white,
                fontSize = AppTheme.font.textLarge,
                style = AppTheme.font.novocentoDemiBold
            )
        }
    }
}

@Composable
fun AlphabeticalScroller(
    alphabetItemHeight: Dp,
    onAlphabetListDrag: (Float?, Float?) -> Unit,
) {
    // Holds the strip's top y in root coordinates, sent as the second argument of every callback.
    var distanceFromTopOfScreen = remember { mutableStateOf(0f) }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .width(AppTheme.dimen.x3Big)
                .onGloballyPositioned {
                    // Records the column's current top in root coordinates each time it is laid
                    // out, so the gesture callbacks report the latest position.
                    distanceFromTopOfScreen = mutableStateOf(it.positionInRoot().y)
                }
                .pointerInput(key1 = alphabetCharList) {
                    // A single press reports its y at once, then after 500 ms reports null, so a
                    // tap shows the bubble briefly and then clears it.
                    detectTapGestures(
                        onPress = { offSet ->
                            val scope = CoroutineScope(Dispatchers.Main)
                            val resetListDrag: suspend () -> Unit = {
                                onAlphabetListDrag(offSet.y, distanceFromTopOfScreen.value)
                                delay(500)
                                onAlphabetListDrag(null, distanceFromTopOfScreen.value)
                            }
                            scope.launch {
                                resetListDrag()
                            }
                        }
                    )
                }
                .pointerInput(alphabetCharList) {
                    // Drag start and each move report the pointer's y within the column; drag end
                    // reports null to clear the selection.
                    detectVerticalDragGestures(
                        onDragStart = { offSet ->
                            onAlphabetListDrag(offSet.y, distanceFromTopOfScreen.value)
                        },
                        onDragEnd = {
                            onAlphabetListDrag(null, distanceFromTopOfScreen.value)
                        },
                        onVerticalDrag = { change, _ ->
                            onAlphabetListDrag(change.position.y, distanceFromTopOfScreen.value)
                        }
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Surface(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                shape = RoundedCornerShape(CornerSize(AppTheme.dimen.extraSmall)),
                color = AppTheme.color.grayDark
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Empty box that acts as a top spacer of height medium before the first
                    // letter.
                    Box(
                        modifier = Modifier
                            .padding(
                                top = AppTheme.dimen.medium
                            )
                    )
                    alphabetCharList.forEach {
                        // Each letter gets the fixed height alphabetItemHeight, which lets a y
                        // position be divided by that height to find a letter; a null from
                        // capitalize shows an empty string.
                        Text(
                            text = StringExtension.capitalize(it.toString()) ?: "",
                            modifier = Modifier
                                .height(alphabetItemHeight),
                            color = AppTheme.color.white,
                            fontSize = AppTheme.font.textMinus,
                            textAlign = TextAlign.Center
                        )
                    }

                    // Empty box acting as a bottom spacer of height extraSmall.
                    Box(
                        modifier = Modifier
                            .padding(
                                bottom = AppTheme.dimen.extraSmall
                            )
                    )
                }
            }
        }
        // Empty box that adds end padding of medium to the right of the strip.
        Box(
            modifier = Modifier
                .padding(end = AppTheme.dimen.medium)
        )
    }

}

/**
 * Converts a y position in pixels to a letter, clamping to the first or last letter when out of
 * range.
 */
fun Float.getIndexOfCharBasedOnYPosition(alphabetHeightInPixels: Float): Char {
    // Division truncates toward zero: y 130 with height 50 gives 2.6, so index 2, the letter c.
    var indexOfChar = (this / alphabetHeightInPixels).toInt()
    when {
        // A y past the end, such as 5000 with height 50 giving 100, is clamped to 25, the letter
        // z.
        indexOfChar >= alphabetCharList.size - 1 -> {
            indexOfChar = alphabetCharList.size - 1
        }
        // A negative y, such as -120 with height 50 giving -2, is clamped to 0, the letter a.
        indexOfChar <= 0 -> {
            indexOfChar = 0
        }
    }

    return alphabetCharList[indexOfChar]
}
