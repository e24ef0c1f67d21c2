/*
 * Reads a jackpot XML feed with a pull parser into a JackpotManager.Jackpots value. parse points
 * the instance's one parser at the response stream and calls parseJackpots. parseJackpots takes
 * the interval from the request element, then walks down through gamedata, amount-list and amount,
 * and skip discards any other element. Every read method moves that same cursor, so each one
 * expects to start on a particular tag and leaves the cursor where its caller checks next.
 * Malformed XML gives an empty result, not an exception.
 */
package com.bralevo.middle.jackpot.network.parser

import android.text.TextUtils
import android.util.Xml

import com.bralevo.middle.jackpot.JackpotManager
import com.bralevo.middle.jackpot.network.JackpotParser
import com.bralevo.unified.utils.Logger

import java.io.IOException
import java.util.ArrayList

import okhttp3.ResponseBody

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class JackpotXmlParser : JackpotParser {

    @Throws(IOException::class)
    override fun parse(responseBody: ResponseBody): JackpotManager.Jackpots {
        // Only XmlPullParserException is logged and turned into an empty result; an IOException
        // from the stream goes on to the caller.
        return try {
            // use closes the body stream on every exit, including the early return from inside the
            // lambda.
            responseBody.byteStream().use {
                // A null encoding lets the parser detect the encoding from the document itself.
                xmlPullParser.setInput(it, null)
                // Moves past the prolog to the root start tag, which parseJackpots requires to be
                // request.
                xmlPullParser.nextTag()
                return parseJackpots()
            }
        } catch (e: XmlPullParserException) {
            Logger.e(LOG_TAG, "Incorrect xml format. $e")
            return JackpotManager.Jackpots.empty()
        }
    }

    /**
     * Parse xml with jackpot info
     *
     * @return [JackpotManager.Jackpots] with the parsed [JackpotManager.JackpotInfo] list
     */
    fun parseJackpots(): JackpotManager.Jackpots {
        val jackpots = ArrayList<JackpotManager.JackpotInfo>()
        val execInterval: Long

        xmlPullParser.require(XmlPullParser.START_TAG, ns, TAG_REQUEST)
        execInterval = readExecuteInterval()

        // The loop ends on the first END_TAG at this level, which is the closing request tag,
        // because readGameData and skip each return on the end tag of the element they consumed;
        // text between children is ignored.
        while (xmlPullParser.next() != XmlPullParser.END_TAG) {
            if (xmlPullParser.eventType == XmlPullParser.START_TAG) {
                when (xmlPullParser.name) {
                    TAG_GAMEDATA -> jackpots.add(readGameData())
                    else -> skip()
                }
            }
        }

        return JackpotManager.Jackpots(jackpots, execInterval)
    }

    fun readAmount(jackpotInfo: JackpotManager.JackpotInfo) {
        xmlPullParser.require(XmlPullParser.START_TAG, ns, TAG_AMOUNT)
        // Dots are stripped before conversion, so step="12.50" gives 1250.0; a missing step aborts
        // the parse as malformed XML.
        jackpotInfo.step =
            (xmlPullParser.getAttributeValue(null, ATTR_STEP)
                ?: throw XmlPullParserException("Missing step attribute"))
                .replace("\\.".toRegex(), "").toDouble()
        // Dots are stripped here too, so feed="1.000" becomes 1000.
        jackpotInfo.seedAmount =
            if (TextUtils.isEmpty(xmlPullParser.getAttributeValue(null, ATTR_FEED))) // example: feed="" or if feed is absent
                0
            else
                xmlPullParser.getAttributeValue(null, ATTR_FEED)
                    .replace("\\.".toRegex(), "")
                    .toInt()
        // readText leaves the cursor on the amount end tag; an <amount/> with no text throws here.
        val value: String =
            (readText(xmlPullParser) ?: throw XmlPullParserException("Empty amount"))
                .replace("\\.".toRegex(), "")
        // Each amount goes under the key values.size() as it stands at the moment of the call.
        jackpotInfo.values.put(jackpotInfo.values.size(), value.toLong())
        xmlPullParser.require(XmlPullParser.END_TAG, ns, TAG_AMOUNT)
    }

    fun readAmountList(jackpotInfo: JackpotManager.JackpotInfo) {
        xmlPullParser.require(XmlPullParser.START_TAG, ns, TAG_AMOUNT_LIST)

        while (xmlPullParser.next() != XmlPullParser.END_TAG) {
            if (xmlPullParser.eventType != XmlPullParser.START_TAG) {
                continue
            }

            when (xmlPullParser.name) {
                TAG_AMOUNT -> readAmount(jackpotInfo)
                else -> skip()
            }
        }

        xmlPullParser.require(XmlPullParser.END_TAG, ns, TAG_AMOUNT_LIST)
        // Moves to the next tag, which readGameData then requires to be the gamedata end tag, so
        // amount-list has to be the last child of gamedata.
        xmlPullParser.nextTag()
    }

    /**
     * Has to run while the cursor is on the request start tag, because it reads an attribute of
     * the current element.
     */
    fun readExecuteInterval(): Long {
        return try {
            // A missing execInterval gives none, so the caller's default applies; a non-numeric
            // one falls back to 30.
            xmlPullParser.getAttributeValue(null, ATTR_EXEC_INTERVAL)
                ?.toLong() ?: JackpotManager.Jackpots.NO_EXECUTE_INTERVAL
        } catch (e: NumberFormatException) {
            Logger.e(LOG_TAG, "Incorrect format. $e")
            30L
        }
    }

    /**
     * Parse xml tag 'gamedata'.
     *
     * @return jackpot info [JackpotManager.JackpotInfo]
     */
    fun readGameData(): JackpotManager.JackpotInfo {
        xmlPullParser.require(XmlPullParser.START_TAG, ns, TAG_GAMEDATA)
        val game: String =
            xmlPullParser.getAttributeValue(null, ATTR_GAME)
        val jackpotInfo =
            JackpotManager.JackpotInfo(game)

        // Steps to the first child element, which readAmountList requires to be amount-list.
        xmlPullParser.nextTag()
        readAmountList(jackpotInfo)
        xmlPullParser.require(XmlPullParser.END_TAG, ns, TAG_GAMEDATA)

        return jackpotInfo
    }

    @Throws(IOException::class, XmlPullParserException::class)
    fun readText(parser: XmlPullParser): String? {
        var result: String? = null
        // Only a text event counts; any other event, such as an immediate end tag, returns null
        // and leaves the cursor on that event.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.text
            // Moves from the text to the following tag, normally the element's end tag.
            parser.nextTag()
        }
        return result
    }

    @Throws(IOException::class, XmlPullParserException::class)
    fun skip() {
        if (xmlPullParser.eventType != XmlPullParser.START_TAG) {
            throw IllegalStateException("Check failed.")
        }
        // Counts nesting so that the whole subtree is consumed: for <a><b/></a> the depth goes 1,
        // 2, 1, 0 and stops on the closing a tag.
        var depth = 1
        while (depth != 0) {
            when (xmlPullParser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }

    companion object {
        /**
         * With a null namespace, require ignores the namespace and matches on the tag name only.
         */
        private val ns: String? = null
        private const val TAG_REQUEST = "request"
        private const val TAG_AMOUNT_LIST = "amount-list"
        private const val TAG_AMOUNT = "amount"
        private const val TAG_GAMEDATA = "gamedata"
        private const val ATTR_GAME = "game"
        private const val ATTR_EXEC_INTERVAL = "execInterval"
        private const val ATTR_STEP = "step"
        private const val ATTR_FEED = "feed"
        private val LOG_TAG = JackpotXmlParser::class.java.simpleName
    }

    /**
     * One cursor shared by every read method; parse resets it with setInput on each call.
     */
    val xmlPullParser: XmlPullParser

    init {
        xmlPullParser = Xml.newPullParser()
    }
}
