/*
 * Compose pieces for the reminder row. AppText draws a Text in one of two theme styles picked by
 * AppText.Type, and CoverImage loads an image URL into a circle of the theme's x6Big size. Neither
 * keeps state; all values come from the caller and AppTheme.
 */
package com.zenneto.ui.reminder

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import com.adopteunmec.androidmx.R
import com.zenneto.ui.compose.theme.AppTheme

/**
 * Text styles of the reminder row.
 */
object AppText {
    @Suppress("EnumEntryName")
    enum class Type {
        body_small,
        info_micro
    }
}

@Composable
fun AppText(
    text: String,
    type: AppText.Type,
    color: Color,
    textAlign: TextAlign,
    modifier: Modifier = Modifier,
) {
    // body_small uses the small demibold font with wide letter spacing; info_micro uses the
    // smaller italic font with default spacing.
    when (type) {
        AppText.Type.body_small -> Text(
            text = text,
            modifier = modifier,
            color = color,
            textAlign = textAlign,
            fontSize = AppTheme.font.textSmall,
            letterSpacing = AppTheme.font.interlettersBig,
            style = AppTheme.font.novocentoDemiBold
        )
        AppText.Type.info_micro -> Text(
            text = text,
            modifier = modifier,
            color = color,
            textAlign = textAlign,
            fontSize = AppTheme.font.textMinus,
            style = AppTheme.font.bemboItalic
        )
    }
}

/**
 * Round cover of the reminder row.
 */
@Composable
fun CoverImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
) {
    // An empty URL becomes a null model, so Coil makes no request and draws the fallback. The
    // fallback defaults to the error painter, which here is the same default picture.
    AsyncImage(
        model = imageUrl.ifEmpty { null },
        contentDescription = null,
        contentScale = ContentScale.Crop,
        placeholder = painterResource(R.drawable.ic_default_picture_200x200_dark),
        error = painterResource(R.drawable.ic_default_picture_200x200_dark),
        modifier = modifier
            .size(AppTheme.dimen.x6Big)
            .clip(CircleShape)
    )
}
