/*
 * Renders a full-width, square-cornered card that slides left and changes background color when
 * expanded, and turns horizontal swipes into expand or collapse callbacks. The caller owns the
 * expanded flag; the card moves only when isExpanded changes, animating color and offset over 500
 * ms.
 */
package com.zenneto.ui.compose.composable.common

import android.annotation.SuppressLint
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.zenneto.ui.compose.theme.AppTheme
import kotlin.math.roundToInt

@SuppressLint("UnusedTransitionTargetStateParameter")
@Composable
fun DraggableCard(
    canDrag: Boolean = true,
    isExpanded: Boolean,
    maxOffset: Float,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Remembered once with its target opposite to the current state, so the transition starts
    // running; the animated values read isExpanded directly rather than the transition's state,
    // hence the lint suppression.
    val transitionState = remember { MutableTransitionState(isExpanded).apply { targetState = !isExpanded } }
    val transition = updateTransition(transitionState = transitionState, label = "cardTransition")
    val cardBgColor by transition.animateColor(
        label = "cardBgColorTransition",
        transitionSpec = { tween(500) }
    ) {
        if (isExpanded) AppTheme.color.grayBackground2 else AppTheme.color.grayBackground
    }
    val offsetX by transition.animateFloat(
        label = "cardOffsetTransition",
        transitionSpec = { tween(500) }
    ) {
        // Pixels: with maxOffset 120f an expanded card sits 120 px to the left.
        if (isExpanded) -maxOffset else 0f
    }

    // Keyed on the callbacks and canDrag, so changing any of them builds a new block, which
    // restarts pointerInput below.
    val dragBlock = remember<suspend PointerInputScope.() -> Unit>(onExpand, canDrag, onCollapse) {
        {
            if (canDrag) {
                // Dragging left expands the card, dragging right collapses it
                detectHorizontalDragGestures { _, dragAmount ->
                    if (dragAmount <= -6) onExpand()
                    else if (dragAmount > 6) onCollapse()
                }
            }
        }
    }
    Card(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .offset { IntOffset(offsetX.roundToInt(), 0) }
            .pointerInput(canDrag, dragBlock),
        shape = remember { RoundedCornerShape(0.dp) },
        colors = CardDefaults.cardColors(containerColor = cardBgColor)
    ) {
        content()
    }
}
