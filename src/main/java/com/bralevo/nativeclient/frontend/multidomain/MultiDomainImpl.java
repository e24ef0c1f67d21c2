/*
 * Keeps a selected super domain and uses it to rewrite server URLs. reinit finds a domain through
 * getDomain, then doOnSuccessDomain stores it, builds a network manager for the rewritten
 * front-end address and calls updateDomains. updateDomains asks the front end for the current
 * domain list and saves it to shared preferences for the next selection. Candidates are probed in
 * order for a reachable server, and the first reachable one is remembered. URL rewriting either
 * fills a placeholder or swaps the host after a known service prefix. reinit has to finish before
 * updateDomains is called on its own, because the request needs the network manager that reinit
 * sets.
 */
package com.bralevo.nativeclient.frontend.multidomain;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.frontend.FENetworkManager;
import com.bralevo.nativeclient.frontend.HttpsFENetworkManager;
import com.bralevo.nativeclient.frontend.entity.BootstrapData;
import com.bralevo.nativeclient.frontend.entity.BootstrapRequest;
import com.bralevo.nativeclient.frontend.multidomain.entity.MultiDomainRequest;
import com.bralevo.nativeclient.frontend.multidomain.entity.MultiDomainRequestData;
import com.bralevo.nativeclient.frontend.multidomain.entity.MultiDomainResponse;
import com.bralevo.nativeclient.frontend.tcp.TcpFeNetworkManager;
import com.bralevo.nativeclient.installer.IInstallerConfig;
import com.bralevo.nativeclient.installer.InstallerConfigProvider;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.network.NetworkChecker;
import com.bralevo.nativeclient.network.NetworkConfig;
import com.bralevo.nativeclient.utils.MultiProcessPrefsDB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import rx.Single;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Picks a reachable super domain (from the stored list, the installer config or the built-in one)
 * and rewrites server URLs to use it. The super domain list is refreshed from the front end.
 */
public class MultiDomainImpl implements MultiDomain {
    /**
     * Marker in a URL template that replaceWithDomain replaces with the chosen domain.
     */
    public static final String DOMAIN_PLACEHOLDER = "[superdomain]";
    /**
     * Preferences key for the comma-joined super domain list last received from the front end.
     */
    public static final String STORED_LIST = "storedList";
    public static final String CASINO_NAME = "casinoName";
    /**
     * Preferences key for the last domain that getWorkingDomain managed to reach.
     */
    public static final String CURRENT_WORKING_DOMAIN = "CURRENT_WORKING_DOMAIN";
    private static MultiDomainImpl multiDomain;
    private FENetworkManager networkManager;
    /**
     * The selected domain; null means none was found and processUrl leaves URLs unchanged.
     */
    private String storedDomain;
    /**
     * Set when no domain is available; once it is true, processUrl and enabled ignore
     * storedDomain, and nothing in this class clears it.
     */
    private boolean skipUrlProcessing;

    private final Context context;
    private final MultiProcessPrefsDB.MultiProcessPreferences sharedPreferences;

    /**
     * Runs once a domain has been chosen, before reinit's result is emitted. The order matters:
     * storedDomain is set before processUrl so the front-end address uses the new domain, and
     * networkManager is set before updateDomains, whose request throws without it.
     */
    private Action1<String> doOnSuccessDomain = new Action1<String>() {
        @Override
        public void call(String domain) {
            String frontEndServer = Network.getNetworkConfig().getFrontEndServer();
            // A null domain falls back to the built-in domains; if that is null too, URL
            // processing is switched off below.
            storedDomain = domain != null ? domain : networkConfig.getBuiltInDomains();
            frontEndServer = processUrl(frontEndServer);
            // An address starting with http gets the HTTP manager, any other non-empty address
            // gets the TCP manager on the configured port, and an empty one gets the manager that
            // fails every call.
            FENetworkManager networkManager = !TextUtils.isEmpty(frontEndServer) ? (frontEndServer.startsWith("http") ? new HttpsFENetworkManager(frontEndServer) : new TcpFeNetworkManager(frontEndServer, Network.getNetworkConfig().getFrontEndPort())) : new FENetworkManager.DummyFENetwork();
            Log.d("Multidomain", "frontEndServer - " + frontEndServer + " domain - " + domain);
            MultiDomainImpl.this.networkManager = networkManager;
            if (storedDomain == null) {
                skipUrlProcessing = true;
            }
            updateDomains();
        }
    };
    private final NetworkConfig networkConfig;


    /**
     * Lazily creates the shared instance and blocks the caller until its first reinit finishes, so
     * the returned object already has its network manager set.
     */
    public static MultiDomain getInstance() {
        if (multiDomain == null) {
            multiDomain = new MultiDomainImpl(NativeClient.app());
            multiDomain.reinit().toObservable().toBlocking().subscribe();
        }
        return multiDomain;
    }

    public MultiDomainImpl(Context context) {
        this.context = context;
        this.networkConfig = Network.getNetworkConfig();
        this.sharedPreferences = new MultiProcessPrefsDB().getDB();
    }


    @Override
    public Single<Void> reinit() {
        // Cleared first so that getDomain looks for a domain again instead of returning the
        // current one.
        storedDomain = null;
        // The chosen domain is consumed by doOnSuccessDomain; the Single itself only signals
        // completion.
        return getDomain().doOnSuccess(doOnSuccessDomain).map(new Func1<String, Void>() {
            @Override
            public Void call(String s) {
                return null;
            }
        });
    }

    @Override
    public void updateDomains() {
        // Runs asynchronously: the list is saved when the response arrives, and failures are only
        // logged. A missing network manager throws here, before any subscription.
        getDomains().subscribe(new Action1<MultiDomainResponse>() {
            @Override
            public void call(MultiDomainResponse multiDomainResponse) {
                List<String> domainsList = multiDomainResponse.data.superDomains;

                Log.d("Multidomain", " MultiDomainResponse - " + (domainsList != null ? Arrays.toString(domainsList.toArray()) : null));

                // A null or empty list keeps the previously stored one, so the next selection
                // still has candidates.
                if (domainsList != null && !domainsList.isEmpty()) {
                    sharedPreferences.edit().putString(STORED_LIST, concatListToString(domainsList)).commit();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.d("Multidomain", " failed to get domains");
                throwable.printStackTrace();
            }
        });


    }

    @Override
    public String processUrl(String url) {
        return !skipUrlProcessing && storedDomain != null ? replaceWithDomain(url, storedDomain) : url;
    }

    @Override
    public boolean enabled() {
        return storedDomain != null && !skipUrlProcessing;
    }

    @Override
    public String convertUrlIdToMultiDomain(String urlType) {
        // Example: "cashier" becomes "cashier_multi".
        return urlType + "_multi";
    }


    /**
     * Chooses the source of candidates in priority order: the current domain, then the stored list
     * plus the last working domain, then the installer's list, then the built-in domain.
     */
    private Single<String> getDomain() {
        Single<String> single;
        if (!TextUtils.isEmpty(storedDomain)) {
            single = Single.just(storedDomain);
        } else {
            String storedList = sharedPreferences.getString(STORED_LIST, null);
            String currentWorkingDomain = sharedPreferences.getString(CURRENT_WORKING_DOMAIN, "");

            IInstallerConfig installerConfig = InstallerConfigProvider.getInstance();

            if (!TextUtils.isEmpty(storedList)) {
                // The last working domain is tried after the stored list. Example: the list
                // "a.com,b.com" with no working domain gives "a.com,b.com,", and split drops the
                // trailing empty entry, leaving two candidates.
                storedList += ("," + currentWorkingDomain);
                Log.d("MultiDomain", "storedList " + storedList);
                List<String> domains = splitDomainList(storedList);
                single = getWorkingDomain(domains);
            } else if (installerConfig != null && !TextUtils.isEmpty(InstallerConfigProvider.getDomainList())) {
                Log.d("MultiDomain", "installerDomainList " + InstallerConfigProvider.getDomainList());
                String configDomainList = InstallerConfigProvider.getDomainList();
                List<String> domains = splitDomainList(configDomainList);
                single = getWorkingDomain(domains);
            } else {
                //return builtin domain and just resolve it against SuperDomain
                String builtInDomain = Network.getNetworkConfig().getBuiltInDomains();
                Log.d("MultiDomain", "builtInDomain " + builtInDomain);
                if (builtInDomain != null) {
                    single = Single.just(builtInDomain);
                } else {
                    // With no candidate at all, URL rewriting is switched off and a null domain is
                    // emitted.
                    skipUrlProcessing = true;
                    single = Single.just(null);
                }
            }
        }
        return single;
    }


    /**
     * Probes each candidate in list order by connecting to the configured server address rewritten
     * with that domain. The first one that connects is saved as the current working domain and
     * returned, and null is returned if none connects. Each probe blocks the subscribing thread.
     */
    private Single<String> getWorkingDomain(final List<String> domains) {
        return Single.fromCallable(new Func0<String>() {
            @Override
            public String call() {
                String domain = null;
                Log.d("MultiDomain", "getWorkingDomain" + Arrays.toString(domains.toArray()));
                NetworkConfig networkConfig = Network.getNetworkConfig();
                String address = Network.getNetworkConfig().getServerAddress();

                for (String currentDomain : domains) {

                    try {
                        NetworkChecker networkChecker = new NetworkChecker();
                        networkChecker.connect(networkConfig.getServerPort(), replaceWithDomain(address, currentDomain), networkConfig.isSecuredConnection(), 2).toBlocking().value();

                        if (!networkChecker.isConnected()) {
                            Log.d("MultiDomain", "LOCKED DOMAIN - " + currentDomain);
                            continue;
                        } else {
                            Log.d("MultiDomain", "WORKING DOMAIN - " + currentDomain);
                            sharedPreferences.edit().putString(CURRENT_WORKING_DOMAIN, currentDomain).commit();
                            domain = currentDomain;
                            break;
                        }
                    } catch (Exception e) {
                    }

                    // Reached only when the probe threw, because a failed connection continues and
                    // a success breaks; the exception is swallowed and the next domain is tried.
                    Log.d("MultiDomain", "LOCKED DOMAIN - " + currentDomain);
                }
                return domain;
            }


        });
    }

    /**
     * Rewrites an address to use a domain. A placeholder is replaced wherever it occurs; otherwise
     * the first known service prefix found at the start of the host keeps its prefix and takes the
     * new domain. An address that matches neither is returned unchanged, and so is a null or empty
     * one.
     */
    private static String replaceWithDomain(String address, String domain) {
        Log.d("MultiDomain", "replaceWithDomain, adress - " + address + ", domain - " + domain);
        String replacedUrl = address;
        if (!TextUtils.isEmpty(replacedUrl)) {
            if (replacedUrl.contains(DOMAIN_PLACEHOLDER)) {
                replacedUrl = replacedUrl.replace(DOMAIN_PLACEHOLDER, domain);
                Log.d("MultiDomain", "replaced url - " + replacedUrl);
            } else {
                Uri uriAddress = Uri.parse(replacedUrl);
                List<String> patterns = new ArrayList<>();
                // Checked in this order; the first prefix that matches decides the rewrite.
                patterns.add("cachedownload.");
                patterns.add("login.");
                patterns.add("frontend.");
                patterns.add("cashier.");
                patterns.add("oapi.");
                patterns.add("banner.");
                patterns.add("hub.");
                patterns.add("m.");
                for (String pattern : patterns) {
                    String result = replaceDomainByPattern(uriAddress, pattern, domain);
                    if (!TextUtils.isEmpty(result)) {
                        replacedUrl = result;
                        Log.d("MultiDomain", "replaced url - " + replacedUrl);
                        break;
                    }
                }

            }
        }

        return replacedUrl;

    }

    private static String replaceDomainByPattern(Uri uriAddress, String pattern, String domain) {
        String replacedUrl = null;
        String host = uriAddress.getHost();
        if (!TextUtils.isEmpty(host) && host.startsWith(pattern)) {
            replacedUrl = uriAddress.toString().replace(host, pattern + domain);
        } else if (host == null && uriAddress.toString().startsWith(pattern)) {
            replacedUrl = pattern + domain;
        }
        return replacedUrl;
    }

    /**
     * Builds a bootstrap request carrying the casino name property and one multi-domain request
     * message, and posts it through the current network manager. Throws IllegalStateException when
     * reinit has not yet set a manager.
     */
    private Single<MultiDomainResponse> getDomains() {

        if (this.networkManager == null) throw new IllegalStateException("Not Inited");

        BootstrapData bootstrapData = new BootstrapData();
        bootstrapData.addProperty(new BootstrapData.Property(CASINO_NAME, Network.getNetworkConfig().getCasinoName()));
        // The correlation ids are fixed strings, so every call sends the same ids.
        MultiDomainRequest multiDomainRequest = new MultiDomainRequest("corelationIdForMultidomain", new MultiDomainRequestData());
        bootstrapData.addMessage(multiDomainRequest);

        BootstrapRequest multiDomainsRequest = new BootstrapRequest("corelationIdForBootstrap", bootstrapData);

        return this.networkManager.postRequest(multiDomainsRequest, MultiDomainResponse.class);
    }


    @NonNull
    private List<String> splitDomainList(String installerDomainList) {
        return Arrays.asList(installerDomainList.split(","));
    }

    /**
     * Inverse of splitDomainList: ["a.com","b.com"] becomes "a.com,b.com", and an empty list gives
     * "".
     */
    private String concatListToString(@NonNull List<String> list) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            result.append(list.get(i));
            if (i != (list.size() - 1)) result.append(",");
        }
        return result.toString();
    }


}
