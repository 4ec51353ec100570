/*
 * Shows the details of one game with Jetpack Compose. GameDetailScreen gets a GameDetailViewModel
 * built through the factory for gameId and reads its gameDetailUiState. It then shows a loading
 * screen, an error screen whose retry calls getGameDetail, or GameItemScreen for a loaded
 * GameDetail. GameItemScreen treats an id of -1 as "no game found". Otherwise it stacks scrollable
 * cards for the header, the description and, when present, the minimum system requirements, each
 * requirement drawn by MinSysReqItem.
 */
package xyz.mivavel.freegamesdb.ui.games

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import xyz.mivavel.freegamesdb.R
import xyz.mivavel.freegamesdb.model.GameDetail
import xyz.mivavel.freegamesdb.ui.component.ErrorScreen
import xyz.mivavel.freegamesdb.ui.component.LoadingScreen

@Composable
fun GameDetailScreen(modifier: Modifier = Modifier,
                     contentPadding: PaddingValues = PaddingValues(0.dp),
                     gameId: String) {
    // viewModel returns the instance already stored for this owner when there is one, and calls
    // the factory only when none exists, so gameId takes effect when the view model is first
    // created.
    val viewModel : GameDetailViewModel = viewModel(factory = GameDetailViewModel.factory(gameId))
    val gameDetailUiState = viewModel.gameDetailUiState
    // Only Success carries data; Loading and Error fill the whole space, while Success fills only
    // the width because its content scrolls vertically.
    when (gameDetailUiState) {
        is GameDetailUiState.Loading -> LoadingScreen(modifier.fillMaxSize())
        is GameDetailUiState.Success -> GameItemScreen(
            gameDetail = gameDetailUiState.gameDetail,
            modifier = modifier.fillMaxWidth(),
            contentPadding = contentPadding)
        is GameDetailUiState.Error -> ErrorScreen(retryAction = {
            viewModel.getGameDetail()}, modifier = modifier.fillMaxSize())
    }
}

@Composable fun GameItemScreen(gameDetail: GameDetail,
                               modifier: Modifier = Modifier,
                               contentPadding: PaddingValues = PaddingValues(0.dp)) {
    // The handler is read here during composition because a CompositionLocal cannot be read inside
    // the onClick lambda, which is not composable.
    val uriHandler = LocalUriHandler.current

    // An id of -1 marks an empty result, and gets a centered message instead of the cards.
    if (gameDetail.id == -1) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = stringResource(R.string.no_games_found),
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.titleLarge,
                textAlign = TextAlign.Center)
        }

    } else {
        // Scroll is applied before padding, so the content padding sits inside the scrolled area
        // and moves with the cards rather than staying fixed at the edges.
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start)
        {
            // One elevation value is shared by every card so they all look alike.
            val elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            // The caller's modifier is applied again to each card, so anything it carries, such as
            // fillMaxWidth from GameDetailScreen, affects the cards as well as the outer column.
            Card(modifier = modifier, elevation = elevation) {
                Column(modifier = Modifier
                    .padding(dimensionResource(R.dimen.padding_small))
                    .fillMaxWidth())
                {
                    Box(modifier = Modifier.padding(dimensionResource(R.dimen.padding_small))) {
                        // Coil loads the thumbnail off the main thread, showing the loading
                        // drawable until it arrives and the broken-image drawable if the request
                        // fails. Crop fills the fixed 365 by 206 dp box, and the clip rounds its
                        // corners.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(gameDetail.thumbNail)
                                .crossfade(true)
                                .build(),
                            contentDescription = stringResource(R.string.game_photo),
                            modifier = Modifier
                                .size(365.dp, 206.dp)
                                .clip(RoundedCornerShape(8.dp)),
                            placeholder = painterResource(R.drawable.loading_img),
                            error = painterResource(R.drawable.ic_broken_image),
                            contentScale = ContentScale.Crop)
                    }
                    Text(text = gameDetail.title,
                        modifier = Modifier.padding(dimensionResource(R.dimen.padding_small)),
                        style = MaterialTheme.typography.titleLarge)
                    // Platform and genre are joined by a bullet, so platform "X" and genre "Y"
                    // read as "X • Y".
                    Text(text = "${gameDetail.platform} \u2022 ${gameDetail.genre}",
                        modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_small),
                            top = 0.dp, end = dimensionResource(R.dimen.padding_small), bottom = dimensionResource(R.dimen.padding_small)),
                        color = Color.Gray,
                        style = MaterialTheme.typography.titleSmall)
                    // Only the label span is gray; the publisher value keeps the style's default
                    // color, which sets the value apart from its label.
                    Text(text = buildAnnotatedString {
                        withStyle(style = SpanStyle(
                            color = Color.Gray,
                        )) {
                            append("Publisher: ")
                        }
                        append(gameDetail.publisher)
                    },
                        modifier = Modifier.padding(dimensionResource(R.dimen.padding_small)),
                        style = MaterialTheme.typography.titleSmall)
                    // Top padding is zero here so the developer row sits directly under the
                    // publisher row, which already has bottom padding.
                    Text(text = buildAnnotatedString {
                        withStyle(style = SpanStyle(
                            color = Color.Gray,
                        )) {
                            append("Developer: ")
                        }
                        append(gameDetail.developer)
                    },
                        modifier = Modifier.padding(start =  dimensionResource(R.dimen.padding_small),
                            top = 0.dp, end = dimensionResource(R.dimen.padding_small), bottom = dimensionResource(R.dimen.padding_small)),
                        style = MaterialTheme.typography.titleSmall)
                    // The play button is left out when gameUrl is empty, so openUri is never given
                    // an empty string.
                    if (gameDetail.gameUrl.isNotEmpty()) {
                        Box(modifier = Modifier) {
                            Button(onClick = { uriHandler.openUri(gameDetail.gameUrl) },
                                modifier = Modifier.padding(dimensionResource(R.dimen.padding_small)).fillMaxWidth(),
                                contentPadding = PaddingValues(0.dp)) { Text(text = "Play Game now")  }
                        }
                    }
                }
            }
            // The description card is always shown, even if the description is empty.
            Card(modifier = modifier, elevation = elevation) {
                Column(modifier = Modifier
                    .padding(dimensionResource(R.dimen.padding_small))
                    .fillMaxWidth()) {
                    Text(text = gameDetail.description,
                        modifier = Modifier.padding(dimensionResource(R.dimen.padding_small)),
                        style = MaterialTheme.typography.titleSmall)
                }
            }
            // Inside this block the compiler treats minimumSystemRequirements as non-null, so its
            // fields are read without safe calls.
            if (gameDetail.minimumSystemRequirements != null) {
                Card(modifier = modifier, elevation = elevation) {
                    Column(modifier = Modifier
                        .padding(dimensionResource(R.dimen.padding_small))
                        .fillMaxWidth()) {
                        Text(text = stringResource(R.string.min_sys_req),
                            modifier = Modifier.padding(dimensionResource(R.dimen.padding_small)),
                            style = MaterialTheme.typography.titleMedium)
                        // Each field may still be null; MinSysReqItem then shows the unavailable
                        // text instead.
                        MinSysReqItem(stringResource(R.string.os), gameDetail.minimumSystemRequirements.os)
                        MinSysReqItem(stringResource(R.string.processor), gameDetail.minimumSystemRequirements.processor)
                        MinSysReqItem(stringResource(R.string.memory), gameDetail.minimumSystemRequirements.memory)
                        MinSysReqItem(stringResource(R.string.graphics), gameDetail.minimumSystemRequirements.graphics)
                        MinSysReqItem(stringResource(R.string.storage), gameDetail.minimumSystemRequirements.storage)
                    }
                }
            }

        }
    }
}

/**
 * Emits two Texts with no layout of their own, so they stack inside the caller's Column. The label
 * has no bottom padding and the value has small bottom padding, which keeps each label close to
 * its value and spaces one pair from the next.
 */
@Composable
fun MinSysReqItem(title: String, description: String?) {
    Text(text = title,
        modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_small),
            top = 0.dp, end = dimensionResource(R.dimen.padding_small), bottom = 0.dp),
        color = Color.Gray,
        style = MaterialTheme.typography.titleSmall)
    // Only null falls back to the unavailable string; an empty string is shown as it is, which is
    // a blank line.
    Text(text = description ?: stringResource(R.string.unavailable),
        modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_small),
            top = 0.dp, end = dimensionResource(R.dimen.padding_small), bottom = dimensionResource(R.dimen.padding_small)),
        style = MaterialTheme.typography.titleSmall)
}
