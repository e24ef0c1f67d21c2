/*
 * Decides what the live game screen does: when the view is created it shows loading, fetches the
 * game URI from the data provider and opens it, or shows an error whose OK closes the game. Page
 * commands, back presses and the exit dialog end in navigator calls, mostly closeGame.
 * hasConnection is updated by connectivity broadcasts and controls both the connection-lost dialog
 * and whether load errors are reported. Back presses arrive through navigatorCallback, which is
 * set in onStart and cleared in onStop.
 */
package com.bralevo.nativeclient.activities.live;

public class LiveGamePresenter implements ILiveGamePresenter {

    private ILiveGameView view;
    private ILiveGameDataProvider dataProvider;
    private ILiveGameNavigator navigator;

    /**
     * Starts false, so load errors are ignored until a connectivity broadcast reports a
     * connection.
     */
    private boolean hasConnection;

    public LiveGamePresenter(ILiveGameView view, ILiveGameNavigator navigator, ILiveGameDataProvider dataProvider){
        this.view = view;
        this.navigator = navigator;
        this.dataProvider = dataProvider;
    }

    @Override
    public void onCreate(){
    }

    @Override
    public void onViewCreated(){

        view.showLoading();
        // The title is read synchronously, while the URI arrives later through the callback.
        view.setTitle(dataProvider.getLiveGameRecord().getTitle());

        dataProvider.getLiveGameUri(new ILiveGameDataProvider.ILiveUriCallback() {
            @Override
            public void onReceived(String uri) {
                view.setHomePageUri(uri);
                view.openHomePage();
                view.hideLoading();
            }
            @Override
            public void onError() {
                // OK on the error dialog closes the game.
                String msg = dataProvider.getGameUnavaliableMessage();
                view.showErrorDialog(msg, new Runnable() {
                    @Override
                    public void run() {
                        navigator.closeGame();
                    }
                });
            }
        });
    }

    @Override
    public void onStart() {
        // Back presses are routed here only while started; onStop clears the callback.
        navigator.setCallback(navigatorCallback);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
        navigator.setCallback(null);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Go to lobby
     */
    @Override
    public void onGoToLobby() {
        navigator.closeGame();
    }

    /**
     * Go to HomePage
     */
    @Override
    public void onGoToHomePage() {
        navigator.closeGame();
    }

    /**
     * Cashier clicked
     */
    @Override
    public void onCashier() {
        // Without a cashier, the view shows a not-supported message instead of navigating.
        boolean isCashierPresent = dataProvider.isCashierPresent();
        if (isCashierPresent) {
            String url = dataProvider.getCashierUrl();
            String title = dataProvider.getCashierTitle();
            navigator.openExternalPage(url, title);
        } else {
            view.showCashierNotSupported();
        }
    }

    /**
     * Open external page
     */
    @Override
    public void handlerGoToExternalPage(String pageUrl) {
        // Opened with an empty title, unlike the cashier page.
        navigator.openExternalPage(pageUrl, "");
    }

    /**
     * Pressed Ok button in Dalog
     * @param isDoNotShowAgain - mark in checkbox
     */
    @Override
    public void onConfirmExitGameDialog(boolean isDoNotShowAgain) {
        // Receives the checkbox value from the exit dialog and passes it to the data provider
        // before closing.
        dataProvider.setShowAgainExitDialog(isDoNotShowAgain);
        navigator.closeGame();
    }

    /**
     * Pressed Cancel button in Dialog
     */
    @Override
    public void onCancelExitGameDialog() {

    }

    /**
     * Connection state changed
     * @param hasConnection - current connection state
     */
    @Override
    public void onConnectionStateChange(boolean hasConnection) {
        // Stored before branching so the dialog's OK action reads the latest state.
        this.hasConnection = hasConnection;
        if(this.hasConnection){
            // On reconnect the page is reloaded from the home URI rather than resumed.
            view.openHomePage();
            view.showWebView(true);
            view.hideConnectionLostDialog();
        }else{
            /* hide web view, show connection lost dialog */
            view.showWebView(false);
            view.showConnectionLostDialog(new Runnable() {
                @Override
                public void run() {
                    // Read when OK is pressed, not when the dialog opened: if connectivity came
                    // back in between, OK leaves the game running.
                    if(!LiveGamePresenter.this.hasConnection){
                        navigator.closeGame();
                    }
                }
            });
        }
    }

    /**
     * Errors while offline are left to the connection-lost path; errors while online show the same
     * dialog, and its OK closes the game unconditionally.
     */
    @Override
    public void onReceivedHttpError(int errorCode, String description, String failingUrl){
        /* Monitor ERROR_TIMEOUT ERROR_CONNECT ERROR_HOST_LOOKUP ERROR_FILE_NOT_FOUND events */
        if (this.hasConnection) {
            /* Show connection lost box and close game on submit */
            view.showWebView(false);
            view.showConnectionLostDialog(new Runnable() {
                @Override
                public void run() {
                    navigator.closeGame();
                }
            });
        }
    }

    /**
     * Listener for go back click.
     * Shows the exit game dialog if needed, otherwise closes the game.
     * @return always 'true', the back press is handled
     */
    @Override
    public boolean onBackButton() {
        // The data provider decides whether to ask before closing.
        if(dataProvider.isShowExitGameDialogNeeded()){
            view.showExitGameDialog();
        }else{
            navigator.closeGame();
        }
        return true;
    }

    /* NAVIGATOR CALLBACK */
    private ILiveGameNavigator.ICallback navigatorCallback = new ILiveGameNavigator.ICallback() {
        @Override
        public boolean onBackButton() {
            // Delegates so back presses from the navigator follow the same path as a direct
            // onBackButton call.
            return LiveGamePresenter.this.onBackButton();
        }
    };
}
