/*
 * Sends request objects as JSON over one shared TcpChannel and returns each reply as an RxJava
 * Single. The channel is opened lazily with TLS on first use, or again after the previous one
 * stopped running. postRequest chains connect, which creates the channel and a new
 * TcpMessageHandler under the manager's lock, with requestSingle, which registers a one-shot
 * listener for the expected response class before writing the request. The tcpChannel and
 * tcpMessageHandler fields are shared between these steps and the channel's reader thread. The
 * whole chain runs on a new-thread scheduler with a 10-second timeout.
 */
package com.bralevo.nativeclient.frontend.tcp;

import com.google.gson.Gson;
import com.bralevo.nativeclient.frontend.FENetworkManager;
import com.bralevo.nativeclient.frontend.entity.BaseRequest;
import com.bralevo.nativeclient.frontend.entity.FEResponse;

import java.net.ConnectException;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TcpFeNetworkManager implements FENetworkManager {
    private final Scheduler netScheduler = Schedulers.newThread();
    private final Gson gson = new Gson();
    private final String serverUrl;
    private final int port;
    private TcpChannel tcpChannel;
    private TcpMessageHandler tcpMessageHandler;

    public TcpFeNetworkManager(String serverUrl, String port) {
        this.serverUrl = serverUrl;
        // Throws NumberFormatException if port is not a decimal integer.
        this.port = Integer.parseInt(port);
    }

    @Override
    public <R extends FEResponse> Single<R> postRequest(final BaseRequest request, final Class<R> responseClass) {
        // The 10-second timeout covers connecting and waiting for the reply together.
        return connect().flatMap(new Func1<Void, Single<? extends R>>() {
            @Override
            public Single<? extends R> call(Void aVoid) {
                return requestSingle(responseClass, request);
            }
        }).timeout(10, TimeUnit.SECONDS).subscribeOn(netScheduler);
    }

    private Single<Void> connect() {
        // connected() is checked when connect() is called, not at subscription. If it is true,
        // Single.just(null) skips opening a channel.
        return connected() ? Single.just(null) : Single.create(new Single.OnSubscribe<Void>() {
            @Override
            public void call(final SingleSubscriber<? super Void> singleSubscriber) {
                synchronized (TcpFeNetworkManager.this) {
                    // a request that waited here while another one opened the channel uses that channel
                    if (tcpChannel != null) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }
                    // create a new connection and call the subscriber when it is established
                    tcpMessageHandler = new TcpMessageHandler(TcpFeNetworkManager.this) {
                        @Override
                        public void onSocketConnected() {
                            super.onSocketConnected();
                            // the channel's thread can get here before its constructor returns; this waits until tcpChannel is set
                            synchronized (TcpFeNetworkManager.this) {
                                singleSubscriber.onSuccess(null);
                            }
                        }
                        @Override
                        public void onSocketDisconnected() {
                            if (tcpChannel.isRunning()) {
                                tcpChannel.kill();
                            }
                            // Runs on the reader thread after shutDown; clearing the field makes
                            // the next request open a new channel.
                            tcpChannel = null;
                        }
                    };
                    try {
                        tcpChannel = new TcpChannel(serverUrl, port, true, tcpMessageHandler);
                    } catch (Exception e) {
                        // The original cause is dropped, so subscribers only see a
                        // ConnectException.
                        singleSubscriber.onError(new ConnectException());
                    }
                }
            }
        });
    }

    private <R extends FEResponse> Single<R> requestSingle(final Class<R> responseClass, final BaseRequest request) {
        return Single.create(new Single.OnSubscribe<R>() {
            @Override
            public void call(final SingleSubscriber<? super R> singleSubscriber) {
                // listen for the response class, deliver the first response and stop listening
                final TcpMessageHandler.ListenerRegistration[] listenerRegistration = new TcpMessageHandler.ListenerRegistration[1];
                // Registering before the write means a fast reply is not missed. A later request
                // for the same response class replaces this listener in the handler.
                listenerRegistration[0] = tcpMessageHandler.registerListener(responseClass, new TcpMessageHandler.ResponseListener<R>() {
                    @Override
                    public void onResponse(R response) {
                        // unregister removes the entry only if it still maps to this listener, so
                        // it cannot remove a newer request's listener.
                        listenerRegistration[0].unregister();
                        singleSubscriber.onSuccess(response);
                    }
                });
                // write catches its own failures and reports them to the handler, whose
                // onConnectionError does nothing. A failed send therefore leaves this Single
                // waiting until the timeout.
                tcpChannel.write(gson.toJson(request));
            }
        });
    }

    private boolean connected() {
        return tcpChannel != null && tcpChannel.isRunning();
    }
}
