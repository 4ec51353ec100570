/*
 * Shows a list of games held by GamesViewModel, switching between a loading view, an error view
 * with retry, and a scrolling list of cards. GamesScreen reads the model's gamesUiState and picks
 * a branch. On success it hands the games to GamesListScreen, which shows a centred message for an
 * empty list or one GameCard per game. Each card shows a thumbnail, title, platform and genre. Its
 * button reports the game's id through onView, so what happens next is left to the caller.
 */
package xyz.mivavel.freegamesdb.ui.games

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import xyz.mivavel.freegamesdb.R
import xyz.mivavel.freegamesdb.model.Game
import xyz.mivavel.freegamesdb.ui.component.ErrorScreen
import xyz.mivavel.freegamesdb.ui.component.LoadingScreen

@Composable
fun GamesScreen(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onView: (Int) -> Unit
) {
    // viewModel returns the same instance for the owning scope on every recomposition, so the
    // model's state is kept rather than rebuilt each time this composable runs.
    val gamesModel: GamesViewModel = viewModel(factory = GamesViewModel.Factory)
    val gamesUiState = gamesModel.gamesUiState

    // Loading and Error fill the whole screen, while Success only fills the width and passes
    // contentPadding on to the list. Error gets getGames as a method reference, so the error
    // screen can retry by calling the model again.
    when (gamesUiState) {
        is GamesUiState.Loading -> LoadingScreen(modifier.fillMaxSize())
        is GamesUiState.Success ->
            GamesListScreen(gamesUiState.games, modifier.fillMaxWidth(), contentPadding, onView)
        is GamesUiState.Error -> ErrorScreen(gamesModel::getGames, modifier.fillMaxSize())
    }
}

@Composable
fun GamesListScreen(
    games: List<Game>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onView: (Int) -> Unit
) {
    // A successful but empty result shows a message instead of a blank list.
    if (games.isEmpty()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.no_games_found),
                modifier = Modifier.padding(16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )
        }
    } else {
        LazyColumn(
            modifier = modifier,
            contentPadding = contentPadding
        ) {
            // Keying items by game.id keeps each item's composition tied to its game when the list
            // order changes. Ids must be unique, because LazyColumn throws on duplicate keys.
            items(items = games, key = { game -> game.id }) {
                GameCard(
                    it,
                    Modifier.padding(vertical = dimensionResource(R.dimen.padding_small)),
                    onView = onView
                )
            }
        }
    }
}

@Composable
private fun GameCard(game: Game, modifier: Modifier = Modifier, onView: (Int) -> Unit) {
    Card(modifier = modifier, elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)) {
        Column(
            modifier = Modifier
                .padding(all = dimensionResource(R.dimen.padding_small))
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.padding_tiny))
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.padding(end = dimensionResource(R.dimen.padding_small))) {
                    // Coil loads the thumbNail URL in the background and crossfades it in. The
                    // placeholder shows while the image loads, and the broken-image drawable shows
                    // if the request fails. ContentScale.Crop fills the 100 by 70 dp box, and clip
                    // rounds the cropped corners.
                    AsyncImage(
                        model = ImageRequest.Builder(context = LocalContext.current)
                            .data(game.thumbNail)
                            .crossfade(true)
                            .build(),
                        contentDescription = stringResource(R.string.game_photo),
                        contentScale = ContentScale.Crop,
                        placeholder = painterResource(R.drawable.loading_img),
                        error = painterResource(R.drawable.ic_broken_image),
                        modifier = Modifier
                            .size(100.dp, 70.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .aspectRatio(16f / 9f)
                    )
                }
                Text(
                    text = game.title,
                    modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_small)),
                    style = MaterialTheme.typography.titleLarge
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives this text all the row width left after the fixed 65 dp button,
                // so a long pair such as "PC (Windows) • Shooter" wraps instead of pushing the
                // button off the card.
                Text(
                    text = "${game.platform} • ${game.genre}",
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = dimensionResource(R.dimen.padding_small)),
                    color = Color.Gray,
                    style = MaterialTheme.typography.titleSmall
                )
                Box() {
                    // Zero content padding lets the label fit in the 25 dp height. The click
                    // passes the card's game id, not the whole game, to onView.
                    Button(
                        modifier = Modifier.size(65.dp, 25.dp),
                        contentPadding = PaddingValues(0.dp),
                        onClick = { onView(game.id) }
                    ) { Text(stringResource(R.string.view)) }
                }
            }
        }
    }
}
