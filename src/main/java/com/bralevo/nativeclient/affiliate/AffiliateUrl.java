/*
 * Builds the affiliate server URLs from string resources when the enum class loads. MARK joins the
 * affiliate mark, timestamp, scheme and target-server parameters, PING adds the ping parameter,
 * and PONG holds only the pong value.
 */
package com.bralevo.nativeclient.affiliate;

import static com.bralevo.nativeclient.NativeClient.app;

import com.bralevo.nativeclient.R;

public enum AffiliateUrl {

    MARK(
            "%s?%s&%s=%s&%s=%s&%s=%s",
            app().getString(R.string.affiliate_url),
            app().getString(R.string.affiliate_url_param_affiliate_mark),
            app().getString(R.string.affiliate_url_param_timestamp), System.currentTimeMillis(),
            app().getString(R.string.affiliate_url_param_scheme), app().getString(R.string.affiliate_scheme),
            app().getString(R.string.affiliate_url_param_target_server), app().getString(R.string.affiliate_target_server)
    ),

    PING(
            "%s?%s",
            app().getString(R.string.affiliate_url),
            app().getString(R.string.affiliate_url_param_ping)
    ),

    PONG(
            "%s",
            app().getString(R.string.affiliate_url_param_pong)
    );

    final String url;

    private AffiliateUrl(String pattern, Object ... args) {
        // Fills each %s in order; for example, PING gives "<affiliate_url>?<ping param>".
        this.url = String.format(pattern, args);
    }

    @Override
    public String toString() {
        return this.url;
    }
}
