/*
 * Shows bingo games in a RecyclerView as one row per game, followed by a single footer row. Each
 * game row takes its look from `style.getContentStyle` lookups keyed by the companion constants.
 * It fills info blocks that hide when their value is null, loads feature images on an IO
 * dispatcher before adding them on the UI scope, and registers a countdown with `timerParent`.
 * Info-icon and play clicks go to `gameClickListener`. `updateList` feeds in new data, diffing old
 * against new by game id and equality.
 */
package com.bralevo.unified.bingo

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.middle.bingolobby.getImageIcon
import com.bralevo.middle.data.games.BingoImageUrlContainer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.userservice.PriceFormatter
import com.bralevo.nativeclient.view.BingoGameInfoView
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.corouatines.getNewUiScope
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setBgImage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * `timerParent` and `gameClickListener` may be null, and then timers are not started and clicks do
 * nothing. `placeholderImage` is a drawable name, resolved to a resource on every bind.
 */
class BingoGamesAdapter(val style: Style,
                        val timerParent: TimerParent?,
                        val gameClickListener: BingoLobbyContract.GameClickListener?,
                        private val priceFormatter: PriceFormatter,
                        private val bingoImageUrlContainer: BingoImageUrlContainer,
                        val placeholderImage: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Adapter positions 0 until `games.size` map straight to this list, and `updateList` replaces
     * it.
     */
    var games: List<BingoGameDomain> = listOf()

    /**
     * One extra item is counted for the footer, so an empty list still shows a single footer row.
     */
    override fun getItemCount(): Int = games.size + 1

    override fun getItemId(position: Int): Long = games[position].gameId.hashCode().toLong()

    /**
     * With 3 games, positions 0 to 2 are `DATA` and position 3 is `FOOTER`.
     */
    override fun getItemViewType(position: Int): Int {
       return when {
           position < games.size -> DATA
           else -> FOOTER
       }
    }

    /**
     * Only game rows bind data, and a `FooterHolder` is left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> holder.bind(games[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            DATA -> ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bingo_game,
                    parent, false))
            else -> FooterHolder(LayoutInflater.from(parent.context).inflate(R.layout.footer_bingo,
                    parent, false))
        }

    /**
     * `MyDiffCallback` compares only the game lists. The footer sits outside them and stays after
     * the last game position.
     */
    fun updateList(newItems: List<BingoGameDomain>) {
        val diffResult = DiffUtil.calculateDiff(MyDiffCallback(games, newItems))
        diffResult.dispatchUpdatesTo(this)
        games = newItems
    }

    /**
     * Views are looked up once per inflated row and reused across binds when the holder is
     * recycled.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val gameTitleSecond = view.findViewById<TextView>(R.id.game_title_second)
        private val gameTitle = view.findViewById<TextView>(R.id.game_title_first)
        private val header = view.findViewById<ConstraintLayout>(R.id.header)
        private val gameDetailInfo = view.findViewById<ImageView>(R.id.game_detail_icon)
        private val gameImage = view.findViewById<ImageView>(R.id.game_icon)
        private val gameInfoIcon = view.findViewById<ImageView>(R.id.game_info)
        private val gameInfo1 = view.findViewById<BingoGameInfoView>(R.id.game_info_1)
        private val gameInfo2 = view.findViewById<BingoGameInfoView>(R.id.game_info_2)
        private val gameInfo3 = view.findViewById<BingoGameInfoView>(R.id.game_info_3)
        private val gameInfo4 = view.findViewById<BingoGameInfoView>(R.id.game_info_4)
        private val timer = view.findViewById<BingoGameInfoView>(R.id.timer)
        private val featureImagesContainer = view.findViewById<ViewGroup>(R.id.features_images_container)
        private val play = view.findViewById<TextView>(R.id.play_button)
        /**
         * Holds the feature-image load for the game last bound, so a rebind can cancel it.
         */
        private var featureJob: Job? = null

        /**
         * The game is read at click time from the current `adapterPosition` rather than captured
         * at bind. A recycled holder therefore reports its current game. `getOrNull` yields null
         * for `NO_POSITION` (-1) or an index past the list, and the click is then ignored.
         */
        init {
            gameInfoIcon.setOnClickListener {
                games.getOrNull(adapterPosition)?.let { gameClickListener?.onGameClick(it, gameImage) }
            }
        }

        fun bind(game: BingoGameDomain) {
            // The icon path comes from the game combined with the bingo image base URL. The
            // placeholder shows until Glide finishes loading.
            val imagePath = game.getImageIcon(bingoImageUrlContainer.getBingoImagesUrl())
            GlideImageProvider.ImageLoaderBuilder.forView(gameImage).path(imagePath)
                .priority(Priority.IMMEDIATE)
                .placeholderDrawable(AndroidUtils.drawableByName(gameImage.context,
                    placeholderImage).let { gameImage.resources.getDrawable(it, null) })
                .build()

            // Each row's icon gets a distinct transition name, the game id, and that same view is
            // passed to `onGameClick`.
            ViewCompat.setTransitionName(gameImage, game.gameId)
            gameTitleSecond.text = game.ticketName
            gameTitleSecond.applyStyle(style.getContentStyle(LABEL_GAME_NAME))
            gameTitle.text = game.displayName
            gameTitle.applyStyle(style.getContentStyle(LABEL_HEADER_TITLE))

            header.applyBasicStyle(style.getContentStyle(HEADER))
            // `Color.parseColor` throws `IllegalArgumentException` if `backgroundColor` is not a
            // parsable colour string.
            itemView.setBackgroundColor(Color.parseColor(style.backgroundColor))

            // info text
            val currency = game.currency
            // Each block hides itself when its value is null. For example, a game with a null
            // `prizesTotal` shows only the jackpot, player and ticket blocks.
            showPrice(gameInfo1, game.prizesTotal, currency, IMAGEVIEW_PRIZE_TOTAL, LABEL_PRIZE_TOTAL)
            showPrice(gameInfo2, game.bingoGameJackpot.totalJackpotAmount, currency, IMAGEVIEW_BIGGEST_JACKPOT, LABEL_BIGGEST_JACKPOT)
            showData(gameInfo3, game.numOfUsers, IMAGEVIEW_PLAYERS_NUMBER, LABEL_PLAYERS_NUMBER)
            showPrice(gameInfo4, game.cardPrice, currency, IMAGEVIEW_TICKET_PRICE, LABEL_TICKET_PRICE)

            gameImage?.applyStyle(style.getContentStyle(IMAGEVIEW_GAME_ICON))
            gameInfoIcon?.applyStyle(style.getContentStyle(BUTTON_GAME_INFO_BUTTON))

            gameDetailInfo.setBgImage(game.getInfoIconLobby(), null, null, false)
            gameInfoIcon.setBgImage(style.getContentStyle(BUTTON_GAME_INFO_BUTTON)?.buttonImage, null,
                    null, true)

            // feature images, loaded in the background and shown on the UI scope
            featureImagesContainer.removeAllViews()

            // A fresh `Job` is created per bind, and the work inside `withContext` runs on the IO
            // dispatcher, off the main thread.
            val backgroundContext: CoroutineContext = Dispatchers.IO + Job()
            // The previous load is cancelled first. Once `withContext` returns into a cancelled
            // coroutine, it throws instead of continuing, so an earlier game's images are not
            // added to a recycled row.
            featureJob?.cancel()
            featureJob = getNewUiScope().launch {
                try {
                    val list = withContext(backgroundContext) {
                        // Features whose URL cannot be resolved, or whose bitmap comes back null,
                        // are dropped. Three features with one unresolved produce two images. If
                        // `ImageHandlerContainer.instance` is null, every feature is dropped.
                        game.features.mapNotNull {
                            ImageHandlerContainer.instance?.resolveImageUrl(featureImagesContainer.context,
                                    it.imageResource)
                        }.mapNotNull {
                            GlideImageProvider().getBitmap(featureImagesContainer.context, it)
                        }
                    }
                    // This runs back on the UI scope, and the container is hidden when no bitmap
                    // survived.
                    featureImagesContainer.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                    list.forEach {
                        val imageView = ImageView(featureImagesContainer.context)
                        imageView.setImageDrawable(BitmapDrawable(imageView.context.resources, it))
                        featureImagesContainer.addView(imageView)
                    }
                } catch (e: Throwable) {
                    // failures are swallowed
                    if (e is CancellationException) {
                        // A cancellation is rethrown, wrapped with a message that names a class
                        // taken from the current stack trace, so the coroutine still ends as
                        // cancelled. Any other throwable leaves the container as it was after
                        // `removeAllViews`.
                        throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                    }
                }
            }

            play?.applyButtonStyle(style.getContentStyle(BUTTON_PLAY_BUTTON))
            // The listener captures the `game` passed to this bind, and it is replaced on each
            // rebind.
            play.setOnClickListener { gameClickListener?.onPlayClick(game) }

            setupTimer(game.gameId)
        }

        /**
         * `getGameId` reports the game at the holder's current position, not the `gameId`
         * argument. After recycling it returns the new row's id, or null when the position is
         * invalid.
         */
        private fun setupTimer(gameId: String) {
            val timerListener = object : TimerListener {
                override fun getGameId(): String? {
                    val game = games.getOrNull(adapterPosition)
                    return game?.gameId
                }

                // When `timerEnding` is true, both the icon style and the label style switch to
                // the expiring variants.
                override fun onTick(printTime: String, timerEnding: Boolean) {
                    showData(timer, printTime, if (timerEnding) IMAGEVIEW_TIME_EXPIRING else IMAGEVIEW_TIMER,
                            if (timerEnding) LABEL_TIME_EXPIRING else LABEL_TIMER)
                }

            }
            timerParent?.startTimer(gameId, timerListener)
        }

        /**
         * A null `text` only hides the block and keeps its earlier text and style. Otherwise the
         * text is set, both styles are applied and the block is made visible.
         */
        private fun showData(gameInfo: BingoGameInfoView, text: String?, imageStyle: String,
                             textStyle: String) {
            gameInfo.visibility = if (text != null) {
                gameInfo.setTextInfo(text)
                gameInfo.applyStyle(style.getContentStyle(imageStyle), style.getContentStyle(textStyle))
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        /**
         * A non-null `price` is formatted by `priceFormatter` with the game's currency and then
         * shown through `showData`. A null `price` hides the block.
         */
        private fun showPrice(gameInfo: BingoGameInfoView, price: Long?, currency: String,
                              imageStyle: String, textStyle: String) {
            if (price != null) {
                showData(gameInfo, priceFormatter.formatMoney(price, currency), imageStyle,
                        textStyle)
            } else {
                gameInfo.visibility = View.GONE
            }
        }
    }

    /**
     * Holds the inflated `footer_bingo` layout and has nothing to bind.
     */
    class FooterHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Items match by `gameId` alone, so a game whose fields change keeps its identity and is
     * reported as changed rather than removed and inserted.
     */
    open class MyDiffCallback(private val oldItems: List<BingoGameDomain>,
                              private val newItems: List<BingoGameDomain>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val a = oldItems[oldItemPosition]
            val b = newItems[newItemPosition]
            return a.gameId == b.gameId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val a = oldItems[oldItemPosition]
            val b = newItems[newItemPosition]
            // Contents are compared with `BingoGameDomain`'s `equals`, and an inequality makes
            // DiffUtil rebind that row.
            return a == b
        }

    }

    /**
     * `DATA` and `FOOTER` are view types. The strings are keys passed to `style.getContentStyle`,
     * each giving the style for one view of a game row.
     */
    companion object {
        const val DATA = 0
        const val FOOTER = 1
        const val HEADER = "view:header"
        const val LABEL_GAME_NAME = "label:game_name"
        const val LABEL_HEADER_TITLE = "label:header_title"
        const val IMAGEVIEW_GAME_ICON = "imageview:game_icon"
        const val BUTTON_GAME_INFO_BUTTON = "button:game_info_button"
        const val LABEL_PRIZE_TOTAL = "label:prize_total"
        const val IMAGEVIEW_PRIZE_TOTAL = "imageview:prize_total"
        const val LABEL_BIGGEST_JACKPOT = "label:biggest_jackpot"
        const val IMAGEVIEW_BIGGEST_JACKPOT = "imageview:biggest_jackpot"
        const val LABEL_PLAYERS_NUMBER = "label:players_number"
        const val IMAGEVIEW_PLAYERS_NUMBER = "imageview:players_number"
        const val LABEL_TICKET_PRICE = "label:ticket_price"
        const val IMAGEVIEW_TICKET_PRICE = "imageview:ticket_price"

        const val LABEL_TIMER = "label:timer"
        const val IMAGEVIEW_TIMER = "imageview:timer"
        const val LABEL_TIME_EXPIRING = "label:time_expiring"
        const val IMAGEVIEW_TIME_EXPIRING = "imageview:time_expiring"
        const val BUTTON_PLAY_BUTTON = "button:play_button"
    }
}
