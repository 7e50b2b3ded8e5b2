package com.zenneto.ui.compose.composable.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import com.adopteunmec.androidmx.R
import com.zenneto.ui.compose.theme.AppTheme

/**
 * Round cover of a user. A hidden profile is blurred (a lock is drawn over it by the caller, of
 * sizeLock); a profile no longer available is dimmed. The online dot sits at the bottom end.
 */
@Composable
fun RoundedPicture(
    modifier: Modifier = Modifier,
    coverUrl: String,
    sizePicture: Dp,
    sizeLock: Dp,
    isHidden: Boolean = false,
    isNotAvailable: Boolean = false,
    isOnline: Boolean? = null,
) {
    Box(modifier = modifier.size(sizePicture)) {
        AsyncImage(
            model = coverUrl.ifEmpty { null },
            contentDescription = null,
            contentScale = ContentScale.Crop,
            placeholder = painterResource(R.drawable.ic_default_picture_200x200_dark),
            error = painterResource(R.drawable.ic_default_picture_200x200_dark),
            modifier = Modifier
                .size(sizePicture)
                .clip(CircleShape)
                // The blur keeps the lock readable over the picture.
                .then(if (isHidden) Modifier.blur(sizeLock / 2) else Modifier)
                .alpha(if (isNotAvailable) 0.5f else 1f)
        )

        if (isOnline == true && !isHidden) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(sizePicture / 5)
                    .clip(CircleShape)
                    .background(colorResource(R.color.green))
                    .border(AppTheme.dimen.separatorHeight, colorResource(R.color.gray_dark), CircleShape)
            )
        }
    }
}
