package com.bralevo.nativeclient.webkit;

/**
 * Called once for each time it was registered under the command's action.
 */
public interface HtcmdCommandHandler {

    //parameter로 넘어온 htcmd에 해당하는 동작을 실행한다
    void onCommand(Htcmd htcmd);
}
