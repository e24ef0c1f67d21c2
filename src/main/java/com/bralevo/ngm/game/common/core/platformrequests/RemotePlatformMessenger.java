/*
 * Builds JSON request and notification texts and sends each to the endpoint addressed as "parent"
 * through an injected IRemoteMessenger, reading the replies only where a caller needs one. Most
 * senders assemble the text by concatenation and pass a null callback, so nothing waits for an
 * answer. The reply handlers for balance, regulations, user data, balance change, autoplay start
 * and golden chips decode the response and then either update the Regulation and MoneyFormat
 * objects kept in GameContext or hand the values to a caller's callback. Tutorial messages read
 * page definitions from the GameConfiguration in GameContext and shift tooltip and arrow
 * coordinates by per-group offsets. When the messenger is null, most senders do nothing, while a
 * few answer locally: the info message callback runs after a timer, balance change and autoplay
 * start report true, and golden chips report null.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.context.GameContext;
import com.bralevo.jmnode.JMAdapter;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.adapters.PlayNAdapter;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.ngm.game.common.core.Callback;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.core.platformrequests.event.RegulationEvent;
import com.bralevo.ngm.game.common.core.platformrequests.handlers.UserDataRequestHandler;
import com.bralevo.ngm.game.common.core.requlation.MoneyFormat;
import com.bralevo.ngm.game.common.core.requlation.Regulation;
import com.bralevo.ngm.game.common.slot.model.TooltipArrow;
import com.bralevo.ngm.game.common.slot.model.TutorialPage;
import com.bralevo.ngm.game.common.slot.model.TutorialTooltip;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.json.JsonObject;
import com.bralevo.utils.json.JsonParser;
import com.bralevo.utils.log.Logger;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import playn.core.PlayN;

import pythagoras.i.Point;

public class RemotePlatformMessenger {

    /**
     * Used only by parseGoldenChips, to turn the tree that PlayN's JSON parser returns into JMNode
     * objects; the raw cast lets it accept a PlayNAdapter.
     */
    private JMAdapter<Object> jsonAdapter = (JMAdapter) new PlayNAdapter();
    /**
     * May be null. Every sender checks it before sending, so a null messenger turns sends into
     * no-ops apart from the local fallbacks listed at the top of the file.
     */
    private final IRemoteMessenger<String> messenger;

    public RemotePlatformMessenger(IRemoteMessenger<String> messenger) {
        this.messenger = messenger;
    }

    /**
     * @param disabled - if drawer is disabled
     * @param visible - hide or show hamburger
     */
    @Deprecated
    public void sendMenuStateRequest(boolean disabled, boolean visible) {
        // The disabled flag is inverted into enableMenuButton, and the bottom panel and branding
        // values are null, so they are left out of the message. The four-argument overload also
        // copies enableMenuButton into enableFSBButton. For example, disabled=true and
        // visible=false send menuButtonVisibility false, enableMenuButton false and
        // enableFSBButton false.
        sendSetUiElementsStateRequest(visible, !disabled, null, null);
    }

    /**
     * @param disabled - if drawer is disabled
     * @param visible - hide or show hamburger
     */
    @Deprecated
    public void sendMenuStateRequest(boolean disabled, boolean visible, boolean btmpanel) {
        // Same mapping as the two-argument form, except that btmpanel is forwarded as
        // bottomPanelVisibility. The FSB button's enabled state again follows the menu button's.
        sendSetUiElementsStateRequest(visible, !disabled, btmpanel, null);
    }

    /**
     * The classifier text goes in exactly as given, with no quotes added. The caller therefore
     * passes a complete JSON value. The caller's callback gets the raw reply text.
     */
    public void sendRequest(String classifier, IMessageCallback<String> callback) {
        if (messenger != null) {
            messenger.sendRequest("parent",
                    "{\"classifier\": " + classifier + "}", callback);
        }
    }

    /**
     * The bet is appended as a bare number and no reply is awaited.
     */
    public void sendInsufficientBalanceRequest(long bet) {
        if (messenger != null) {
            messenger.sendRequest("parent",
                    "{\"classifier\":\"IInsufficientBalanceRequest\", \"bet\": " + bet + "}", null);
        }
    }

    /**
     * The callback is invoked only from the reply handler. With a null messenger it is never
     * called at all.
     */
    public void sendBalanceRequest(final Callback<Long> callback) {
        if (messenger != null) {
            messenger.sendRequest("parent",
                    "{\"classifier\":\"IBalanceRequest\"}",
                    new IMessageCallback<String>() {
                        @Override
                        public void done(String response) {
                            // The reply is expected to be a JSON object with a numeric "amount"
                            // field.
                            final JsonObject requestObject = new JsonParser(response).getObject();
                            // The parent reports the amount in major units and it is converted to
                            // cents, so 12.5 becomes 1250. Fractions of a cent are truncated toward
                            // zero instead of rounded.
                            callback.done(BigDecimal.valueOf(requestObject.getDouble("amount")).multiply(BigDecimal.valueOf(100)).longValue());
                        }
                    });
        }
    }

    public void sendSetBalanceRequest(long amount) {
        // Treats the update as not being the start of a spin.
        sendSetBalanceRequest(amount, false);
    }

    /**
     * The amount is sent as given, with no unit conversion, and isSpinStart carries the spinAction
     * flag.
     */
    public void sendSetBalanceRequest(long amount, boolean spinAction) {
        if (messenger != null) {
            messenger.sendRequest("parent",
                    "{\"classifier\":\"ISetBalanceRequest\", \"amount\": " + amount
                            + ", \"isSpinStart\": " + spinAction + "}", null);
        }
    }

    /**
     * All three flags are sent as JSON booleans in a single ISetSettingsHelpStateRequest.
     */
    public void sendSetSettingsStateRequest(boolean settings, boolean help, boolean fsbActive) {
        if (messenger != null) {
            messenger.sendRequest("parent",
                    "{\"classifier\":\"ISetSettingsHelpStateRequest\", \"settings\": " + settings
                            + ", \"help\": " + help
                            + ", \"fsbActive\": " + fsbActive + "}", null);
        }
    }

    /**
     * Tells the parent which orientations the game accepts. Both flags are always included.
     */
    public void sendPlatformSupportedOrientationRequest(boolean landscape, boolean portrait) {
        if (messenger != null) {
            messenger.sendRequest("parent",
                    "{\"classifier\":\"ISetPlatformSupportedOrientationRequest\", \"landscape\": " + landscape
                            + ", \"portrait\": " + portrait + "}", null);
        }
    }

    /**
     * Passes enableMenuButton a second time as enableFSBButton, so the FSB button is enabled or
     * disabled along with the menu button, and its visibility is left unset.
     */
    public void sendSetUiElementsStateRequest(Boolean menuVisibility,
                    Boolean enableMenuButton) {
        sendSetUiElementsStateRequest(
                menuVisibility, enableMenuButton,
                null, null,
                null, enableMenuButton);
    }

    /**
     * Like the two-argument form, it leaves fsbButtonVisibility unset and ties enableFSBButton to
     * enableMenuButton.
     */
    public void sendSetUiElementsStateRequest(Boolean menuVisibility, Boolean enableMenuButton,
                    Boolean bottomPanelVisibility, Boolean brandingGuidelineVisibility) {
        sendSetUiElementsStateRequest(
                menuVisibility, enableMenuButton,
                bottomPanelVisibility, brandingGuidelineVisibility,
                null, enableMenuButton);
    }

    /**
     * A null argument means "leave unchanged", and its field is left out of the message. A message
     * is sent only when at least one argument is non-null.
     */
    public void sendSetUiElementsStateRequest(Boolean menuVisibility, Boolean enableMenuButton,
                    Boolean bottomPanelVisibility, Boolean brandingGuidelineVisibility,
                    Boolean fsbButtonVisibility, Boolean enableFSBButton) {
        if (messenger != null) {
            if (menuVisibility != null
                    || enableMenuButton != null
                    || bottomPanelVisibility != null
                    || brandingGuidelineVisibility != null
                    || fsbButtonVisibility != null
                    || enableFSBButton != null) {

                StringBuilder sb = new StringBuilder();
                // Each field appended below ends with ", ", and the last separator is cut off once
                // all fields are in.
                sb.append("{\"classifier\":\"").append("ISetUiElementsStateRequest")
                        .append("\", ");
                if (menuVisibility != null) {
                    sb.append("\"menuButtonVisibility\": ").append(menuVisibility.toString()).append(", ");
                }
                if (enableMenuButton != null) {
                    sb.append("\"enableMenuButton\": ").append(enableMenuButton.toString()).append(", ");
                }
                if (bottomPanelVisibility != null) {
                    sb.append("\"bottomPanelVisibility\": ").append(bottomPanelVisibility.toString()).append(", ");
                }
                if (brandingGuidelineVisibility != null) {
                    sb.append("\"brandingGuidelineVisibility\": ").append(
                            brandingGuidelineVisibility.toString()).append(", ");
                }
                if (fsbButtonVisibility != null) {
                    sb.append("\"fsbButtonVisibility\": ").append(fsbButtonVisibility.toString()).append(", ");
                }
                if (enableFSBButton != null) {
                    sb.append("\"enableFSBButton\": ").append(enableFSBButton.toString()).append(", ");
                }
                // Removes the trailing ", " after the last field. The guard above ensures that at
                // least one field was added. For example, only menuVisibility=true yields
                // {"classifier":"ISetUiElementsStateRequest", "menuButtonVisibility": true}.
                sb.replace(sb.length() - 2, sb.length(), "");
                sb.append("}");
                messenger.sendRequest("parent", sb.toString(), null);
            } else {
                // With every argument null, nothing is sent and only a warning is logged.
                Logger.warn("There is no parameters to setup Ui Elements State, skip it.");
            }
        }
    }

    public void sendGameBusyRequest(boolean busy) {
        if (messenger != null) {
            messenger.sendRequest("parent",
                    "{\"classifier\": \"IGameBusyRequest\", \"isBusy\": " + Boolean.toString(busy) + "}", null);
        }
    }

    public void sendSetGameLogoutConfirmRequest() {
        if (messenger != null) {
            messenger.sendRequest("parent",
                    "{\"classifier\": \"SetGameLogoutConfirmRequest\" }", null);
        }
    }

    /**
     * The reply handler fills the shared Regulation and MoneyFormat from the parent's answer and
     * then announces the change with a RegulationEvent.
     */
    public void sendIGetRegulationsRequest() {
        if (messenger != null) {
            messenger.sendRequest("parent",
                    "{\"classifier\": \"IGetRegulationsRequest\"}",
                    new IMessageCallback<String>() {
                        @Override
                        public void done(String response) {
                            final JsonObject requestObject = new JsonParser(response).getObject();

                            // Reuses the Regulation already stored in GameContext, or creates and
                            // stores one. This way every reader of REGULATIONS sees the same
                            // updated instance.
                            Regulation regulation = (Regulation)GameContext.get(CommonConsts.Key.REGULATIONS);
                            if (regulation == null) {
                                regulation = new Regulation();
                                GameContext.set(CommonConsts.Key.REGULATIONS, regulation);
                            }

                            // MoneyFormat is found or created in the same way, under MONEY_FORMAT.
                            MoneyFormat moneyFormat = (MoneyFormat)GameContext.get(CommonConsts.Key.MONEY_FORMAT);
                            if (moneyFormat == null) {
                                moneyFormat = new MoneyFormat();
                                GameContext.set(CommonConsts.Key.MONEY_FORMAT, moneyFormat);
                            }

                            regulation.setTurboModeEnabled(requestObject.getBoolean("turboMode"));
                            // These three flags are inverted. The reply says what is allowed,
                            // while Regulation stores what is skipped or forbidden. For example,
                            // "autospin": false sets forbidAutoplayMode to true.
                            regulation.setSkipMarvelPlayingRound(!requestObject.getBoolean("marvelJackpot"));
                            regulation.setForbidAutoplayMode(!requestObject.getBoolean("autospin"));
                            regulation.setForbidUntilFeature(!requestObject.getBoolean("untilFeature"));
                            regulation.setAutoplayValues(requestObject.getArray("autoplay", Integer.class));
                            regulation.setShowConfirmAutoplayDialog(requestObject.getBoolean("confirmDialog"));
                            regulation.setSpinStopDisabled(requestObject.getBoolean("spinStopDisabled"));
                            // min_spin_duration may be absent. In that case 0 is stored.
                            Integer minSpinDuration = requestObject.getInteger("min_spin_duration");
                            regulation.setMinSpinDuration(minSpinDuration == null ? 0 : minSpinDuration);

                            moneyFormat.setCurrencyCode(requestObject.getString("currency"));
                            // The currency sign and the separators come from a nested
                            // currencyFormat object.
                            JsonObject currencyFormat = requestObject.getObject("currencyFormat");
                            moneyFormat.setCurrencySign(currencyFormat.getString("sybmol"));
                            moneyFormat.setDecimalSeparator(currencyFormat.getString("decimalSeparator"));
                            moneyFormat.setGroupSeparator(currencyFormat.getString("groupSeparator"));

                            // Fired only after both objects are fully updated, so listeners read
                            // the complete values.
                            GameContext.eventBus().fireEvent(new RegulationEvent());
                        }
                    });
        }
    }

    public void sendGameLoggedInRequest(boolean loggedIn) {
        if (messenger != null) {
            messenger.sendRequest("parent",
                    "{\"classifier\": \"IGameLoggedInRequest\", \"loggedIn\": " + Boolean.toString(loggedIn) + "}",
                    null);
        }
    }

    /**
     * Without a messenger, the message is logged as an error. The callback, if any, is then called
     * with null after 2000 ms on the GameContext timer, so code waiting for the dialog to close
     * still goes on.
     */
    public void sendInfoMessageRequest(String message, final IMessageCallback<String> callback) {
        if (messenger == null) {
            Logger.error("SHOW INFO:\n" + message);
            if (callback != null) {
                GameContext.timer().after(2000, new Runnable() {
                    @Override
                    public void run() {
                        callback.done(null);
                    }
                });
            }
        } else {
            // JSONObject.quote escapes the message and wraps it in quotes, so any text forms a
            // valid JSON string.
            messenger.sendRequest("parent",
                    "{\"classifier\": \"IInfoMessageRequest\", \"message\": " + JSONObject.quote(message) + "}", callback);
        }
    }

    /**
     * Reuses the IInfoMessageRequest classifier. The text is placed between quotes as it stands,
     * and no callback is attached.
     */
    public void sendListOfFailedJmms(String failedJmms) {
        if (messenger != null) {
            messenger.sendRequest("parent",
                    "{\"classifier\": \"IInfoMessageRequest\", \"message\": \"" + failedJmms + "\"}", null);
        }
    }

    /**
     * Looks up the page first. An unknown pageId throws IllegalArgumentException from
     * getTutorialPage, and nothing is sent. Tooltip and arrow positions are shifted by the
     * offsetsMap entry for each element's group, so the map is expected to hold every group the
     * page uses.
     */
    public void sendUpdateTutorialPageRequest(String pageId,  Map<String, Point> offsetsMap) {
        if (messenger != null) {
            TutorialPage tutorialPage = getTutorialPage(pageId);

            StringBuilder sb = new StringBuilder();
            sb.append("{\"classifier\": \"").append("UpdateTutorialPageRequest").append("\", ");
            sb.append(generateTooltipsInformation(tutorialPage, offsetsMap));
            sb.append("}");
            messenger.sendRequest("parent", sb.toString(), null);
        }
    }

    /**
     * Lists every configured tutorial page id and sends the list. It returns the exact text sent,
     * or null when there is no messenger.
     */
    @SuppressWarnings("unchecked")
    public String sendOpenTutorialRequest() {
        String result = null;
        if (messenger != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("{\"classifier\": \"").append("OpenTutorialRequest");
            sb.append("\", \"pages\": [");

            // Depends on the Regulation stored when the regulations reply was handled, so
            // sendIGetRegulationsRequest is expected to have completed first.
            final Regulation regulation = (Regulation) GameContext.get(CommonConsts.Key.REGULATIONS);

            final GameConfiguration gameConfig = (GameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION);
            List<TutorialPage> pages = gameConfig.getTutorialPages();
            // An empty page list is only logged. The request still goes out with an empty "pages"
            // array.
            if (pages.isEmpty()) {
                Logger.error("Tutorial pages are empty");
            }
            for (int i = 0; i < pages.size(); i++) {
                // When autoplay is forbidden, the last configured page is left out. For example,
                // pages A, B and C give ["A","B"].
                if (regulation.isForbidAutoplayMode() && i == pages.size() - 1) {
                    continue;
                }
                // A comma goes before every id except the first, so the skipped last page leaves
                // no trailing separator.
                if (i != 0) {
                    sb.append(",");
                }
                TutorialPage page = pages.get(i);
                sb.append("\"").append(page.getPageId()).append("\"");
            }
            sb.append("]}");
            messenger.sendRequest("parent", sb.toString(), null);
            result = sb.toString();
        }
        return result;
    }

    /**
     * Builds the same page and tooltip body as sendUpdateTutorialPageRequest, but returns it as a
     * ShowTutorialPageResponse text instead of sending it.
     */
    public static String generateShowTutorialPageResponse(String pageId, Map<String, Point> offsetsMap) {
        TutorialPage tutorialPage = getTutorialPage(pageId);

        StringBuilder sb = new StringBuilder();
        sb.append("{\"classifier\": \"").append("ShowTutorialPageResponse").append("\", ");
        sb.append(generateTooltipsInformation(tutorialPage, offsetsMap));
        sb.append("}");
        return sb.toString();
    }

    /**
     * isLogoutConfirm is inserted as a bare JSON value. For example, "true" gives "confirm": true.
     */
    public static String generateGameLogoutConfirmResponse(String isLogoutConfirm) {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"classifier\": \"").append("LogoutConfirmResponse").append("\", ");
        sb.append("\"confirm\": " + isLogoutConfirm + "}");
        return sb.toString();
    }

    /**
     * A fixed text with no fields beyond the classifier.
     */
    public static String generateCloseTutorialResponse() {
        return "{\"classifier\": \"CloseTutorialResponse\"}";
    }

    /**
     * Each id, caption and image URL is placed between quotes as it stands. The parent's reply is
     * only written to the debug log.
     */
    public void addGameButtonToMenu(String buttonId, String caption,
                                    String enabledImageUrl, String pressedImageUrl, String disabledImageUrl,
                                    List<UserContext.GameMode> allowedModes, int order) {
        if (messenger != null) {
            StringBuilder message = new StringBuilder("{\"classifier\": \"");
            message.append("AddMenuButtonRequest").append("\", ");
            message.append("\"id\":\"").append(buttonId).append("\", ");
            message.append("\"caption\":\"").append(caption).append("\", ");
            message.append("\"images\":{");
            message.append("\"enabled\":\"").append(enabledImageUrl).append("\",");
            message.append("\"pressed\":\"").append(pressedImageUrl).append("\",");
            message.append("\"disabled\":\"").append(disabledImageUrl).append("\"");
            message.append("}, ");
            // With a null or empty list, the availableInMode field is left out entirely.
            if (allowedModes != null && allowedModes.size() > 0) {
                message.append("\"availableInMode\":[");
                for (UserContext.GameMode mode : allowedModes) {
                    // FOR_FUN is sent as "FUN", and every other mode is sent by its enum name. For
                    // example, [REAL, FOR_FUN] becomes "availableInMode":["REAL","FUN"].
                    if (mode == UserContext.GameMode.FOR_FUN) {
                        message.append("\"FUN\"").append(",");
                    } else {
                        message.append("\"").append(mode.name()).append("\",");
                    }
                }
                // Drops the comma after the last mode. The size check above ensures at least one
                // mode was written.
                message.replace(message.length() - 1, message.length(), "");
                message.append("], ");
            }
            message.append("\"orderIndex\":").append(order);
            message.append("}");
            Logger.debug(message.toString());
            messenger.sendRequest("parent", message.toString(), new IMessageCallback<String>() {
                @Override
                public void done(String response) {
                    Logger.debug(response);
                }
            });
        }
    }

    /**
     * Returns only the "pageId" and "tooltips" members, without braces. The callers embed them
     * between the classifier and the closing brace.
     */
    private static String generateTooltipsInformation(TutorialPage tutorialPage,
                                                     Map<String, Point> offsetsMap) {
        StringBuilder sb = new StringBuilder();
        sb.append("\"pageId\":\"").append(tutorialPage.getPageId()).append("\", \"tooltips\": [");
        // Tooltips are written in list order, with commas only between entries.
        for (int i = 0; i < tutorialPage.getTooltips().size(); i++) {
            TutorialTooltip tooltip = tutorialPage.getTooltips().get(i);
            if (i != 0) {
                sb.append(",");
            }

            sb.append("{");
            sb.append(generateParam("title", tooltip.getHeader())).append(", ");
            sb.append(generateParam("text", tooltip.getText())).append(", ");

            // The offset is chosen by the tooltip's group and added to its configured body
            // position. For example, x 100 with a group offset of 20 gives bodyX 120.
            Point delta = offsetsMap.get(tooltip.getGroup());

            sb.append(generateParam("bodyX", tooltip.getPosition().getX() + delta.x)).append(", ");
            sb.append(generateParam("bodyY", tooltip.getPosition().getY() + delta.y)).append(", ");
            // The width is reduced to an int before it is written.
            sb.append(generateParam("width", tooltip.getWidth().intValue())).append(", ");
            sb.append(generateArrowsInformation(tooltip, offsetsMap));
            sb.append("}");
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Builds the "arrows" array for one tooltip. Each arrow's end point is shifted by the offset
     * of its own group, which may differ from the tooltip's group.
     */
    private static String generateArrowsInformation(TutorialTooltip tooltip,
                                                   Map<String, Point> offsetsMap) {
        StringBuilder sb = new StringBuilder();
        sb.append("\"arrows\": [");
        for (int i = 0; i < tooltip.getArrows().size(); i++) {
            TooltipArrow arrow = tooltip.getArrows().get(i);
            if (i != 0) {
                sb.append(",");
            }

            sb.append("{");
            sb.append(generateParam("start", arrow.getStartSide())).append(", ");

            Point delta = offsetsMap.get(arrow.getGroup());

            sb.append(generateParam("endX", arrow.getEndPosition().getX() + delta.x)).append(", ");
            // The last member of an arrow entry, so no separator follows it.
            sb.append(generateParam("endY", arrow.getEndPosition().getY() + delta.y));
            sb.append("}");
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Writes "name":"value" with the value quoted as it stands.
     */
    private static String generateParam(String name, String value) {
        StringBuilder sb = new StringBuilder();
        sb.append("\"").append(name).append("\":\"").append(value).append("\"");
        return sb.toString();
    }

    /**
     * Writes "name":value with the number unquoted.
     */
    private static String generateParam(String name, int value) {
        StringBuilder sb = new StringBuilder();
        sb.append("\"").append(name).append("\":").append(value);
        return sb.toString();
    }

    /**
     * Searches the configured pages linearly and takes the first one whose id equals pageId. If
     * none matches, it throws IllegalArgumentException naming the id.
     */
    private static TutorialPage getTutorialPage(String pageId) {
        final GameConfiguration gameConfig = (GameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION);
        List<TutorialPage> pages = gameConfig.getTutorialPages();
        TutorialPage tutorialPage = null;
        for (TutorialPage page : pages) {
            if (pageId.equals(page.getPageId())) {
                tutorialPage = page;
                break;
            }
        }
        if (tutorialPage == null) {
            throw new IllegalArgumentException("Cannot find Tutorial Page by pageId: ".concat(pageId));
        }
        return tutorialPage;
    }

    /**
     * The handler gets userName, mode and language as strings read from the reply. With a null
     * messenger it is never called.
     */
    public void sendUserDataRequest(final UserDataRequestHandler handler) {
        if (messenger != null) {
            messenger.sendRequest("parent", "{\"classifier\":\"IUserDataRequest\"}", new IMessageCallback<String>() {
                @Override
                public void done(String response) {
                    final JsonObject requestObject = new JsonParser(response).getObject();
                    String userName = requestObject.getString("userName");
                    String mode = requestObject.getString("mode");
                    String language = requestObject.getString("language");
                    handler.handle(userName, mode, language);
                }
            });
        }
    }

    public void sendGoToPageRequest(final String page) {
        if (messenger != null) {
            // The page name is placed between quotes as given, and no reply is awaited.
            messenger.sendRequest("parent",
                    "{\"classifier\":\"GoToPageRequest\",\"page\":\"" + page + "\"}", null);
        }
    }

    public void sendServerTimeoutNotification() {
        if (messenger != null) {
            // A fixed OGWTimeoutNotification with no fields beyond the classifier.
            messenger.sendRequest("parent",
                    "{\"classifier\":\"OGWTimeoutNotification\"}", null);
        }
    }

    public void sendStartFSBRequest(boolean isStatusReady) {
        if (messenger != null) {
            // The flag is sent under the key isStatusOk.
            messenger.sendRequest("parent",
                    "{\"classifier\":\"GameStartFSBRequest\",\"isStatusOk\":" + String.valueOf(isStatusReady) + "}", null);
        }
    }

    public void sendStopFSBRequest(int remainingSpinsCount) {
        if (messenger != null) {
            // Reports how many free spins remain, as a bare number.
            messenger.sendRequest("parent",
                    "{\"classifier\":\"GameStopFSBRequest\",\"freeSpinsCountRemaining\":" + String.valueOf(remainingSpinsCount) + "}", null);
        }
    }

    public void sendActiveSceneRequest(String sceneName) {
        if (messenger != null) {
            // The scene name is placed between quotes as given.
            messenger.sendRequest("parent",
                    "{\"classifier\":\"ISetActiveSceneRequest\",\"sceneName\":\""+ sceneName + "\"}", null);
        }
    }

    public void sendGameErrorNotification(boolean isFatal) {
        if (messenger != null) {
            // The isFatal flag is sent as a JSON boolean.
            messenger.sendRequest("parent",
                    "{\"classifier\":\"GameErrorNotification\",\"isFatal\":" + String.valueOf(isFatal) + "}", null);
        }
    }

    /**
     * setWindowId and setGameId share the GameRuntimeParameters classifier, but each sends its own
     * message carrying one field.
     */
    public void setWindowId(String windowId) {
        if (messenger != null) {
            messenger.sendRequest("parent",
                    "{\"classifier\":\"GameRuntimeParameters\",\"windowId\":\"" + windowId + "\"}", null);
        }
    }

    public void setGameId(String gameId) {
        if (messenger != null) {
            messenger.sendRequest("parent",
                    "{\"classifier\":\"GameRuntimeParameters\",\"gameId\":\"" + gameId + "\"}", null);
        }
    }

    /**
     * Asks the parent only in REAL or GAME_BONUS mode, reading the mode from the UserContext
     * stored under "userContext". In any other mode, or without a messenger, the handler is told
     * true at once. A null handler still sends the request, with no callback.
     */
    public void changeBalance(long diff, final Callback<Boolean> handler) {
        final UserContext.GameMode gameMode = ((UserContext) GameContext.get("userContext")).getGameMode();
        if (messenger != null && (gameMode == UserContext.GameMode.REAL || gameMode == UserContext.GameMode.GAME_BONUS)) {
            messenger.sendRequest("parent",
                    "{\"classifier\":\"ChangeBalanceRequest\",\"balanceChangeInCents\":" +
                            diff + "}", handler == null ? null : new IMessageCallback<String>() {
                        @Override
                        public void done(String responseMessage) {
                            // A null reply leaves the handler uncalled.
                            if (responseMessage != null) {
                                final JsonObject requestObject = new JsonParser(responseMessage).getObject();
                                // a missing "playerCanBet" flag counts as allowed
                                Boolean success = requestObject.getBoolean("playerCanBet");
                                handler.done(success != null ? success : true);
                            }
                        }
                    });
        } else if (handler != null) {
            handler.done(true);
        }
    }

    /**
     * The progress value is sent as a bare integer.
     */
    public void sendLoadingProgress(int progress) {
        if (messenger != null) {
            messenger.sendRequest("parent",
                    "{\"classifier\":\"GameLoadingProgressNotification\",\"progress\":" + progress + "}", null);
        }
    }

    /**
     * Uses the same mode and messenger gate as changeBalance, and falls back to true in the same
     * way. On the reply path, the "allow" value is passed on as read, without the default that
     * changeBalance applies.
     */
    public void autoPlayStartRequest(long totalBet, final Handler<Boolean> handler) {
        final UserContext.GameMode gameMode = ((UserContext) GameContext.get("userContext")).getGameMode();
        if (messenger != null && (gameMode == UserContext.GameMode.REAL || gameMode == UserContext.GameMode.GAME_BONUS)) {
            final String request = "{\"classifier\": \"AutoPlayStartRequest\", \"totalBetPerSpinCents\": " + totalBet + "}";
            messenger.sendRequest("parent", request, new IMessageCallback<String>() {
                @Override
                public void done(String responseMessage) {
                    if (responseMessage != null) {
                        final JsonObject response = new JsonParser(responseMessage).getObject();
                        final Boolean allowAutoplay = response.getBoolean("allow");
                        handler.handle(allowAutoplay);
                    }
                }
            });
        } else if (handler != null) {
            handler.handle(true);
        }
    }

    /**
     * Tells the parent that autoplay has ended, with no reply awaited.
     */
    public void autoPlayStopped() {
        if (messenger != null) {
            final String request = "{\"classifier\": \"AutoPlayStoppedNotification\"}";
            messenger.sendRequest("parent", request, null);
        }
    }

    /**
     * The amount is sent unconverted under winCents.
     */
    public void jackpotWon(long amount) {
        if (messenger != null) {
            final String request = "{\"classifier\": \"JackpotWonNotification\", \"winCents\": " + amount + "}";
            messenger.sendRequest("parent", request, null);
        }
    }

    /**
     * A fixed SpinAnimationStopped notice with no fields.
     */
    public void animationFinished() {
        if (messenger != null) {
            final String request = "{\"classifier\": \"SpinAnimationStopped\"}";
            messenger.sendRequest("parent", request, null);
        }
    }

    /**
     * With no messenger, the handler gets null immediately. Otherwise it gets the parsed map,
     * which is empty if the reply cannot be parsed.
     */
    public void getGoldenChips(final Handler<Map<Integer, Integer>> handler) {
        if (messenger == null) {
            handler.handle(null);
        } else {
            messenger.sendRequest("parent", "{\"classifier\": \"GoldenChipRequest\"}", new IMessageCallback<String>() {
                @Override
                public void done(String response) {
                    handler.handle(parseGoldenChips(response));
                }
            });
        }
    }

    /**
     * The map keys are cents and are written as major-unit strings, while the values are copied
     * unchanged. For example, 250 becomes "2.5" and 100 becomes "1.0". The JMObject tree's string
     * form is the message that is sent.
     */
    public void setGoldenChips(Map<Integer, Integer> goldenChips) {
        if (messenger != null) {
            JMObject<JMNode> result = (JMObject) new JMBasicObject();
            JMObject<JMNode> cfg = (JMObject) new JMBasicObject();
            result.put("classifier", "GoldenChipNotification");
            result.put("availableChips", (JMNode) cfg);
            for (Integer value : goldenChips.keySet()) {
                // Dividing by 100.0 keeps the fraction, so 250 gives "2.5" and not "2".
                String key = String.valueOf(value.intValue() / 100.0);
                cfg.put(key, goldenChips.get(value));
            }
            messenger.sendRequest("parent", result.toString(), null);
        }
    }

    /**
     * The reverse of setGoldenChips: each key under availableChips is turned back into cents, and
     * its value is kept as the amount. Any Throwable, such as bad JSON, a missing availableChips
     * or a non-numeric key, logs an error and returns Collections.emptyMap(). That map is
     * immutable, unlike the HashMap returned on success.
     */
    public Map<Integer, Integer> parseGoldenChips(String json) {
        Map<Integer, Integer> map;
        try {
            JMObject<JMNode> cfg = (JMObject<JMNode>) jsonAdapter.decode(PlayN.json().parse(json));
            map = new HashMap<Integer, Integer>();
            JMObject<JMNode> chips = (JMObject<JMNode>) cfg.get("availableChips");
            for (String key : chips.fields()) {
                // Any quotes left in the key are removed before parsing. "2.5" times 100 gives
                // 250. Fractions of a cent are truncated rather than rounded.
                Integer value = BigDecimal.valueOf(Double.parseDouble(key.replaceAll("[\"]", ""))).multiply(BigDecimal.valueOf(100)).intValue();
                // The amount is read as an int from the field under the original, unstripped key.
                Integer amount = chips.getInt(key);
                map.put(value, amount);
            }
        } catch (Throwable e) {
            Logger.error("[PlatformMessenger] Cannot parse golden chips");
            map = Collections.emptyMap();
        }
        return map;
    }
}
